// Stand-in for the directory client API: a schema attribute, known by its name.
package com.novell.admin.ns;

public class AttributeDefinition
{
	private final String name;

	public AttributeDefinition(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
