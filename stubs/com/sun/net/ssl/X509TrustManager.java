// Stand-in for the JDK's old com.sun.net.ssl API: decides whether a certificate chain is trusted.
package com.sun.net.ssl;

import java.security.cert.X509Certificate;

public interface X509TrustManager extends TrustManager
{
	boolean isClientTrusted(X509Certificate[] chain);

	boolean isServerTrusted(X509Certificate[] chain);

	X509Certificate[] getAcceptedIssuers();
}
