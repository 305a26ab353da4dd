// Stand-in for the maker's LDAP classes: an attribute name with one value.
package com.novell.ldap;

public class LDAPAttribute
{
	final String name;
	final String value;

	public LDAPAttribute(String name, String value)
	{
		this.name = name;
		this.value = value;
	}
}
