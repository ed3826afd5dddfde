/*
 * Fetches a ResourceUrl over HTTP or HTTPS. handle, handleResponse and process each choose how to
 * open the connection from the URL protocol, pass the connection to readBodyChecked, and
 * disconnect it in a finally block. A protocol other than http or https, or any IOException while
 * opening or reading, ends in a lastStamp value derived from ResourceUrl.defaultStamp instead of
 * an exception. HTTPS connections use the shared ClientSocketFactory.instance as their SSL socket
 * factory when secure is false, creating it on first use. Every connection opened here goes
 * through configureConnection before it is returned.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class HttpFetcher extends AbstractDownloader {

	/**
	 * When false, HTTPS connections are given ClientSocketFactory.instance in place of their
	 * default SSL socket factory.
	 */
	final boolean secure;

	/**
	 * Equals 1024 * 1024.
	 */
	public final static int MAX_BODY_SIZE = 1048576;

	static int connectTimeout;

	static CacheResource requestHandler;

	/**
	 * Opens and configures the connection without any SSL handling, which is why it is used for
	 * the http branch.
	 */
	URLConnection openHttpConnection(final ResourceUrl resource, int dummy) throws IOException {
		try {
			URLConnection connection = resource.url.openConnection();
			configureConnection(connection, -1634387763);
			return connection;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dx.ak(").append(')').toString());
		}
	}

	@Override
	void handle(final ResourceUrl resource, int dummy) throws IOException {
		try {
			URLConnection connection = null;

			try {
				String protocol = resource.url.getProtocol();

				if (protocol.equals("http")) {
					if (dummy == 1044903759) { throw new IllegalStateException(); }

					connection = openHttpConnection(resource, -877023922);
				} else {
					// Any other protocol, such as "file" or "ftp", records a stamp and returns;
					// the finally block still runs, but with a null connection there is nothing to
					// disconnect.
					if (!protocol.equals("https")) {
						resource.lastStamp = -1285549869 * ResourceUrl.defaultStamp;
						return;
					}

					if (dummy == 1044903759) { throw new IllegalStateException(); }

					connection = openHttpsConnection(this, resource, 826409258);
				}

				readBodyChecked(connection, resource, (byte) 36);
			} catch (IOException e) {
				// Failures to open or read are absorbed here, so the caller returns normally and
				// learns of the failure only through lastStamp.
				resource.lastStamp = ResourceUrl.defaultStamp * -1285549869;
			} finally {
				// HttpsURLConnection extends HttpURLConnection, so connections from both branches
				// are disconnected here.
				if (null != connection && connection instanceof HttpURLConnection) {
					((HttpURLConnection) connection).disconnect();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dx.ae(").append(')').toString());
		}
	}

	public HttpFetcher(final boolean secure, final int dummy) {
		super(dummy);
		this.secure = secure;
	}

	@Override
	void handleResponse(final ResourceUrl resource) throws IOException {
		URLConnection connection = null;

		try {
			String protocol = resource.url.getProtocol();

			if (protocol.equals("http")) {
				connection = openHttpConnection(resource, -334785227);
			} else {
				if (!protocol.equals("https")) {
					resource.lastStamp = 1321497782 * ResourceUrl.defaultStamp;
					return;
				}

				connection = openHttpsConnection(this, resource, 481253811);
			}

			readBodyChecked(connection, resource, (byte) -38);
		} catch (IOException e) {
			resource.lastStamp = ResourceUrl.defaultStamp * -1285549869;
		} finally {
			if (null != connection && connection instanceof HttpURLConnection) {
				((HttpURLConnection) connection).disconnect();
			}

		}

	}

	@Override
	void process(final ResourceUrl resource) throws IOException {
		URLConnection connection = null;

		try {
			String protocol = resource.url.getProtocol();

			if (protocol.equals("http")) {
				connection = openHttpConnection(resource, 825261826);
			} else {
				if (!protocol.equals("https")) {
					resource.lastStamp = -1674735212 * ResourceUrl.defaultStamp;
					return;
				}

				connection = openHttpsConnection(this, resource, 1723692243);
			}

			readBodyChecked(connection, resource, (byte) 40);
		} catch (IOException e) {
			resource.lastStamp = ResourceUrl.defaultStamp * -1285549869;
		} finally {
			if (null != connection && connection instanceof HttpURLConnection) {
				((HttpURLConnection) connection).disconnect();
			}

		}

	}

	/**
	 * Equivalent to openHttpConnection without the exception wrapping.
	 */
	URLConnection openPlainConnection(final ResourceUrl resource) throws IOException {
		URLConnection connection = resource.url.openConnection();
		configureConnection(connection, -1760498920);
		return connection;
	}

	URLConnection openSecureConnection(final ResourceUrl resource) throws IOException {
		// The cast throws ClassCastException when the URL does not produce an HTTPS connection, so
		// callers use this only for https URLs.
		HttpsURLConnection connection = (HttpsURLConnection) resource.url.openConnection();

		// The shared factory is created once and then reused by every non-secure fetcher.
		if (!secure) {
			if (null == ClientSocketFactory.instance) {
				ClientSocketFactory.instance = new ClientSocketFactory();
			}

			connection.setSSLSocketFactory(ClientSocketFactory.instance);
		}

		configureConnection(connection, -2010758479);
		return connection;
	}

	URLConnection openSslConnection(final ResourceUrl resource) throws IOException {
		HttpsURLConnection connection = (HttpsURLConnection) resource.url.openConnection();

		if (!secure) {
			if (null == ClientSocketFactory.instance) {
				ClientSocketFactory.instance = new ClientSocketFactory();
			}

			connection.setSSLSocketFactory(ClientSocketFactory.instance);
		}

		configureConnection(connection, -2138623931);
		return connection;
	}

	/**
	 * A static form of connectHttps that takes the fetcher explicitly. A non-secure fetcher with
	 * dummy at or below -941188864 throws IllegalStateException before the factory is set.
	 */
	public static URLConnection openHttpsConnection(final HttpFetcher fetcher, final ResourceUrl resource, int dummy) throws IOException {
		if (fetcher == null) {
			fetcher.connectHttps(resource, dummy);
		}

		try {
			HttpsURLConnection connection = (HttpsURLConnection) resource.url.openConnection();

			if (!fetcher.secure) {
				if (dummy <= -941188864) { throw new IllegalStateException(); }

				if (null == ClientSocketFactory.instance) {
					ClientSocketFactory.instance = new ClientSocketFactory();
				}

				connection.setSSLSocketFactory(ClientSocketFactory.instance);
			}

			fetcher.configureConnection(connection, -1870475585);
			return connection;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dx.ar(").append(')').toString());
		}
	}

	/**
	 * Clears the spawner's source reference.
	 */
	public static void clearBuffer(final WeightedSpawner spawner) {
		if (spawner == null) {
			spawner.disconnect();
			return;
		}
		spawner.source = null;
	}

	/**
	 * Returns whether CertificateHolder.certificate is set. When it is set, cause must equal
	 * -2064013873; any other value leads to a wrapped IllegalStateException.
	 */
	static boolean hasCertificate(int cause) {
		try {
			if (CertificateHolder.certificate != null) {
				if (cause != -2064013873) { throw new IllegalStateException(); }

				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dx.aj(").append(')').toString());
		}
	}

	URLConnection connectHttps(final ResourceUrl resource, int dummy) {
		try {
			// Follows the same steps as openHttpsConnection, but on this fetcher.
			try {
				HttpsURLConnection connection = (HttpsURLConnection) resource.url.openConnection();

				if (!secure) {
					if (dummy <= -941188864) { throw new IllegalStateException(); }

					if (null == ClientSocketFactory.instance) {
						ClientSocketFactory.instance = new ClientSocketFactory();
					}

					connection.setSSLSocketFactory(ClientSocketFactory.instance);
				}

				configureConnection(connection, -1870475585);
				return connection;
			} catch (RuntimeException e) {
				throw ErrorReporter.wrap(e, new StringBuilder().append("dx.ar(").append(')').toString());
			}
		} catch (Throwable thrown) {
			// lets the undeclared IOException of openConnection pass through unchanged
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * At the call site T is inferred as RuntimeException, so the compiler allows a checked
	 * Throwable to be thrown from a method that does not declare it. The cast is erased and does
	 * no runtime check. The method never returns normally; its return type lets callers write
	 * "throw rethrowUnchecked(...)".
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
