// Stand-in for the maker's LDAP classes: a connection to an LDAP server, handed on to the unboundid
// LDAP SDK. Over SSL, its connect completes the TLS handshake, so a failed SSL connect throws there.
package com.novell.ldap;

public class LDAPConnection
{
	public static final int LDAP_V3 = 3;

	private final com.unboundid.ldap.sdk.LDAPConnection connection;

	public LDAPConnection()
	{
		connection = new com.unboundid.ldap.sdk.LDAPConnection();
	}

	public LDAPConnection(LDAPJSSESecureSocketFactory socketFactory)
	{
		connection = new com.unboundid.ldap.sdk.LDAPConnection(socketFactory.factory);
	}

	public void connect(String host, int port) throws LDAPException
	{
		try
		{
			connection.connect(host, port);
		}
		catch (com.unboundid.ldap.sdk.LDAPException e)
		{
			throw new LDAPException(e);
		}
	}

	// Only LDAP version 3 is spoken.
	public void bind(int version, String dn, String password) throws LDAPException
	{
		try
		{
			connection.bind(dn, password);
		}
		catch (com.unboundid.ldap.sdk.LDAPException e)
		{
			throw new LDAPException(e);
		}
	}

	public boolean compare(String dn, LDAPAttribute attribute) throws LDAPException
	{
		try
		{
			return connection.compare(dn, attribute.name, attribute.value).compareMatched();
		}
		catch (com.unboundid.ldap.sdk.LDAPException e)
		{
			throw new LDAPException(e);
		}
	}

	public void disconnect() throws LDAPException
	{
		connection.close();
	}
}
