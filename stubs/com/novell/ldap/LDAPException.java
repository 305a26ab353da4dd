// Stand-in for the maker's LDAP classes: an LDAP failure with the server's or the client library's
// result code, carried over unchanged from the unboundid LDAP SDK.
package com.novell.ldap;

public class LDAPException extends Exception
{
	public static final int STRONG_AUTH_REQUIRED = 8;
	public static final int CONFIDENTIALITY_REQUIRED = 13;
	public static final int NO_SUCH_OBJECT = 32;
	public static final int INVALID_DN_SYNTAX = 34;
	public static final int INVALID_CREDENTIALS = 49;
	public static final int SERVER_DOWN = 81;
	public static final int CONNECT_ERROR = 91;

	private final int resultCode;

	LDAPException(com.unboundid.ldap.sdk.LDAPException cause)
	{
		super(cause.getMessage(), cause);
		resultCode = cause.getResultCode().intValue();
	}

	public int getResultCode()
	{
		return resultCode;
	}
}
