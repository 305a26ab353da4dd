// Stand-in for the web console host: serves each task at /<its class name> on 127.0.0.1, with an
// in-memory directory stand-in holding one logged-in user. It answers in plain text what a run did.
package com.novell.emframe.dev;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.AbstractHandler;

public class TaskHost extends AbstractHandler
{
	public final NDSNamespace directory = new NDSNamespace(new SchemaDefinition(
		new ClassDefinition[] { new ClassDefinition("iceAuxInfo") },
		new AttributeDefinition[] { new AttributeDefinition("iceServerList") }), "admin.example");
	public final ObjectEntry user;

	public TaskHost() throws SPIException
	{
		user = directory.getAuthenticatedIdentity(null);
	}

	public static void main(String[] args) throws Exception
	{
		Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new TaskHost());
		System.out.println("serving tasks on http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/");
		server.join();
	}

	public static Server start(int port, TaskHost host) throws Exception
	{
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		server.addConnector(connector);
		server.setHandler(host);
		server.start();
		return server;
	}

	public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
	{
		baseRequest.setHandled(true);
		Task task;
		try
		{
			task = (Task) Class.forName(target.substring(1)).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException | ClassCastException e)
		{
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "no task " + target.substring(1));
			return;
		}
		I18NServletRequest rq = new I18NServletRequest(request);
		Properties requestProperties = new Properties();
		boolean result = task.execute(new TaskContext(new AuthenticationBroker(
			Collections.singletonMap("NDSNamespace", (Object) user)), rq), requestProperties);

		response.setContentType("text/plain;charset=utf-8");
		PrintWriter out = response.getWriter();
		out.println("result=" + result);
		out.println("merge=" + rq.getParameter("merge"));
		for (Map.Entry<Object, Object> e : new TreeMap<Object, Object>(requestProperties).entrySet())
			out.println(e.getKey() + "=" + e.getValue());
		try
		{
			out.println("stored=" + directory.getDetails(user));
		}
		catch (SPIException e)
		{
			out.println("stored=" + e.getMessage());
		}
	}
}
