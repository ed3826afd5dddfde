/*
 * Runs one background thread that works through queued URL requests one at a time. Callers add a
 * DownloadRequest through enqueue, submit or request, which append it to a shared queue and notify
 * the thread. The loop in run polls that queue under the object's monitor, waits when the queue is
 * empty, and passes each request to the subclass's handle method. The readBody methods read a
 * connection's body into the request's payload and store a response code from getResponseCode2 in
 * its lastStamp, while configureConnection and applyDefaults prepare a connection beforehand.
 * shutdown and stop set the stopped flag, wake the thread and join it; the static sortAndDedupe
 * works on the separate SortTable arrays.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;

public abstract class AbstractDownloader implements Runnable {

   public static final int bufferSize = 52;
   /**
    * Volatile, so the worker thread sees a stop set by another thread at its next check without
    * taking the lock.
    */
   volatile boolean stopped;
   /**
    * Holds pending requests in arrival order; every add and poll here happens inside
    * synchronized(this), and that same monitor carries the wait/notify signal between callers and
    * the worker.
    */
   Queue queue;
   static final int hashSalt = 1076101603;
   static final int tagKey = 5063219;
   int version;
   static final int flagsNone = 0;
   /**
    * Its target is this object, so starting it runs run(); stop and shutdown join it to wait for
    * the loop to end.
    */
   final Thread worker;

   /**
    * Alternative worker loop: when the queue is empty it waits and then falls through with request
    * still null, so the null check below keeps handle from getting an empty request. Exceptions
    * from handle are logged and the loop moves on.
    */
   public void runLoop() {
      while(!this.stopped) {
         try {
            DownloadRequest request;
            synchronized(this) {
               request = (DownloadRequest)this.queue.poll();
               if(request == null) {
                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                     ;
                  }
               }
            }

            if(request != null) {
               this.handle(request, 143862752);
            }
         } catch (Exception e) {
            ErrorLogger.log((String)null, e, (short)18495);
         }
      }

   }

   /**
    * Thread body started by the constructor. Any Exception from handle is logged and the next
    * request is taken, so one failed download does not end the thread; a RuntimeException that
    * escapes the loop is wrapped with a method tag.
    */
   @Override
   public void run() {
      try {
         while(!this.stopped) {
            try {
               DownloadRequest request;
               synchronized(this) {
                  request = (DownloadRequest)this.queue.poll();
                  if(request == null) {
                     // The flag is checked again inside the lock before waiting, and shutdown and
                     // stop set it before notifying under the same lock, so a stop is either seen
                     // here or its notify wakes the wait below.
                     if(this.stopped) {
                        break;
                     }
                     try {
                        this.wait();
                     } catch (InterruptedException e) {
                        ;
                     }
                     // After waking, the loop re-polls instead of handling, because the wakeup may
                     // come from a stop or be spurious.
                     continue;
                  }
               }

               this.handle(request, 906701715);
            } catch (Exception e) {
               ErrorLogger.log((String)null, e, (short)10023);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dg.run(" + ')');
      }
   }

   /**
    * Reads the body through the given downloader's response-code lookup. On an IOException the
    * payload becomes null; on every path that reaches the end, lastStamp gets the scaled response
    * code, and the stream is closed with close errors ignored.
    */
   public static void readBodyStatic(AbstractDownloader downloader, URLConnection connection, DownloadRequest request) {
      if(downloader == null) {
         downloader.stop();
      }

      DataInputStream stream = null;
      boolean readFailed = false;

      try {
         try {
            int contentLength = connection.getContentLength();
            stream = new DataInputStream(connection.getInputStream());
            byte[] body;
            // getContentLength returns -1 when the length is unknown, which sends the read to the
            // chunked branch; a length of 0 gives an empty payload without reading.
            if(contentLength >= 0) {
               body = new byte[contentLength];
               // readFully throws EOFException, an IOException, if the stream ends before the
               // declared length, so a short body leads to a null payload.
               stream.readFully(body);
            } else {
               body = new byte[0];
               byte[] chunk = Buffers.allocate(5000, false, -1371034990);

               // Each chunk is appended by allocating a new array and copying both parts; a
               // 12000-byte body read as 5000, 5000 and 2000 bytes grows from 0 to 5000, 10000 and
               // 12000 bytes. The loop ends when read returns -1 at end of stream.
               for(int read = stream.read(chunk); read > -1; read = stream.read(chunk)) {
                  byte[] merged = new byte[read + body.length];
                  System.arraycopy(body, 0, merged, 0, body.length);
                  System.arraycopy(chunk, 0, merged, body.length, read);
                  body = merged;
               }

               // Hands back the 5000-byte chunk buffer after the whole body has been read.
               ByteArrays.release(chunk, -2110568171);
            }

            request.payload = body;
         } catch (IOException e) {
            request.payload = null;
            readFailed = true;
         }
      } catch (Throwable e) {
         // Errors other than IOException still record the response code before being rethrown, so
         // the request carries a code even when reading aborts.
         request.lastStamp = downloader.getResponseCode2(connection, 854656938) * -1155019607;
         throw e;
      }

      // Both branches store the same value; after a failed read, what differs is the null payload.
      if(readFailed) {
         request.lastStamp = downloader.getResponseCode2(connection, 1425275349) * -1155019607;
      } else {
         request.lastStamp = downloader.getResponseCode2(connection, 669795217) * -1155019607;
      }

      // The stream stays null if getInputStream threw, and then there is nothing to close.
      if(stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            ;
         }
      }

   }

   /**
    * Returns the buffer's caretPos multiplied by a fixed constant, with int wraparound on
    * overflow.
    */
   public static int getScaledCaretPos(Buffer buffer) {
      if(buffer == null) {
         buffer.checkState();
      }

      return 1635355672 * buffer.caretPos;
   }

   /**
    * Called by the worker loops with each dequeued request; an exception it throws is logged by
    * the loop and does not stop the thread.
    */
   abstract void handle(ResourceUrl request, int guard) throws IOException;

   /**
    * Starts from DownloadRequest.defaultStamp scaled by a constant and replaces it with the HTTP
    * status only for an HttpURLConnection. A null connection, a non-HTTP connection and an
    * IOException from getResponseCode all return the default. With a non-null connection, a guard
    * at or below -255612085 throws IllegalStateException.
    */
   int getResponseCode2(URLConnection connection, int guard) {
      try {
         int code = -239369445 * DownloadRequest.defaultStamp;
         if(connection != null) {
            if(guard <= -255612085) {
               throw new IllegalStateException();
            }

            try {
               if(connection instanceof HttpURLConnection) {
                  if(guard <= -255612085) {
                     throw new IllegalStateException();
                  }

                  code = ((HttpURLConnection)connection).getResponseCode();
               }
            } catch (IOException e) {
               ;
            }
         }

         return code;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dg.az(" + ')');
      }
   }

   /**
    * Sets 5000 ms connect and read timeouts and turns off caching, so each request reaches the
    * server. It asks the server to close the connection after the response and sends a User-Agent
    * made of a fixed prefix plus the stored version multiplied by a constant. Must run before the
    * connection is opened, because URLConnection rejects request properties once connected.
    */
   void configureConnection(URLConnection connection, int guard) {
      try {
         connection.setConnectTimeout(5000);
         connection.setReadTimeout(5000);
         connection.setUseCaches(false);
         connection.setRequestProperty("Connection", "close");
         connection.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + this.version * 267478545);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dg.aj(" + ')');
      }
   }

   /**
    * Instance body reader that takes a ResourceUrl and wraps RuntimeExceptions with a method tag.
    * A guard of 1 throws IllegalStateException when a known length is seen, when any chunk is
    * read, or before an opened stream is closed. Other guard values read the body normally.
    */
   void readBodyChecked(URLConnection connection, ResourceUrl request, byte guard) {
      try {
         DataInputStream stream = null;
         boolean readFailed = false;

         try {
            try {
               int contentLength = connection.getContentLength();
               stream = new DataInputStream(connection.getInputStream());
               byte[] body;
               if(contentLength >= 0) {
                  if(guard == 1) {
                     throw new IllegalStateException();
                  }

                  body = new byte[contentLength];
                  stream.readFully(body);
               } else {
                  body = new byte[0];
                  byte[] chunk = Buffers.allocate(5000, false, -1371034990);

                  for(int read = stream.read(chunk); read > -1; read = stream.read(chunk)) {
                     if(guard == 1) {
                        throw new IllegalStateException();
                     }

                     byte[] merged = new byte[read + body.length];
                     System.arraycopy(body, 0, merged, 0, body.length);
                     System.arraycopy(chunk, 0, merged, body.length, read);
                     body = merged;
                  }

                  ByteArrays.release(chunk, 2098371315);
               }

               request.payload = body;
            } catch (IOException e) {
               request.payload = null;
               readFailed = true;
            }
         } catch (Throwable e) {
            // An IllegalStateException thrown above also passes through here, so lastStamp is set
            // before the outer handler wraps it.
            request.lastStamp = this.getResponseCode2(connection, 136345215) * -1155019607;
            throw e;
         }

         if(readFailed) {
            request.lastStamp = this.getResponseCode2(connection, 73773589) * -1155019607;
         } else {
            request.lastStamp = this.getResponseCode2(connection, 540645646) * -1155019607;
         }

         if(stream != null) {
            if(guard == 1) {
               throw new IllegalStateException();
            }

            try {
               stream.close();
            } catch (IOException e) {
               ;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dg.ap(" + ')');
      }
   }

   /**
    * Queues a new request for url and wakes the worker, then returns the same object that was
    * placed on the queue. The add and the notify happen inside one lock, so the worker cannot poll
    * between them.
    */
   public DownloadRequest enqueue(URL url, int guard) {
      try {
         DownloadRequest request = new DownloadRequest(url);

         synchronized(this) {
            this.queue.add(request);
            this.notify();
         }

         return request;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dg.aa(" + ')');
      }
   }

   /**
    * Stops the worker and blocks until it ends. stopped is set before the notify so that the woken
    * loop sees it. If the calling thread is interrupted while joining, the method returns before
    * the worker has finished.
    */
   public void shutdown(int guard) {
      try {
         this.stopped = true;

         try {
            synchronized(this) {
               this.notify();
            }

            this.worker.join();
         } catch (InterruptedException e) {
            ;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dg.ai(" + ')');
      }
   }

   /**
    * Static reader with the same read, stamp and close steps as readBodyStatic, using the given
    * downloader's getResponseCode2.
    */
   public static void readBodyStaticAlt(AbstractDownloader downloader, URLConnection connection, DownloadRequest request) {
      if(downloader == null) {
         downloader.processLoop();
      }

      DataInputStream stream = null;
      boolean readFailed = false;

      try {
         try {
            int contentLength = connection.getContentLength();
            stream = new DataInputStream(connection.getInputStream());
            byte[] body;
            if(contentLength >= 0) {
               body = new byte[contentLength];
               stream.readFully(body);
            } else {
               body = new byte[0];
               byte[] chunk = Buffers.allocate(5000, false, -1371034990);

               for(int read = stream.read(chunk); read > -1; read = stream.read(chunk)) {
                  byte[] merged = new byte[read + body.length];
                  System.arraycopy(body, 0, merged, 0, body.length);
                  System.arraycopy(chunk, 0, merged, body.length, read);
                  body = merged;
               }

               ByteArrays.release(chunk, -1281641276);
            }

            request.payload = body;
         } catch (IOException e) {
            request.payload = null;
            readFailed = true;
         }
      } catch (Throwable e) {
         request.lastStamp = downloader.getResponseCode2(connection, 285074831) * -1155019607;
         throw e;
      }

      if(readFailed) {
         request.lastStamp = downloader.getResponseCode2(connection, 1810872427) * -1155019607;
      } else {
         request.lastStamp = downloader.getResponseCode2(connection, 1526444308) * -1155019607;
      }

      if(stream != null) {

         try {
            stream.close();
         } catch (IOException e) {
            ;
         }

      }
   }

   abstract void process(ResourceUrl request) throws IOException;

   /**
    * Instance reader with the same steps: unless a non-IO error is rethrown, the request leaves
    * with payload set to the full body or to null.
    */
   void readBodyPlain(URLConnection connection, DownloadRequest request) {
      DataInputStream stream = null;
      boolean readFailed = false;

      try {
         try {
            int contentLength = connection.getContentLength();
            stream = new DataInputStream(connection.getInputStream());
            byte[] body;
            if(contentLength >= 0) {
               body = new byte[contentLength];
               stream.readFully(body);
            } else {
               body = new byte[0];
               byte[] chunk = Buffers.allocate(5000, false, -1371034990);

               for(int read = stream.read(chunk); read > -1; read = stream.read(chunk)) {
                  byte[] merged = new byte[read + body.length];
                  System.arraycopy(body, 0, merged, 0, body.length);
                  System.arraycopy(chunk, 0, merged, body.length, read);
                  body = merged;
               }

               ByteArrays.release(chunk, 792073701);
            }

            request.payload = body;
         } catch (IOException e) {
            request.payload = null;
            readFailed = true;
         }
      } catch (Throwable e) {
         request.lastStamp = this.getResponseCode2(connection, 1167463183) * -1155019607;
         throw e;
      }

      if(readFailed) {
         request.lastStamp = this.getResponseCode2(connection, 1692950496) * -1155019607;
      } else {
         request.lastStamp = this.getResponseCode2(connection, 1026273793) * -1155019607;
      }

      if(stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            ;
         }
      }

   }

   abstract void handleResponse(ResourceUrl request) throws IOException;

   /**
    * IOExceptions never escape this reader; they become a null payload, and lastStamp is set
    * either way.
    */
   void readBodyQuiet(URLConnection connection, DownloadRequest request) {
      DataInputStream stream = null;
      boolean readFailed = false;

      try {
         try {
            int contentLength = connection.getContentLength();
            stream = new DataInputStream(connection.getInputStream());
            byte[] body;
            if(contentLength >= 0) {
               body = new byte[contentLength];
               stream.readFully(body);
            } else {
               body = new byte[0];
               byte[] chunk = Buffers.allocate(5000, false, -1371034990);

               for(int read = stream.read(chunk); read > -1; read = stream.read(chunk)) {
                  byte[] merged = new byte[read + body.length];
                  System.arraycopy(body, 0, merged, 0, body.length);
                  System.arraycopy(chunk, 0, merged, body.length, read);
                  body = merged;
               }

               ByteArrays.release(chunk, 1799729965);
            }

            request.payload = body;
         } catch (IOException e) {
            request.payload = null;
            readFailed = true;
         }
      } catch (Throwable e) {
         request.lastStamp = this.getResponseCode2(connection, 820923671) * -1155019607;
         throw e;
      }

      if(readFailed) {
         request.lastStamp = this.getResponseCode2(connection, -242654746) * -1155019607;
      } else {
         request.lastStamp = this.getResponseCode2(connection, 84477339) * -1155019607;
      }

      if(stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            ;
         }
      }

   }

   /**
    * Same settings as configureConnection without the RuntimeException wrapping, so an error such
    * as setting a property on an already-connected connection reaches the caller unchanged.
    */
   void applyDefaults(URLConnection connection) {
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(5000);
      connection.setUseCaches(false);
      connection.setRequestProperty("Connection", "close");
      connection.setRequestProperty("User-Agent", "OldSchoolRuneScape/" + this.version * 267478545);
   }

   /**
    * Same steps as shutdown without the wrapping; it returns after the worker exits or when the
    * caller is interrupted while waiting.
    */
   public void stop() {
      this.stopped = true;

      try {
         synchronized(this) {
            this.notify();
         }

         this.worker.join();
      } catch (InterruptedException e) {
         ;
      }

   }

   /**
    * Same steps as enqueue: the request is added and the worker notified inside one lock.
    */
   public DownloadRequest submit(URL url) {
      DownloadRequest request = new DownloadRequest(url);

      synchronized(this) {
         this.queue.add(request);
         this.notify();
      }

      return request;
   }

   /**
    * Sets no timeouts of its own; a stalled read is bounded only by the read timeout already on
    * the connection, which is 5000 ms if applyDefaults or configureConnection ran.
    */
   void readBodyTimed(URLConnection connection, DownloadRequest request) {
      DataInputStream stream = null;
      boolean readFailed = false;

      try {
         try {
            int contentLength = connection.getContentLength();
            stream = new DataInputStream(connection.getInputStream());
            byte[] body;
            if(contentLength >= 0) {
               body = new byte[contentLength];
               stream.readFully(body);
            } else {
               body = new byte[0];
               byte[] chunk = Buffers.allocate(5000, false, -1371034990);

               for(int read = stream.read(chunk); read > -1; read = stream.read(chunk)) {
                  byte[] merged = new byte[read + body.length];
                  System.arraycopy(body, 0, merged, 0, body.length);
                  System.arraycopy(chunk, 0, merged, body.length, read);
                  body = merged;
               }

               ByteArrays.release(chunk, -1570437957);
            }

            request.payload = body;
         } catch (IOException e) {
            request.payload = null;
            readFailed = true;
         }
      } catch (Throwable e) {
         request.lastStamp = this.getResponseCode2(connection, 1175571204) * -1155019607;
         throw e;
      }

      if(readFailed) {
         request.lastStamp = this.getResponseCode2(connection, 703870711) * -1155019607;
      } else {
         request.lastStamp = this.getResponseCode2(connection, 1843852514) * -1155019607;
      }

      if(stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            ;
         }
      }

   }

   /**
    * A third entry point with the same queue-and-notify steps, working on the same queue as
    * enqueue and submit.
    */
   public DownloadRequest request(URL url) {
      DownloadRequest request = new DownloadRequest(url);

      synchronized(this) {
         this.queue.add(request);
         this.notify();
      }

      return request;
   }

   /**
    * Clears the bit with value 8 in holder.flags and sets it again only when value is 1; any other
    * value leaves it cleared. With flags 13, value 0 gives 5 and value 1 gives 13.
    */
   public static void setFlag(OfferFlagHolder holder, int value) {
      if(holder == null) {
         holder.updateFlags(value);
         return;
      }

      holder.flags &= ~8;
      if(value == 1) {
         holder.flags |= 8;
      }
   }

   /**
    * Creates the queue before starting the worker, because run polls it at once. The worker gets
    * priority 1, the lowest Java thread priority, so the scheduler may favour other threads. The
    * version is stored multiplied by a constant, and configureConnection multiplies it by another
    * constant to build the User-Agent.
    */
   AbstractDownloader(int version) {
      this.queue = new LinkedList();
      this.worker = new Thread(this);
      this.worker.setPriority(1);
      this.worker.start();
      this.version = version * -60929295;
   }

   /**
    * A loop like run, but the stopped flag is checked only at the top of each pass, and continue
    * returns there after a wakeup.
    */
   public void processLoop() {
      while(!this.stopped) {
         try {
            DownloadRequest request;
            synchronized(this) {
               request = (DownloadRequest)this.queue.poll();
               if(request == null) {
                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                     ;
                  }
                  continue;
               }
            }

            this.handle(request, 1573558568);
         } catch (Exception e) {
            ErrorLogger.log((String)null, e, (short)25370);
         }
      }

   }

   // Sorts the entries by priority, highest first, then marks repeated ids with -1.
   public static void sortAndDedupe(byte guard) {
      // The scaled entry count n bounds i below n while index i + 1 is also read, so the table
      // holds n + 1 slots, 0 to n. Passes repeat until one makes no swap: priorities 2, 7, 4 with
      // n of 2 become 7, 2, 4 and then 7, 4, 2 in the first pass, and the second pass confirms the
      // order. A guard of 0 or less never reaches the duplicate pass.
      try {
         boolean sorted;
         do {
            sorted = true;

            for(int i = 0; i < SortTable.entryCount * -1535775849; ++i) {
               if(guard <= 0) {
                  return;
               }

               if(SortTable.priorities[i] < SortTable.priorities[i + 1]) {
                  if(guard <= 0) {
                     throw new IllegalStateException();
                  }

                  long id = SortTable.ids[i];
                  SortTable.ids[i] = SortTable.ids[i + 1];
                  SortTable.ids[1 + i] = id;
                  int priority = SortTable.priorities[i];
                  SortTable.priorities[i] = SortTable.priorities[i + 1];
                  SortTable.priorities[1 + i] = priority;
                  sorted = false;
               }
            }
         } while(!sorted);

         if(guard <= 0) {
            throw new IllegalStateException();
         } else {
            // For each slot i, the first later slot with the same id sets ids[i] to -1 and ends
            // the search, so only the last copy keeps its id; ids A, B, A become -1, B, A. After
            // the descending sort, that kept copy is the one with the lowest priority among equal
            // ids, and the priorities themselves are left unchanged.
            for(int i = 0; i < SortTable.entryCount * -1535775849; ++i) {
               for(int j = 1 + i; j <= -1535775849 * SortTable.entryCount; ++j) {
                  if(SortTable.ids[j] == SortTable.ids[i]) {
                     SortTable.ids[i] = -1L;
                     break;
                  }
               }
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dg.al(" + ')');
      }
   }
}
