/*
 * Offers the TLS client protocol calls, but the constructor always throws a new Exception through
 * rethrow, close and connect do nothing, and both stream getters return null.
 */
package org.bouncycastle.crypto.tls;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

public class TlsClientProtocol {
    public void close() {}
    public TlsClientProtocol(InputStream input, OutputStream output, SecureRandom random) {
        try {
            throw new Exception();
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only lets the compiler see that the catch
            // block ends here.
            throw rethrow(thrown);
        }
    }

    public void connect(TlsClient tlsClient) {}
    public InputStream getInputStream() { return null; }
    public OutputStream getOutputStream() { return null; }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
