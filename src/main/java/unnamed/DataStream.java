package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

/**
 * An open stream kept under an id until it is released; releasing it closes it and drops it from
 * the table.
 */
public class DataStream {

   /** The open streams by id. */
   static final HashMap<Integer, DataStream> table = new HashMap<>();

   final int id;
   final Closeable stream;

   DataStream(int id, Closeable stream) {
      this.id = id;
      this.stream = stream;
      table.put(id, this);
   }

   /** Closes the stream, ignoring a failure to close, and drops it from the table. */
   void close() {
      table.remove(this.id);
      try {
         this.stream.close();
      } catch (IOException e) {
         // Nothing to do: the stream is being given up.
      }
   }
}
