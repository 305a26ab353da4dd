// Stand-in for the web console host: the task base class that the host runs per request.
package com.novell.emframe.dev;

import java.util.Properties;

public abstract class Task
{
	public abstract boolean execute(TaskContext context, Properties requestProperties);
}
