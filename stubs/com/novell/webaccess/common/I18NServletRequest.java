// Stand-in for the web console host: the container's request, whose parameters a task may set.
package com.novell.webaccess.common;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class I18NServletRequest extends HttpServletRequestWrapper
{
	private final Map<String, String> setParameters = new HashMap<String, String>();

	public I18NServletRequest(HttpServletRequest request)
	{
		super(request);
	}

	public void setParameter(String name, String value)
	{
		setParameters.put(name, value);
	}

	public String getParameter(String name)
	{
		return setParameters.containsKey(name) ? setParameters.get(name) : super.getParameter(name);
	}
}
