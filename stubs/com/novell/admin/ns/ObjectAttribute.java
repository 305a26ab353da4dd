// Stand-in for the directory client API: an attribute of an entry with its values.
package com.novell.admin.ns;

import java.util.Enumeration;
import java.util.Vector;

public class ObjectAttribute
{
	private final AttributeDefinition definition;
	private final Vector<ValueList> components = new Vector<ValueList>();

	public ObjectAttribute(AttributeDefinition definition)
	{
		this.definition = definition;
	}

	ObjectAttribute(ObjectAttribute other)
	{
		this(other.definition);
		components.addAll(other.components);
	}

	String getName()
	{
		return definition.getName();
	}

	public void addComponent(ValueList component) throws NamespaceException
	{
		components.addElement(component);
	}

	public int getComponentCount()
	{
		return components.size();
	}

	public Enumeration getValueComponents()
	{
		return components.elements();
	}

	public String toString()
	{
		return components.toString();
	}
}
