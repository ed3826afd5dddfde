package unnamed;

/**
 * Checks a script value array before a script op changes it in place.
 */
public class ArrayChecks {

   /**
    * Only resizable arrays may be changed (as ValueArray.checkIndex rules); a fixed one throws
    * RuntimeException.
    */
   static void ensureValid(ValueArray array, byte guard) {
      if (!array.resizable) {
         throw new RuntimeException();
      }
   }
}
