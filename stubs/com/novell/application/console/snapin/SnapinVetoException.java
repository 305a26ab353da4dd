// Stand-in for the directory client API: a change to an entry that a snap-in refused.
package com.novell.application.console.snapin;

public class SnapinVetoException extends Exception
{
}
