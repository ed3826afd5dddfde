package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import org.bouncycastle.crypto.tls.TlsClientProtocol;

/**
 * A socket whose streams run through the project's TLS client protocol over a plain socket. The
 * handshake happens when the protocol connects, before this object is made, so the SSL settings
 * below only report what the protocol chose.
 */
public class TlsStreamHolder extends SSLSocket {

   /** The protocol that encrypts the streams (the name is the one its readers use). */
   final TlsClientProtocol val$tlsClientProtocol;
   final Socket socket;

   TlsStreamHolder(TlsClientProtocol protocol, Socket socket) {
      this.val$tlsClientProtocol = protocol;
      this.socket = socket;
   }

   @Override
   public InputStream getInputStream() throws IOException {
      return ClientInputAccess.openInputStream(this);
   }

   @Override
   public OutputStream getOutputStream() throws IOException {
      return this.val$tlsClientProtocol.getOutputStream();
   }

   @Override
   public synchronized void close() throws IOException {
      this.val$tlsClientProtocol.close();
      this.socket.close();
   }

   /** Closes the TLS session and the socket; errors on close are dropped. */
   void close(boolean immediate) {
      try {
         this.close();
      }
      catch (IOException ignored) {
      }
   }

   void release() {
      this.close(true);
   }

   @Override
   public String[] getSupportedCipherSuites() {
      return new String[0];
   }

   @Override
   public String[] getEnabledCipherSuites() {
      return new String[0];
   }

   @Override
   public void setEnabledCipherSuites(String[] suites) {
   }

   @Override
   public String[] getSupportedProtocols() {
      return new String[0];
   }

   @Override
   public String[] getEnabledProtocols() {
      return new String[0];
   }

   @Override
   public void setEnabledProtocols(String[] protocols) {
   }

   @Override
   public SSLSession getSession() {
      return null;
   }

   @Override
   public void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
   }

   @Override
   public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
   }

   @Override
   public void startHandshake() {
   }

   @Override
   public void setUseClientMode(boolean mode) {
   }

   @Override
   public boolean getUseClientMode() {
      return true;
   }

   @Override
   public void setNeedClientAuth(boolean need) {
   }

   @Override
   public boolean getNeedClientAuth() {
      return false;
   }

   @Override
   public void setWantClientAuth(boolean want) {
   }

   @Override
   public boolean getWantClientAuth() {
      return false;
   }

   @Override
   public void setEnableSessionCreation(boolean flag) {
   }

   @Override
   public boolean getEnableSessionCreation() {
      return true;
   }
}
