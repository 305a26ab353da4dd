/*
 * Checks LDAP server settings and user credentials, either by connecting, binding and
 * disconnecting (validateServerInfo) or by handing back a bound connection (getConnection). Both
 * entry points choose a plain or TLS socket from the port and certificate file. For TLS they build
 * a socket factory around MyTrustManager, then share createLDAPConnection for the connect step.
 * Failures are mostly reported by writing an error message ID into the caller's request properties
 * through ICEWizUtil.setError and returning false or null, so callers read those properties for
 * the reason.
 */
package com.novell.admin.icewiz;

import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPJSSESecureSocketFactory;
import com.sun.net.ssl.SSLContext;
import com.sun.net.ssl.TrustManager;
import com.sun.net.ssl.X509TrustManager;
import com.sun.net.ssl.internal.ssl.Provider;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Properties;

import javax.net.ssl.TrustManagerFactory;

public class ICEWizValidator
	{
	/**
	 * Asks the server to compare the given password with the userPassword attribute of userDN; a
	 * mismatch yields false, while server errors surface as LDAPException to the caller.
	 */
	public static boolean checkPassword(LDAPConnection lc, String userDN, String userPWD)
        throws LDAPException
	{
		// try password compare
		LDAPAttribute attribute = new LDAPAttribute("userPassword", userPWD);
		if (lc.compare(userDN, attribute) == true)
		{
			return true;
		}
		return false;
	}
	
	// create connection using the secure socket factory if one is given,
	// otherwise a plain connection
	// return connection if successfully connect, null otherwise
	private static LDAPConnection createLDAPConnection(LDAPJSSESecureSocketFactory ssf, String serverName, String serverPort, Properties requestProperties)
	{
		LDAPConnection lc = null;
		
		// A non-null factory means the TLS path; here every failure, including a non-numeric port
		// caught as a general Exception, maps to the same CannotConnectToServer error.
		if (ssf != null)
		{
			lc = new LDAPConnection(ssf);
			try
			{
				lc.connect(	serverName, 
							Integer.parseInt(serverPort) );
			}
			catch (LDAPException e)
			{
				lc = null;
			}
			catch (Exception e2)
			{
				lc = null;
			}
			if (lc == null)
			{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.CannotConnectToServer" );
			}
			return lc;
		}
		// non-ssl connection
		lc = new LDAPConnection();
		// Only four result codes get a specific error message, but the method returns null for any
		// LDAPException from the connect.
		try
		{
			lc.connect(	serverName, 
						Integer.parseInt(serverPort) );
		}
		catch (LDAPException e)
		{
			if (e.getResultCode() == LDAPException.SERVER_DOWN)
			{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.ServerDown" );
			}
			else if(e.getResultCode() == LDAPException.CONNECT_ERROR)
			{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.CannotConnectToServer" );
			}
			else if(e.getResultCode() == LDAPException.STRONG_AUTH_REQUIRED)
			{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.StrongAuthenticationRequired" );
			}
			else if(e.getResultCode() == LDAPException.CONFIDENTIALITY_REQUIRED)
			{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.ConfidentialityRequired" );
			}
			return null;
		}
		return lc;
	}
	
	/**
	 * Connects, binds with LDAP v3 and, unless loginMode is Anonymous in any letter case, confirms
	 * the password with a compare, returning true only when these succeed. Bind result codes are
	 * mapped to error IDs, and once a connection exists it is disconnected on every path before
	 * returning.
	 */
	private static boolean connectAndBind(LDAPJSSESecureSocketFactory ssf,
										  String serverName,
										  String serverPort,
										  String loginMode, 
										  String userDN, 
										  String password, 
										  Properties requestProperties)
	{

		boolean bResult = false;
		// creating connection
		LDAPConnection lc = createLDAPConnection(ssf, serverName, serverPort, requestProperties);
		if (lc == null)
		{
			return false;
		}
		// binding to server
		try
		{
			lc.bind(LDAPConnection.LDAP_V3, userDN, password);
			// In Anonymous mode a successful bind alone counts as success; for example loginMode
			// "anonymous" with an empty DN never reaches checkPassword.
			if (!loginMode.equalsIgnoreCase("Anonymous"))
			{
				if (checkPassword(lc, userDN, password) == true)
				{
					bResult = true;
				}
				else
				{
					ICEWizUtil.setError( requestProperties, "ICEWiz.Error.InvalidCredentials" );
				}
			}
			else 
			{
				bResult = true;
			}
		}
		catch (LDAPException e)
		{
			if (e.getResultCode() == LDAPException.INVALID_CREDENTIALS)
			{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.InvalidCredentials" );
			}
			else if (e.getResultCode() == LDAPException.NO_SUCH_OBJECT)
			{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.InvalidUserDN" );
			}
			else if (e.getResultCode() == LDAPException.INVALID_DN_SYNTAX)
			{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.InvalidUserDNSyntax" );
			}
			else if (e.getResultCode() == LDAPException.SERVER_DOWN)
			{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.ServerDown" );
			}
			else if(e.getResultCode() == LDAPException.CONNECT_ERROR)
			{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.CannotConnectToServer" );
			}
			else if(e.getResultCode() == LDAPException.STRONG_AUTH_REQUIRED)
			{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.StrongAuthenticationRequired" );
			}
			else if(e.getResultCode() == LDAPException.CONFIDENTIALITY_REQUIRED)
			{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.ConfidentialityRequired" );
			}
		}
		catch (Exception e2)
		{
			// ? How do non LDAPException get reported?
		}
		
		// disconnect before exit
		try
		{
			// Disconnect runs after both success and failure so the check leaves no connection
			// open; a failing disconnect does not change the result.
			lc.disconnect();
		}
		catch (LDAPException e2)
		{
			// noop
		}
		return bResult;
	}

	/**
	 * Same steps as connectAndBind, but a successful connection is returned still bound and the
	 * caller must disconnect it. On a failed compare or an LDAPException the connection is closed
	 * and null is returned with an error ID set.
	 */
	private static LDAPConnection getConnectAndBind( LDAPJSSESecureSocketFactory ssf,
										  			String serverName,
										  			String serverPort,
										  			String loginMode, 
										  			String userDN, 
										  			String password, 
										  			Properties requestProperties  )
		{
		// creating connection
		LDAPConnection lc = createLDAPConnection(ssf, serverName, serverPort, requestProperties);
		
		if (lc == null)
			{
			return lc;
			}
		
		// binding to server
		try
			{
			lc.bind( LDAPConnection.LDAP_V3, userDN, password );
			
			if ( !( loginMode.equalsIgnoreCase( "Anonymous" ) ) )
				{
				if ( checkPassword( lc, userDN, password ) != true )
					{
					lc.disconnect();
					lc = null;
					ICEWizUtil.setError( requestProperties, "ICEWiz.Error.InvalidCredentials" );
					}
				}
			}
		catch ( LDAPException e )
			{
			// Disconnect before clearing lc so the socket opened by createLDAPConnection is
			// released even though the caller gets null.
			try
				{
				lc.disconnect();
				}
			catch ( LDAPException e2 )
				{
				}
			lc = null;
			
			if (e.getResultCode() == LDAPException.INVALID_CREDENTIALS)
				{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.InvalidCredentials" );
				}
			else if (e.getResultCode() == LDAPException.NO_SUCH_OBJECT)
				{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.InvalidUserDN" );
				}
			else if (e.getResultCode() == LDAPException.INVALID_DN_SYNTAX)
				{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.InvalidUserDNSyntax" );
				}
			else if (e.getResultCode() == LDAPException.SERVER_DOWN)
				{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.ServerDown" );
				}
			else if(e.getResultCode() == LDAPException.CONNECT_ERROR)
				{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.CannotConnectToServer" );
				}
			else if(e.getResultCode() == LDAPException.STRONG_AUTH_REQUIRED)
				{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.StrongAuthenticationRequired" );
				}
			else if(e.getResultCode() == LDAPException.CONFIDENTIALITY_REQUIRED)
				{
				ICEWizUtil.setError( requestProperties, "ICEWiz.Error.ConfidentialityRequired" );
				}	
			}
		catch (Exception e2)
			{
			// ? How do non LDAPException get reported?
			}
		
		return lc;
		}
	
	/**
	 * Adapts a javax.net.ssl trust manager built from a key store to the com.sun.net.ssl
	 * X509TrustManager interface that the com.sun.net.ssl SSLContext below is initialized with.
	 */
	private static class MyTrustManager implements X509TrustManager
		{
		private javax.net.ssl.X509TrustManager serverTrust;

		// trusts the server certificate in derFile, or the JDK's trusted certificates if no der file is given
		public MyTrustManager(String derFile) throws Exception
			{
			KeyStore trusted = null;
			// An empty derFile leaves trusted null, and TrustManagerFactory.init with a null key
			// store falls back to the JVM's default trusted certificates.
			if (derFile.length() > 0)
				{
				trusted = KeyStore.getInstance(KeyStore.getDefaultType());
				// load(null, null) initializes an empty key store so one entry can be added; an
				// unloaded key store would reject setCertificateEntry.
				trusted.load(null, null);
				try (FileInputStream in = new FileInputStream(derFile))
					{
					// The file must hold one X.509 certificate, stored under the alias server;
					// try-with-resources closes the stream even when parsing fails.
					trusted.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(in));
					}
				}
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init(trusted);
			// Takes the first trust manager the factory produces; the cast assumes the default
			// algorithm yields an X509TrustManager.
			serverTrust = (javax.net.ssl.X509TrustManager)factory.getTrustManagers()[0];
			}
		public boolean isClientTrusted(X509Certificate[] chain)
			{
			return isChainTrusted(chain);
			}
		public boolean isServerTrusted(X509Certificate[] chain)
			{
			try
				{
				// checkServerTrusted throws CertificateException when the chain does not lead to a
				// trusted certificate, which becomes a false result here.
				serverTrust.checkServerTrusted(chain, "UNKNOWN");
				return true;
				}
			catch (CertificateException e)
				{
				return false;
				}
			}
		public X509Certificate[] getAcceptedIssuers()
			{
			return null;
			}

		private boolean isChainTrusted(X509Certificate[] chain)
			{
			return true;
			}
		}

	/**
	 * Returns true only when the server accepts the connection and credentials; no connection is
	 * kept. On false the reason, when one was recognized, is in requestProperties.
	 */
	public  static boolean validateServerInfo( String serverName, String serverPort, String derFile, String loginMode, String userDN, String password, Properties requestProperties )
		{
		LDAPJSSESecureSocketFactory ssf = null;
		
		// TLS is used when the port is 636 or a certificate file is given: port 389 with derFile
		// "" connects in plain text, while port 389 with derFile "server.der", or port 636 with
		// derFile "", goes through TLS.
		if (!serverPort.equals("636")
				&& derFile.length() <= 0)
		{
			return connectAndBind( null, serverName, serverPort, loginMode, userDN, password, requestProperties );
		}
		// Registers the provider that getInstance below asks for by the name SunJSSE;
		// Security.addProvider returns -1 and changes nothing when a provider with that name is
		// already installed, so repeated calls add no duplicates.
		Security.addProvider(new Provider());

		try
		{
			TrustManager[] tms = new TrustManager[1];
			tms[0] = new MyTrustManager(derFile);
			
			// Any failure while building the context, such as an unreadable certificate file, ends
			// in the catch below with no connection attempted.
			SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
			context.init(null, tms, null);
			// using other secure socket factory for server with certificate
			ssf = new LDAPJSSESecureSocketFactory(context.getSocketFactory());
		}
		catch (Exception e)
		{
			// without the secure socket factory there is no connection
			ICEWizUtil.setError( requestProperties, "ICEWiz.Error.CannotConnectToServer" );
			return false;
		}
		return connectAndBind( ssf, serverName, serverPort, loginMode, userDN, password, requestProperties );
		}
	
	/**
	 * Same TLS selection as validateServerInfo, but returns the bound connection for the caller to
	 * use and disconnect, or null with an error ID set.
	 */
	public  static LDAPConnection getConnection( String serverName, String serverPort, String derFile, String loginMode, String userDN, String password, Properties requestProperties )
		{
		LDAPJSSESecureSocketFactory ssf = null;
		
		if (!serverPort.equals("636") && derFile.length() <= 0)
			{
			return getConnectAndBind( null, serverName, serverPort, loginMode, userDN, password, requestProperties );
			}

		Security.addProvider(new Provider());

		try
			{
			TrustManager[] tms = new TrustManager[1];
			tms[0] = new MyTrustManager(derFile);
			
			SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
			
			context.init(null, tms, null);
			// using other secure socket factory for server with certificate
			ssf = new LDAPJSSESecureSocketFactory(context.getSocketFactory());
			}
		catch (Exception e)
			{
			// without the secure socket factory there is no connection
			ICEWizUtil.setError( requestProperties, "ICEWiz.Error.CannotConnectToServer" );
			return null;
			}
		
		return getConnectAndBind( ssf, serverName, serverPort, loginMode, userDN, password, requestProperties );
		}
}
