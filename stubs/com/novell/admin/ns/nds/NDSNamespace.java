// Stand-in for the directory and its client API: an in-memory directory that holds its entries by
// name. getDetails hands out a copy of an entry and update stores a copy back.
package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NDSNamespace
{
	private final SchemaDefinition schema;
	private final Map<String, NSObject> entries = new HashMap<String, NSObject>();
	private final Set<String> readOnlyEntries = new HashSet<String>();
	private final ObjectEntry identity;

	// Creates the directory with one entry, the logged-in identity.
	public NDSNamespace(SchemaDefinition schema, String identityName)
	{
		this.schema = schema;
		identity = new ObjectEntry(identityName, new ObjectType(this));
		entries.put(identityName, new NSObject(identityName));
	}

	public ObjectEntry getAuthenticatedIdentity(ObjectEntry session) throws SPIException
	{
		return identity;
	}

	public Object getObjectEffectiveRights(ObjectEntry entry, ObjectEntry trustee)
	{
		return new NDSObjectRights(!readOnlyEntries.contains(entry.getName()));
	}

	public void setReadOnly(ObjectEntry entry, boolean readOnly)
	{
		if (readOnly)
			readOnlyEntries.add(entry.getName());
		else
			readOnlyEntries.remove(entry.getName());
	}

	public NSObject getDetails(ObjectEntry entry) throws SPIException
	{
		NSObject stored = entries.get(entry.getName());
		if (stored == null)
			throw new SPIException("no entry " + entry.getName());
		return stored.copy();
	}

	public void update(NSObject nameSpaceObject) throws SPIException, SnapinVetoException
	{
		if (!entries.containsKey(nameSpaceObject.getName()))
			throw new SPIException("no entry " + nameSpaceObject.getName());
		entries.put(nameSpaceObject.getName(), nameSpaceObject.copy());
	}

	public SchemaDefinition getSchemaDefinition(ObjectEntry entry)
	{
		return schema;
	}
}
