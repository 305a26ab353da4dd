// Stand-in for the directory client API: the type of an entry, which knows the entry's namespace.
package com.novell.application.console.snapin;

public class ObjectType
{
	private final Object namespace;

	public ObjectType(Object namespace)
	{
		this.namespace = namespace;
	}

	public Object getNamespace()
	{
		return namespace;
	}
}
