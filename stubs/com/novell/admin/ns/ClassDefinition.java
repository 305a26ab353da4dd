// Stand-in for the directory client API: a schema class, known by its name.
package com.novell.admin.ns;

public class ClassDefinition
{
	private final String name;

	public ClassDefinition(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public String toString()
	{
		return name;
	}
}
