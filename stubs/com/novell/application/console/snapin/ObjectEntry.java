// Stand-in for the directory client API: a named entry of a namespace.
package com.novell.application.console.snapin;

public class ObjectEntry
{
	private final String name;
	private final ObjectType objectType;

	public ObjectEntry(String name, ObjectType objectType)
	{
		this.name = name;
		this.objectType = objectType;
	}

	public String getName()
	{
		return name;
	}

	public ObjectType getObjectType()
	{
		return objectType;
	}

	public Object getNamespace()
	{
		return objectType.getNamespace();
	}
}
