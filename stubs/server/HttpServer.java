// Stand-in for the game's HTTP endpoints (world list, JSON configs), which are not rebuilt: it serves files from a folder.
package server;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import com.sun.net.httpserver.HttpExchange;

/**
 * Answers each GET with the file of the folder that the request's path names (the world list,
 * worlds.json, that the client fetches at its start, or a JSON config), or 404 where the folder
 * has none; a path that leads out of the folder is refused with 404 too. It listens on this
 * machine only and logs each request.
 */
public final class HttpServer {

   final com.sun.net.httpserver.HttpServer server;
   final Path folder;

   /** Listens on this machine at port (0 picks a free one) and serves the files of folder. */
   public HttpServer(int port, File folder) throws IOException {
      this.folder = folder.toPath().toAbsolutePath().normalize();
      this.server = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
      this.server.createContext("/", this::serve);
   }

   public int getPort() {
      return server.getAddress().getPort();
   }

   public HttpServer start() {
      server.start();
      return this;
   }

   public void close() {
      server.stop(0);
   }

   void serve(HttpExchange exchange) throws IOException {
      Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
      boolean found = file.startsWith(folder) && Files.isRegularFile(file);
      byte[] body = found ? Files.readAllBytes(file) : new byte[0];
      System.out.println("http server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + (found ? 200 : 404));
      exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
      try (OutputStream out = exchange.getResponseBody()) {
         out.write(body);
      }
   }

   public static void main(String[] args) throws IOException {
      File folder = new File(System.getProperty("http.folder", "http-files"));
      HttpServer server = new HttpServer(Integer.getInteger("http.port", 8080), folder).start();
      System.out.println("http server: serving " + folder.getAbsolutePath() + " on port " + server.getPort());
   }
}
