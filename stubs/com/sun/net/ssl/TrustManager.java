// Stand-in for the JDK's old com.sun.net.ssl API: the base of the trust managers.
package com.sun.net.ssl;

public interface TrustManager
{
}
