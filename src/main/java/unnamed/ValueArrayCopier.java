package unnamed;

/**
 * System.arraycopy over the elements of ValueArrays of one kind.
 */
public class ValueArrayCopier {

   /**
    * Copies length elements from source at sourceIndex to target at targetIndex, through the
    * element array of source's kind; source and target may be one array, overlapping ranges copy
    * as if through a temporary. Sizes are left alone: the caller grows target first and sets its
    * size after.
    */
   static void copyRange(ValueArray source, int sourceIndex, ValueArray target, int targetIndex, int length, short guard) {
      if (source.type == ArrayKind.INT) {
         System.arraycopy(source.ints, sourceIndex, target.ints, targetIndex, length);
      } else if (source.type == ArrayKind.LONG) {
         System.arraycopy(source.longs, sourceIndex, target.longs, targetIndex, length);
      } else {
         System.arraycopy(source.objects, sourceIndex, target.objects, targetIndex, length);
      }
   }
}
