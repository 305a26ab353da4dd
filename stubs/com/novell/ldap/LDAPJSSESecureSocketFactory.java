// Stand-in for the maker's LDAP classes: makes connections over SSL with the given socket factory.
package com.novell.ldap;

import javax.net.ssl.SSLSocketFactory;

public class LDAPJSSESecureSocketFactory
{
	final SSLSocketFactory factory;

	public LDAPJSSESecureSocketFactory(SSLSocketFactory factory)
	{
		this.factory = factory;
	}
}
