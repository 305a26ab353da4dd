// Stand-in for the directory client API: the effective rights of a trustee on an entry.
package com.novell.admin.ns.nds;

public class NDSObjectRights
{
	private final boolean writeRights;

	public NDSObjectRights(boolean writeRights)
	{
		this.writeRights = writeRights;
	}

	public boolean hasWriteRights()
	{
		return writeRights;
	}
}
