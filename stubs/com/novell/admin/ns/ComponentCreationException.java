// Stand-in for the directory client API: a value that its syntax could not build.
package com.novell.admin.ns;

public class ComponentCreationException extends Exception
{
}
