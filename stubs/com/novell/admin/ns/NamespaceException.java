// Stand-in for the directory client API: a failure in a namespace's schema or entry data.
package com.novell.admin.ns;

public class NamespaceException extends Exception
{
	public NamespaceException(String message)
	{
		super(message);
	}
}
