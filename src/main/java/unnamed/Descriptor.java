package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The reply to a REST request: its text (the body, or the error message when the request failed),
 * its header properties and its status code.
 */
public class Descriptor {

   /** The reply text. */
   String name;
   /** Header properties of the reply; empty when the reply is made from text alone. */
   Map properties;
   /** Status code, stored encoded: read times -2043357471, written times -360518367. */
   int count;

   Descriptor(String text) {
      this.name = text;
      this.properties = this.defaultProperties();
      this.count = 0;
   }

   /** The properties of a reply that carries none: an empty map. */
   Map defaultProperties() {
      return new HashMap();
   }

   /** Empties the reply: no text, no properties, status 0. */
   void reset() {
      this.name = null;
      this.properties = this.defaultProperties();
      this.count = 0;
   }
}
