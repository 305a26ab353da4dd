// Stand-in for the web console host: what the host hands a task for one request.
package com.novell.emframe.dev;

import javax.servlet.http.HttpServletRequest;

public class TaskContext
{
	private final AuthenticationBroker broker;
	private final HttpServletRequest request;

	public TaskContext(AuthenticationBroker broker, HttpServletRequest request)
	{
		this.broker = broker;
		this.request = request;
	}

	public AuthenticationBroker getAuthenticationBroker()
	{
		return broker;
	}

	public HttpServletRequest getHttpServletRequest()
	{
		return request;
	}
}
