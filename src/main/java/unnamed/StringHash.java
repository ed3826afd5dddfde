package unnamed;

/**
 * Static string helpers: the name hash, string comparison for the script ops, and the tracker a
 * downloaded config gets. Also holds the interpreter's first "active component" slot (the second
 * is ElementHolder.cachedElement).
 */
public class StringHash {

   /** The component that component ops with the dot flag work on. */
   static Element currentElement;

   /**
    * h = 31 * h + c over the CP1252 code of each character; callers that want case to be ignored
    * lowercase first.
    */
   static int hash(String text, int guard) {
      int hash = 0;
      for (int i = 0; i < text.length(); ++i) {
         hash = (GameUtils.toCp1252Byte(text.charAt(i), 0) & 0xff) + ((hash << 5) - hash);
      }
      return hash;
   }

   /**
    * Orders a before b (negative), equal (0) or after (positive) by their characters. order is the
    * collation language the caller is set to; no language here carries rules of its own.
    */
   static int compare(String a, String b, Object order, int guard) {
      return a.compareTo(b);
   }

   /**
    * The target of a route to scene tile x, y as MapRaycaster.findPath takes it: the tile packed
    * as CoordConverter.pack packs it (plane 0).
    */
   static int createTarget(int x, int y, int guard) {
      return CoordConverter.pack(0, x, y, 0);
   }

   /**
    * A new tracker, not yet started.
    */
   static MessageSink createSink(int guard) {
      return new MessageSink();
   }

   StringHash() {
   }
}
