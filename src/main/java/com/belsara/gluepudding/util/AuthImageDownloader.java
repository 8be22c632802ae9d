/*
 * Universal Image Loader downloader that follows redirects, opens the image stream, rejects
 * responses the base class's check refuses, and returns the stream with its content length. For
 * HTTPS connections it also assigns a socket factory and a hostname verifier held by this
 * instance. The socket factory comes from an SSLContext built with the provider's default
 * managers. The inner trust manager and the verifier both hand every decision to the platform
 * defaults.
 */
package com.belsara.gluepudding.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 图片下载器。添加https支持
 */
public class AuthImageDownloader extends BaseImageDownloader {
	/**
	 * Built once per instance while the field initializers run, before either constructor body,
	 * and then shared by every HTTPS connection this downloader handles.
	 */
	public SSLSocketFactory mSSLSocketFactory = sslContextForTrustedCertificates().getSocketFactory();

	public AuthImageDownloader(Context context) {
		super(context);
	}

	public AuthImageDownloader(Context context, int connectTimeout, int readTimeout) {
		super(context, connectTimeout, readTimeout);
	}

	@Override
	public InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		HttpURLConnection connection = createConnection(imageUri, extra);
		int redirectCount = 0;
		// Dividing the status by 100 groups codes by class, so 301, 302 and 307 all give 3. The
		// loop stops at the first non-3xx response or after MAX_REDIRECT_COUNT new connections,
		// whichever comes first.
		while (connection.getResponseCode() / 100 == 3 && redirectCount < MAX_REDIRECT_COUNT) {
			connection = createConnection(connection.getHeaderField("Location"), extra);
			redirectCount++;
		}
		InputStream imageStream;
		try {
			imageStream = connection.getInputStream();
		} catch (IOException e) {
			// Read all data to allow reuse connection
			IoUtils.readAndCloseStream(connection.getErrorStream());
			// The error body has been drained, and the original exception still reaches the
			// caller.
			throw e;
		}
		// The stream is closed before throwing, so a rejected response leaves nothing open.
		if (!shouldBeProcessed(connection)) {
			IoUtils.closeSilently(imageStream);
			throw new IOException("Image request failed with response code " + connection.getResponseCode());
		}
		// 检查是否为https,如果是,使用平台默认的证书校验
		if (connection instanceof HttpsURLConnection) {
			HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
			httpsConnection.setSSLSocketFactory(mSSLSocketFactory);
			httpsConnection.setHostnameVerifier(DO_NOT_VERIFY);
		}
		// The buffer size comes from the base class. getContentLength gives -1 when the server
		// sends no length header.
		return new ContentLengthInputStream(new BufferedInputStream(imageStream, BUFFER_SIZE), connection.getContentLength());
	}

	/**
	 * Passing null key managers, trust managers and random source makes init use the provider
	 * defaults. A checked failure is logged, any other Throwable is dropped, and in either case
	 * null is returned.
	 */
	public SSLContext sslContextForTrustedCertificates() {
		SSLContext sslContext = null;
		try {
			// Use the platform's default trust managers to validate certificate chains
			sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, null, null);
		} catch (NoSuchAlgorithmException e) {
			Logger.e(e, "");
		} catch (KeyManagementException e) {
			Logger.e(e, "");
		} catch (Throwable e) {
		}
		return sslContext;
	}

	// --ssl处理客户端----------
	public class SSLTrustAllManager implements X509TrustManager {

		/**
		 * Each check looks up a fresh platform default manager, so a chain passes only if the
		 * default accepts it.
		 */
		@Override
		public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
			defaultTrustManager().checkClientTrusted(certificates, authType);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
			defaultTrustManager().checkServerTrusted(certificates, authType);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			try {
				// If no default manager can be obtained, an empty issuer array is returned instead
				// of an exception.
				return defaultTrustManager().getAcceptedIssuers();
			} catch (CertificateException e) {
				return new X509Certificate[0];
			}
		}

		/**
		 * Null or empty chains give false. Otherwise the leaf certificate's key algorithm, such as
		 * "RSA", is the authType, and any exception becomes false.
		 */
		public boolean isServerTrusted(X509Certificate[] certs) {
			if (certs == null || certs.length == 0) {
				return false;
			}
			try {
				checkServerTrusted(certs, certs[0].getPublicKey().getAlgorithm());
				return true;
			} catch (Exception e) {
				return false;
			}
		}

		public boolean isClientTrusted(X509Certificate[] certs) {
			if (certs == null || certs.length == 0) {
				return false;
			}
			try {
				checkClientTrusted(certs, certs[0].getPublicKey().getAlgorithm());
				return true;
			} catch (Exception e) {
				return false;
			}
		}

		/**
		 * On each call this builds a factory for the default algorithm over the system key store
		 * and returns its first X509TrustManager. Security errors are wrapped in
		 * CertificateException.
		 */
		private X509TrustManager defaultTrustManager() throws CertificateException {
			try {
				TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				factory.init((KeyStore) null);
				for (TrustManager tm : factory.getTrustManagers()) {
					if (tm instanceof X509TrustManager) {
						return (X509TrustManager) tm;
					}
				}
			} catch (GeneralSecurityException e) {
				throw new CertificateException(e);
			}
			throw new CertificateException("No X509TrustManager available");
		}

	}

	/**
	 * Returns whatever the platform default hostname verifier decides for each host and session.
	 */
	public final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	};

}
