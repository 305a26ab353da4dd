/*
 * Exercises the LDAP validator against an UnboundID in-memory server, started once for the class
 * with a plain LDAP listener and an LDAPS listener on loopback. The system picks each listener's
 * port. The server holds one person entry whose password is secret. Each check runs with fresh
 * Properties, so the error fields seen come from that call alone. SSL cases use DER files exported
 * from two self-signed key stores: the one the LDAPS listener presents, and an unrelated one.
 */
package com.novell.admin.icewiz;

import static org.junit.Assert.*;

import com.novell.ldap.LDAPConnection;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.SelfSignedCertificateGenerator;
import com.unboundid.util.ObjectPair;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The validator against in-memory LDAP servers on 127.0.0.1, one plain and one LDAPS. */
public class ICEWizValidatorTest
{
	/**
	 * Bind DN of the only user entry, under the base dc=example,dc=com.
	 */
	private static final String DN = "cn=admin,dc=example,dc=com";
	private static InMemoryDirectoryServer server;
	private static String serverDer, otherDer;
	/**
	 * Replaced by validate before each call; assertError reads the latest one.
	 */
	private Properties p = new Properties();

	@BeforeClass
	public static void startServer() throws Exception
	{
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		InetAddress loopback = InetAddress.getLoopbackAddress();
		// A temporary JKS key store holding a self-signed certificate; the pair gives the file
		// first and its password second.
		ObjectPair<File, char[]> keyStore = SelfSignedCertificateGenerator.generateTemporarySelfSignedCertificate("icewiz", "JKS");
		serverDer = derFile(keyStore);
		otherDer = derFile(SelfSignedCertificateGenerator.generateTemporarySelfSignedCertificate("other", "JKS"));
		// The key manager uses the first key store, so only serverDer matches the certificate
		// LDAPS presents.
		KeyStoreKeyManager keys = new KeyStoreKeyManager(keyStore.getFirst(), keyStore.getSecond(), "JKS", null);
		// Port 0 on both listeners lets the system choose; port() asks the server for the actual
		// one by listener name.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("plain", loopback, 0, null),
			InMemoryListenerConfig.createLDAPSConfig("ssl", loopback, 0, new SSLUtil(keys, null).createSSLServerSocketFactory(), null));
		server = new InMemoryDirectoryServer(config);
		// The base entry must exist before the user entry beneath it can be added.
		server.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
		server.add("dn: " + DN, "objectClass: person", "cn: admin", "sn: Admin", "userPassword: secret");
		server.startListening();
	}

	// the certificate of the key store, written to a der file
	private static String derFile(ObjectPair<File, char[]> keyStore) throws Exception
	{
		// KeyStore.getInstance with a file and password detects the store's type from the file.
		KeyStore ks = KeyStore.getInstance(keyStore.getFirst(), keyStore.getSecond());
		File der = File.createTempFile("icewiz", ".der");
		der.deleteOnExit();
		// Writes the DER encoding of the certificate under the store's first alias.
		Files.write(der.toPath(), ks.getCertificate(ks.aliases().nextElement()).getEncoded());
		return der.getPath();
	}

	@AfterClass
	public static void stopServer()
	{
		// true also closes any client connections still open.
		server.shutDown(true);
	}

	private static String port(String listener)
	{
		return String.valueOf(server.getListenPort(listener));
	}

	private boolean validate(String port, String derFile, String loginMode, String dn, String password)
	{
		p = new Properties();
		// Host and port are passed as strings, as a form would send them.
		return ICEWizValidator.validateServerInfo("127.0.0.1", port, derFile, loginMode, dn, password, p);
	}

	private void assertError(String id)
	{
		assertEquals("Error", p.getProperty("ICEWiz.Error.Status"));
		assertEquals(id, p.getProperty("ICEWiz.Error.ErrorMsgID"));
	}

	@Test
	public void validateServerInfoBindsAndComparesThePassword() throws Exception
	{
		// A successful check leaves no error status.
		assertTrue(validate(port("plain"), "", "Simple", DN, "secret"));
		assertNull(p.getProperty("ICEWiz.Error.Status"));

		assertFalse(validate(port("plain"), "", "Simple", DN, "wrong"));
		assertError("ICEWiz.Error.InvalidCredentials");

		// A malformed DN is reported as a syntax error, separately from a wrong password.
		assertFalse(validate(port("plain"), "", "Simple", "not a DN", "secret"));
		assertError("ICEWiz.Error.InvalidUserDNSyntax");

		// Anonymous mode with an empty DN and password still validates.
		assertTrue(validate(port("plain"), "", "Anonymous", "", ""));

		int closed;
		// Opening and then closing a server socket gives a loopback port with nothing listening,
		// so the connect is refused.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			closed = s.getLocalPort();
		}
		assertFalse(validate(String.valueOf(closed), "", "Simple", DN, "secret"));
		assertError("ICEWiz.Error.CannotConnectToServer");
	}

	@Test
	public void sslTrustsOnlyTheDerFileAndNeverFallsBackToPlain()
	{
		// serverDer is the certificate LDAPS presents, so the handshake completes and the bind
		// decides the result.
		assertTrue(validate(port("ssl"), serverDer, "Simple", DN, "secret"));
		assertFalse(validate(port("ssl"), serverDer, "Simple", DN, "wrong"));
		assertError("ICEWiz.Error.InvalidCredentials");

		// An unrelated certificate fails the handshake, which is reported as a connection failure,
		// not a credentials error.
		assertFalse(validate(port("ssl"), otherDer, "Simple", DN, "secret"));
		assertError("ICEWiz.Error.CannotConnectToServer");
		// A DER file with the plain port must fail as well, so no unencrypted connection is
		// accepted once a DER file is given.
		assertFalse(validate(port("plain"), serverDer, "Simple", DN, "secret"));
		assertError("ICEWiz.Error.CannotConnectToServer");
		// A DER file that does not exist makes getConnection return null, with the same connection
		// error.
		assertNull(ICEWizValidator.getConnection("127.0.0.1", port("plain"), "missing.der", "Simple", DN, "secret", p));
		assertError("ICEWiz.Error.CannotConnectToServer");
	}

	@Test
	public void getConnectionReturnsTheBoundConnectionOrNull() throws Exception
	{
		// On success getConnection returns a connected, bound connection, which the test
		// disconnects itself.
		LDAPConnection lc = ICEWizValidator.getConnection("127.0.0.1", port("plain"), "", "Simple", DN, "secret", p);
		// checkPassword answers true only for the stored password.
		assertTrue(ICEWizValidator.checkPassword(lc, DN, "secret"));
		assertFalse(ICEWizValidator.checkPassword(lc, DN, "other"));
		lc.disconnect();

		// A failed bind returns null and leaves the credentials error in p.
		assertNull(ICEWizValidator.getConnection("127.0.0.1", port("plain"), "", "Simple", DN, "wrong", p));
		assertError("ICEWiz.Error.InvalidCredentials");
	}
}
