/*
 * X509 trust manager that forwards every check to the platform's default X509 trust manager,
 * looked up once when the instance is built. If that lookup fails, client and server checks throw
 * CertificateException and no issuers are listed, so no certificate is accepted.
 */
package cn.zenteria.mobile.comm.remote.image;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认的证书校验
 */
final class SystemTrustManager implements X509TrustManager {

	/**
	 * 系统默认的证书校验，获取失败时为null
	 */
	private final X509TrustManager delegate = findSystemTrustManager();

	private static X509TrustManager findSystemTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trust store.
			factory.init((KeyStore) null);
			// The first X509 manager found is used and any others are ignored.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final void checkClientTrusted(final X509Certificate[] x509Certificates,
			final String authType) throws CertificateException {
		if (delegate == null) {
			throw new CertificateException("no trust manager");
		}
		delegate.checkClientTrusted(x509Certificates, authType);
	}

	@Override
	public final void checkServerTrusted(final X509Certificate[] x509Certificates,
			final String authType) throws CertificateException {
		if (delegate == null) {
			throw new CertificateException("no trust manager");
		}
		delegate.checkServerTrusted(x509Certificates, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		// Returns an empty array rather than null when no delegate was found.
		return delegate != null ? delegate.getAcceptedIssuers()
				: new X509Certificate[0];
	}
}
