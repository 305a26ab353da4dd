// Stand-in for the web console host: an error shown to the user as a header and a detail.
package com.novell.emframe.dev;

public class PageException extends Exception
{
	public PageException(String header, String detail)
	{
		super(header + ": " + detail);
	}
}
