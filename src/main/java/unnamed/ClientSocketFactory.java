/*
 * Provides HTTPS sockets whose TLS handshake runs on Bouncy Castle's TlsClientProtocol over a
 * plain socket's streams. Each host-and-port overload opens a plain Socket and hands it to the
 * wrapping createSocket, which runs the handshake with a DefaultTlsClient whose server check is
 * checkServer. checkServer validates the chain against the JDK's default trust store, then
 * requires a subject alternative name matching the host.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import org.bouncycastle.crypto.tls.AlertDescription;
import org.bouncycastle.crypto.tls.CertificateRequest;
import org.bouncycastle.crypto.tls.DefaultTlsClient;
import org.bouncycastle.crypto.tls.TlsAuthentication;
import org.bouncycastle.crypto.tls.TlsClientProtocol;
import org.bouncycastle.crypto.tls.TlsCredentials;
import org.bouncycastle.crypto.tls.TlsFatalAlert;

/**
 * HTTPS socket factory that runs TLS through the project's TLS client protocol rather than the
 * JDK's. HttpFetcher installs one shared instance when it is not told to use the default.
 */
public class ClientSocketFactory extends SSLSocketFactory {

   static ClientSocketFactory instance;

   /**
    * One generator serves the handshakes of every socket this factory makes.
    */
   final SecureRandom random = new SecureRandom();

   /** Wraps a connected socket: connects the TLS protocol over its streams. */
   @Override
   public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
      // The Socket constructors in the overloads below already connect, so only a socket passed in
      // unconnected is connected here.
      if (!socket.isConnected()) {
         socket.connect(new java.net.InetSocketAddress(host, port));
      }
      TlsClientProtocol protocol;
      try {
      protocol = new TlsClientProtocol(socket.getInputStream(), socket.getOutputStream(), this.random);
      // connect blocks until the handshake finishes, so any certificate failure surfaces as an
      // IOException from this call.
      protocol.connect(new DefaultTlsClient() {
         @Override
         public TlsAuthentication getAuthentication() {
            return new TlsAuthentication() {
               @Override
               public void notifyServerCertificate(org.bouncycastle.crypto.tls.Certificate certificate) throws IOException {
                  checkServer(certificate, host);
               }

               @Override
               public TlsCredentials getClientCredentials(CertificateRequest request) {
                  // Returning null offers no client certificate to a server that asks for one.
                  return null;
               }
            };
         }
      });
      } catch (IOException e) {
         // A failed handshake closes the socket only when autoClose gives this factory ownership
         // of it. A failure to close is ignored, so the handshake's exception is the one rethrown.
         if (autoClose) {
            try {
               socket.close();
            } catch (IOException ignored) {
            }
         }
         throw e;
      }
      // The returned socket carries both the protocol and the underlying socket.
      return new TlsStreamHolder(protocol, socket);
   }

   /**
    * Throws unless the chain leads to a certificate authority that the JDK trusts and its first
    * certificate names host.
    */
   static void checkServer(org.bouncycastle.crypto.tls.Certificate certificate, String host) throws IOException {
      try {
         org.bouncycastle.asn1.x509.Certificate[] list = certificate.getCertificateList();
         X509Certificate[] chain = new X509Certificate[list.length];
         CertificateFactory factory = CertificateFactory.getInstance("X.509");
         for (int i = 0; i < list.length; i++) {
            chain[i] = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(list[i].getEncoded()));
         }
         // Initialising with a null KeyStore selects the JDK's default trusted authorities.
         TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         trust.init((KeyStore) null);
         ((X509TrustManager) trust.getTrustManagers()[0]).checkServerTrusted(chain, "UNKNOWN");
         if (chain[0].getSubjectAlternativeNames() != null) {
            for (List<?> name : chain[0].getSubjectAlternativeNames()) {
               // Each entry is a list whose item 1 is the name's value; it is compared as text
               // whatever the name type.
               String value = String.valueOf(name.get(1));
               int dot = host.indexOf('.');
               // A wildcard covers one label: for host a.b.c, dot is 1 and ".b.c" matches "*.b.c",
               // but x.a.b.c gives ".a.b.c" and fails. A host without a dot never matches a
               // wildcard.
               if (value.equalsIgnoreCase(host) || value.startsWith("*.") && dot > 0 && host.substring(dot).equalsIgnoreCase(value.substring(1))) {
                  return;
               }
            }
         }
         throw new CertificateException("the server certificate does not name " + host);
      } catch (GeneralSecurityException e) {
         // The CertificateException above is a GeneralSecurityException too, so every failed check
         // ends here as a fatal bad_certificate alert.
         throw new TlsFatalAlert(AlertDescription.bad_certificate, e);
      }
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
      // The name used for the certificate check comes from getHostName, which may look the address
      // up.
      return this.createSocket(new Socket(host, port), host.getHostName(), port, true);
   }

   @Override
   public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      return this.createSocket(new Socket(address, port, localAddress, localPort), address.getHostName(), port, true);
   }

   @Override
   public String[] getDefaultCipherSuites() {
      // Empty lists, because DefaultTlsClient picks the cipher suites.
      return new String[0];
   }

   @Override
   public String[] getSupportedCipherSuites() {
      return new String[0];
   }
}
