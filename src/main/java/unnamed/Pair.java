package unnamed;

/**
 * Another name of ObjectPair: a range is built as new Pair(start, end) and its ends are read back
 * as the Integer values in first and second.
 */
public class Pair extends ObjectPair {

   public Pair(Object first, Object second) {
      super(first, second);
   }
}
