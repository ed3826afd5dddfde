/*
 * Gets the input stream from the protocol object held in a TlsStreamHolder.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface ClientInputAccess {
	static InputStream openInputStream(TlsStreamHolder holder) throws IOException {
		return holder.val$tlsClientProtocol.getInputStream();
	}
}
