/*
 * Holds a fixed lookup table from small integer indices to ArrayKind values, plus a few static
 * helpers that use none of the fields. getType indexes straight into the table, so an index past
 * its end throws ArrayIndexOutOfBoundsException, and entries built from none return null. The
 * class cannot be instantiated because its constructor throws Error.
 */
package unnamed;

import java.io.File;

public class TypeTable {

   /**
    * Most entries are defaultType; a few positions hold altType or fallbackType, and the rest,
    * mostly at the end, are null through none.
    */
   static final ArrayKind[] typeTable;
   static final ArrayKind defaultType;
   /**
    * Always null; marks indices with no kind in the table initializer.
    */
   static final ArrayKind none = null;
   static final ArrayKind fallbackType;
   static final ArrayKind altType;
   static final int MAX_SIZE = 22;
   public static client instance;

   static {
      // The three aliases are assigned before the array initializer reads them; in the opposite
      // order, every table entry would be null.
      defaultType = ArrayKind.DEFAULT;
      altType = ArrayKind.ALTERNATE;
      fallbackType = ArrayKind.FALLBACK;
      typeTable = new ArrayKind[]{
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            altType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            fallbackType, none,
            defaultType, defaultType, defaultType, defaultType, defaultType,
            fallbackType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            defaultType, defaultType,
            fallbackType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            defaultType, defaultType, defaultType, defaultType, defaultType, defaultType,
            defaultType, defaultType,
            fallbackType,
            defaultType, defaultType, defaultType, defaultType,
            fallbackType, fallbackType,
            defaultType, defaultType,
            none, none, none, none, none, none,
            none, none, none, none, none, none,
            none, none, none, none, none, none,
            none, none, none, none, none, none,
            none, none, none, none, none, none,
            none, none, none, none, none, none,
            none, none, none, none, none, none,
            none, none, none, none, none, none,
            none, none, none, none, none, none,
            none, none, none, none, none, none,
            none, none, none, none, none, none,
            none, none, none, none, none, none,
            none, none, none, none, none, none,
            none, none, none, none, none, none,
            none, none, none, none, none, none,
            defaultType,
            none, none, none, none, none, none,
            none, none, none, none};
   }

   /**
    * Performs no bounds check of its own; a negative or too-large index throws
    * ArrayIndexOutOfBoundsException.
    */
   public static ArrayKind getType(int index) {
      return typeTable[index];
   }

   /**
    * Casts secondKey to NameKey, so any other type throws ClassCastException; the ordering itself
    * comes from NameKey.compareKeys.
    */
   public static int compareFirst(NameKey firstKey, Object secondKey) {
      // dereferences null on purpose to raise a NullPointerException
      if(firstKey == null) {
         firstKey.plainName();
      }

      return firstKey.compareKeys((NameKey)secondKey, 2010833375);
   }

   /**
    * Returns 0 for both 0 and 1 and -1 for anything else; for example, 2 or -1 gives -1.
    */
   public static int checkBinary(int args) {
      return args == 0?0:(args == 1?0:-1);
   }

   /**
    * On the non-null path it returns the source field directly, without calling getSource.
    */
   public static File getFile(FileRef ref) {
      // dereferences null on purpose to raise a NullPointerException
      if(ref == null) {
         ref.getSource();
      }

      return ref.source;
   }

   /**
    * Throws on every construction, so the class is used only through its static members.
    */
   TypeTable() throws Throwable {
      throw new Error();
   }

   /**
    * Same mapping as checkBinary: 0 and 1 give 0, every other value gives -1.
    */
   public static int checkBinaryStrict(int value) {
      return value == 0?0:(value == 1?0:-1);
   }
}
