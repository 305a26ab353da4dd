// Stand-in for the directory client API: the details of one entry, its classes and attributes.
package com.novell.admin.ns;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class NSObject
{
	private final String name;
	private final Vector<ClassDefinition> classDefinitions = new Vector<ClassDefinition>();
	private final Map<String, ObjectAttribute> attributes = new TreeMap<String, ObjectAttribute>();

	public NSObject(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public NSObject copy()
	{
		NSObject copy = new NSObject(name);
		copy.classDefinitions.addAll(classDefinitions);
		for (ObjectAttribute oa : attributes.values())
			copy.attributes.put(oa.getName(), new ObjectAttribute(oa));
		return copy;
	}

	public ClassDefinition[] getClassDefinitions()
	{
		return classDefinitions.toArray(new ClassDefinition[0]);
	}

	public void addAuxiliaryClassDefinition(ClassDefinition classDefinition, ObjectAttribute[] classAttributes) throws NamespaceException
	{
		classDefinitions.addElement(classDefinition);
		for (ObjectAttribute oa : classAttributes)
			addAttribute(oa);
	}

	public ObjectAttribute getAttribute(String attributeName)
	{
		return attributes.get(attributeName);
	}

	public void addAttribute(ObjectAttribute objectAttribute) throws NamespaceException
	{
		attributes.put(objectAttribute.getName(), objectAttribute);
	}

	public void deleteAttribute(String attributeName)
	{
		attributes.remove(attributeName);
	}

	public String toString()
	{
		return "classes=" + classDefinitions + " attributes=" + attributes;
	}
}
