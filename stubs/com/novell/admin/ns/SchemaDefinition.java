// Stand-in for the directory client API: the schema, which answers its definitions by name.
package com.novell.admin.ns;

import java.util.HashMap;
import java.util.Map;

public class SchemaDefinition
{
	private final Map<String, ClassDefinition> classes = new HashMap<String, ClassDefinition>();
	private final Map<String, AttributeDefinition> attributes = new HashMap<String, AttributeDefinition>();

	public SchemaDefinition(ClassDefinition[] classDefinitions, AttributeDefinition[] attributeDefinitions)
	{
		for (ClassDefinition cd : classDefinitions)
			classes.put(cd.getName(), cd);
		for (AttributeDefinition ad : attributeDefinitions)
			attributes.put(ad.getName(), ad);
	}

	public AttributeDefinition getAttributeDefinition(String name) throws NamespaceException
	{
		AttributeDefinition ad = attributes.get(name);
		if (ad == null)
			throw new NamespaceException("no attribute definition " + name);
		return ad;
	}

	public ClassDefinition getClassDefinition(String name) throws NamespaceException
	{
		ClassDefinition cd = classes.get(name);
		if (cd == null)
			throw new NamespaceException("no class definition " + name);
		return cd;
	}
}
