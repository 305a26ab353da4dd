/*
 * Drives the profile-editor tasks end to end. Before each test a fresh TaskHost starts on a free
 * local port; each call posts form fields over HTTP and parses the host's plain-text key=value
 * answer as Properties. Profiles land in the host user's directory entry, so results are checked
 * in the answer and by reading the stored list back with ICEWizUtil.retrieveProfiles. That list
 * holds five strings per profile: name, address, port, DER file and DN. Each test builds a new
 * host, so stored profiles never carry over between tests.
 */
package com.novell.admin.icewiz;

import static org.junit.Assert.*;

import com.novell.emframe.dev.TaskHost;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The two tasks, run through the host stand-in as a user's request goes. */
public class ICEWizProfileTasksTest
{
	private TaskHost host;
	private Server server;

	@Before
	public void startHost() throws Exception
	{
		host = new TaskHost();
		// Port 0 lets the system pick a free port; post reads the actual one back from the first
		// connector.
		server = TaskHost.start(0, host);
	}

	@After
	public void stopHost() throws Exception
	{
		// Stopping in @After frees the port even when a test fails.
		server.stop();
	}

	// Posts name=value pairs to the task and reads the host's key=value answer.
	private Properties post(String task, String... pairs) throws Exception
	{
		StringBuilder form = new StringBuilder();
		// pairs alternates names and values, so the loop steps by two and only values are
		// URL-encoded; an odd number of arguments would index past the array's end.
		for (int i = 0; i < pairs.length; i += 2)
			form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		// The path after the slash is the task's fully qualified class name, which the host loads
		// by reflection.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/com.novell.admin.icewiz." + task).openConnection();
		// Enabling output makes HttpURLConnection send the form as a POST body.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream())
		{
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		// Checking the status first means a 404 for an unknown task fails here instead of throwing
		// from getInputStream.
		assertEquals(200, c.getResponseCode());
		Properties answer = new Properties();
		try (InputStream in = c.getInputStream())
		{
			// Besides the task's properties, the host also writes result, merge and stored lines,
			// all parsed into the same Properties.
			answer.load(new StringReader(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		}
		return answer;
	}

	/**
	 * Sends a request in the given mode with port 389, no DER file and DN cn=<name>.
	 */
	private Properties profile(String mode, String name, String address) throws Exception
	{
		return post("ICEWizProfileEditorFinish", "ICEWizProfile.ProfileMode", mode, "ICEWizProfile.ProfileName", name,
			"ICEWizProfile.ProfileAddress", address, "ICEWizProfile.ProfilePort", "389",
			"ICEWizProfile.ProfileDerFile", "", "ICEWizProfile.ProfileDN", "cn=" + name);
	}

	/**
	 * Edit names the profile to replace in ProfileNameOrig and uses port 636 and ca.der, so a
	 * replaced record differs visibly from ones made by profile.
	 */
	private Properties edit(String original, String name, String address) throws Exception
	{
		return post("ICEWizProfileEditorFinish", "ICEWizProfile.ProfileMode", "edit", "ICEWizProfile.ProfileNameOrig", original,
			"ICEWizProfile.ProfileName", name, "ICEWizProfile.ProfileAddress", address, "ICEWizProfile.ProfilePort", "636",
			"ICEWizProfile.ProfileDerFile", "ca.der", "ICEWizProfile.ProfileDN", "cn=" + name);
	}

	/**
	 * A refused name still reports result true. The refusal is carried as an error status and
	 * message ID, with merge naming the editor page and the name field echoed.
	 */
	private void assertDuplicate(Properties answer, String echoedName)
	{
		assertEquals("true", answer.getProperty("result"));
		assertEquals("Error", answer.getProperty("ICEWiz.Error.Status"));
		assertEquals("ICEWiz.Error.DuplicateProfileName", answer.getProperty("ICEWiz.Error.ErrorMsgID"));
		assertEquals("ICEWiz.ICEWizProfileEditor", answer.getProperty("merge"));
		assertEquals(echoedName, answer.getProperty("ICEWizProfile.ProfileName"));
	}

	@Test
	public void openingTheEditorMergesTheRequestedPage() throws Exception
	{
		// Expects result true and the requested merge page reported back.
		Properties answer = post("ICEWizProfileEditor", "merge", "ICEWiz.ICEWizProfileList");
		assertEquals("true", answer.getProperty("result"));
		assertEquals("ICEWiz.ICEWizProfileList", answer.getProperty("merge"));
	}

	@Test
	public void newProfilesAreAppendedAndDuplicateNamesRefused() throws Exception
	{
		profile("new", "lab", "lab.example");
		profile("new", "prod", "prod.example");
		// Profiles are stored flat, five strings each, in the order they were created.
		String[] two = { "lab", "lab.example", "389", "", "cn=lab", "prod", "prod.example", "389", "", "cn=prod" };
		assertArrayEquals(two, ICEWizUtil.retrieveProfiles(host.user));

		// The name check ignores case, so LAB collides with lab. The answer keeps the other
		// fields, blanks the name, and the stored list is unchanged.
		Properties answer = profile("new", "LAB", "other.example");
		assertDuplicate(answer, "");
		assertEquals("new", answer.getProperty("ICEWizProfile.ProfileMode"));
		assertEquals("other.example", answer.getProperty("ICEWizProfile.ProfileAddress"));
		assertEquals("389", answer.getProperty("ICEWizProfile.ProfilePort"));
		assertEquals("cn=LAB", answer.getProperty("ICEWizProfile.ProfileDN"));
		assertArrayEquals(two, ICEWizUtil.retrieveProfiles(host.user));
	}

	@Test
	public void editReplacesTheNamedProfileUnlessTheNewNameIsTaken() throws Exception
	{
		profile("new", "lab", "lab.example");
		profile("new", "prod", "prod.example");

		// ProfileNameOrig is matched without case too: LAB selects lab, and the replacement keeps
		// lab's place ahead of prod.
		assertEquals("true", edit("LAB", "test", "test.example").getProperty("result"));
		assertArrayEquals(new String[] { "test", "test.example", "636", "ca.der", "cn=test", "prod", "prod.example", "389", "", "cn=prod" },
			ICEWizUtil.retrieveProfiles(host.user));

		// Renaming test to Prod collides with prod, and the original name is echoed. Index 1, the
		// first profile's address, stays test.example.
		assertDuplicate(edit("test", "Prod", "x.example"), "test");
		assertEquals("test.example", ICEWizUtil.retrieveProfiles(host.user)[1]);

		// Keeping the same name is not a duplicate of itself, so the address change is stored.
		assertNull(edit("test", "test", "kept.example").getProperty("ICEWiz.Error.Status"));
		assertEquals("kept.example", ICEWizUtil.retrieveProfiles(host.user)[1]);
	}

	@Test
	public void deleteRemovesTheNamedProfile() throws Exception
	{
		profile("new", "a", "a.example");
		profile("new", "b", "b.example");
		profile("new", "c", "c.example");

		// Delete also matches the name without case; removing the middle profile closes the gap.
		assertEquals("true", post("ICEWizProfileEditorFinish", "ICEWizProfile.ProfileMode", "delete", "ICEWizProfile.ProfileName", "B").getProperty("result"));
		assertArrayEquals(new String[] { "a", "a.example", "389", "", "cn=a", "c", "c.example", "389", "", "cn=c" },
			ICEWizUtil.retrieveProfiles(host.user));

		post("ICEWizProfileEditorFinish", "ICEWizProfile.ProfileMode", "delete", "ICEWizProfile.ProfileName", "a");
		post("ICEWizProfileEditorFinish", "ICEWizProfile.ProfileMode", "delete", "ICEWizProfile.ProfileName", "c");
		// Deleting every profile leaves an empty array, not null.
		assertEquals(0, ICEWizUtil.retrieveProfiles(host.user).length);
	}
}
