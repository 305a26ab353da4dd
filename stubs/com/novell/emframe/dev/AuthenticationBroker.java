// Stand-in for the web console host: hands a task the API objects of the logged-in session by name.
package com.novell.emframe.dev;

import java.util.Map;

public class AuthenticationBroker
{
	private final Map<String, Object> apiObjects;

	public AuthenticationBroker(Map<String, Object> apiObjects)
	{
		this.apiObjects = apiObjects;
	}

	public Object getAPIObject(String name)
	{
		return apiObjects.get(name);
	}
}
