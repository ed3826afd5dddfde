package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.SecureRandom;
import javax.net.ssl.SSLSocketFactory;
import org.bouncycastle.crypto.tls.CertificateRequest;
import org.bouncycastle.crypto.tls.DefaultTlsClient;
import org.bouncycastle.crypto.tls.TlsAuthentication;
import org.bouncycastle.crypto.tls.TlsClientProtocol;
import org.bouncycastle.crypto.tls.TlsCredentials;

/**
 * HTTPS socket factory that runs TLS through the project's TLS client protocol rather than the
 * JDK's. HttpFetcher installs one shared instance when it is not told to use the default.
 */
public class ClientSocketFactory extends SSLSocketFactory {

   static ClientSocketFactory instance;

   final SecureRandom random = new SecureRandom();

   /** Wraps a connected socket: connects the TLS protocol over its streams. */
   @Override
   public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
      if (!socket.isConnected()) {
         socket.connect(new java.net.InetSocketAddress(host, port));
      }
      TlsClientProtocol protocol;
      try {
      protocol = new TlsClientProtocol(socket.getInputStream(), socket.getOutputStream(), this.random);
      protocol.connect(new DefaultTlsClient() {
         @Override
         public TlsAuthentication getAuthentication() {
            return new TlsAuthentication() {
               @Override
               public void notifyServerCertificate(org.bouncycastle.crypto.tls.Certificate certificate) {
               }

               @Override
               public TlsCredentials getClientCredentials(CertificateRequest request) {
                  return null;
               }
            };
         }
      });
      } catch (IOException e) {
         if (autoClose) {
            try {
               socket.close();
            } catch (IOException ignored) {
            }
         }
         throw e;
      }
      return new TlsStreamHolder(protocol, socket);
   }

   @Override
   public Socket createSocket(String host, int port) throws IOException {
      return this.createSocket(new Socket(host, port), host, port, true);
   }

   @Override
   public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
      return this.createSocket(new Socket(host, port, localHost, localPort), host, port, true);
   }

   @Override
   public Socket createSocket(InetAddress host, int port) throws IOException {
      return this.createSocket(new Socket(host, port), host.getHostName(), port, true);
   }

   @Override
   public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      return this.createSocket(new Socket(address, port, localAddress, localPort), address.getHostName(), port, true);
   }

   @Override
   public String[] getDefaultCipherSuites() {
      return new String[0];
   }

   @Override
   public String[] getSupportedCipherSuites() {
      return new String[0];
   }
}
