// Stand-in for the JDK's old com.sun.net.ssl API: the provider named SunJSSE. The JDK already has a
// provider of that name, so Security.addProvider leaves the list as it is.
package com.sun.net.ssl.internal.ssl;

public class Provider extends java.security.Provider
{
	public Provider()
	{
		super("SunJSSE", "17", "stand-in for the old SunJSSE provider class");
	}
}
