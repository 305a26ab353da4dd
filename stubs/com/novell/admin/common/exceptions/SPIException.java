// Stand-in for the directory client API: a failure of a directory call.
package com.novell.admin.common.exceptions;

public class SPIException extends Exception
{
	public SPIException(String message)
	{
		super(message);
	}
}
