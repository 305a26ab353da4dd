// Stand-in for the directory client API: the value syntaxes; only Case Ignore List is used here.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.ValueList;

import java.util.Arrays;
import java.util.Vector;

public class NDSSyntax
{
	public static final NDSSyntax SYN_CI_LIST = new NDSSyntax();

	public ValueList createValueComponent(Vector values) throws ComponentCreationException
	{
		final String[] strings = (String[]) values.toArray(new String[values.size()]);
		return new ValueList()
		{
			public Object createFacade()
			{
				return new CaseIgnoreListFacade(strings);
			}

			public String toString()
			{
				return Arrays.toString(strings);
			}
		};
	}
}
