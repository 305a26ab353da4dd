// Stand-in for the JDK's old com.sun.net.ssl API, handed on to javax.net.ssl. Each old trust
// manager is adapted, and the adapter refuses a chain that the old manager does not trust.
package com.sun.net.ssl;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps a javax.net.ssl context that getInstance creates and init sets up with the adapted trust
 * managers; getSocketFactory then returns that context's socket factory.
 */
public class SSLContext
{
	private final javax.net.ssl.SSLContext context;

	private SSLContext(javax.net.ssl.SSLContext context)
	{
		this.context = context;
	}

	public static SSLContext getInstance(String protocol, String provider) throws GeneralSecurityException
	{
		return new SSLContext(javax.net.ssl.SSLContext.getInstance(protocol, provider));
	}

	public void init(KeyManager[] keyManagers, TrustManager[] trustManagers, SecureRandom random) throws GeneralSecurityException
	{
		javax.net.ssl.TrustManager[] adapted = new javax.net.ssl.TrustManager[trustManagers.length];
		for (int i = 0; i < trustManagers.length; i++)
		{
			final X509TrustManager manager = (X509TrustManager) trustManagers[i];
			adapted[i] = new javax.net.ssl.X509TrustManager()
			{
				public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
				{
					if (!manager.isClientTrusted(chain))
						throw new CertificateException("client certificate chain not trusted");
				}

				public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
				{
					if (!manager.isServerTrusted(chain))
						throw new CertificateException("server certificate chain not trusted");
				}

				public X509Certificate[] getAcceptedIssuers()
				{
					return manager.getAcceptedIssuers();
				}
			};
		}
		context.init(keyManagers, adapted, random);
	}

	public SSLSocketFactory getSocketFactory()
	{
		return context.getSocketFactory();
	}
}
