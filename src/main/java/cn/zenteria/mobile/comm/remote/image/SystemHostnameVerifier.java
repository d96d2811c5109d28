/*
 * Checks hostnames by passing each call to the process-wide default HttpsURLConnection verifier,
 * which is read at call time.
 */
package cn.zenteria.mobile.comm.remote.image;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用系统默认的主机名校验
 */
final class SystemHostnameVerifier implements HostnameVerifier {
	@Override
	public final boolean verify(final String hostname, final SSLSession sslSession) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname,
				sslSession);
	}
}
