package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a downloaded UTF-8 JSON document into an object.
 * <p>
 * Under the same name the scheduler keeps its last player snapshot (an unrelated static).
 */
public class JsonReader {

   /** The player record that the scheduler last captured. */
   static Snapshot snapshot;

   final byte[] data;

   JsonReader(byte[] data) {
      this.data = data;
   }

   /** The document as an object, or null when the text is not a JSON object. */
   JSONObject readObject(byte guard) throws UnsupportedEncodingException {
      String text = new String(this.data, "UTF-8");
      try {
         return new JSONObject(text);
      } catch (JSONException e) {
         return null;
      }
   }
}
