// Stand-in for the directory client API: one value of an attribute, read through its syntax's facade.
package com.novell.admin.ns;

public abstract class ValueList
{
	public abstract Object createFacade();
}
