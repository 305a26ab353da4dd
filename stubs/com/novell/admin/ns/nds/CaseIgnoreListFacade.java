// Stand-in for the directory client API: reads a Case Ignore List value as its strings.
package com.novell.admin.ns.nds;

public class CaseIgnoreListFacade
{
	private final String[] strings;

	public CaseIgnoreListFacade(String[] strings)
	{
		this.strings = strings;
	}

	public String[] getStrings()
	{
		return strings.clone();
	}
}
