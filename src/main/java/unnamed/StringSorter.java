/*
 * Sorts a String array in place by recursive quicksort and applies every swap to a parallel short
 * array as well, so each value stays with its string. Null strings are tolerated. The class also
 * holds a cache and a helper that sets a bit buffer's bitPosition from its scaled byte position,
 * and it cannot be instantiated.
 */
package unnamed;

public class StringSorter extends LinkedNode {
   public static final int PRIORITY_LOW = 37;
   public static final int PRIORITY_HIGH = 38;
   static LruCache cache = new LruCache(64);

    public static void resetPosition(BitBuffer2 buffer) {
      if(buffer == null) {
         buffer.clearBits();
      }

      buffer.bitPosition = 376487448 * buffer.pos;
   }

   // Quicksort of strings that moves the paired values along with them
   public static void sortStrings(String[] strings, short[] values, int low, int high, int guard) {
      try {
         if(low < high) {
            // A guard at or above the cutoff returns without sorting; both recursive calls pass
            // values below it, so only the top-level call can stop the sort this way.
            if(guard >= 429730762) {
               return;
            }

            // The middle element becomes the pivot and is parked at high, so the partition loop
            // scans low..high-1.
            int middle = (high + low) / 2;
            int store = low;
            String pivot = strings[middle];
            strings[middle] = strings[high];
            strings[high] = pivot;
            short pivotValue = values[middle];
            values[middle] = values[high];
            values[high] = pivotValue;

            for(int index = low; index < high; ++index) {
               // With a null pivot, every element is moved to the left of it; with a non-null
               // pivot, null strings stay on the right.
               if(null != pivot) {
                  if(guard >= 429730762) {
                     throw new IllegalStateException();
                  }

                  if(null == strings[index]) {
                     continue;
                  }

                  if(guard >= 429730762) {
                     throw new IllegalStateException();
                  }

                  // Strings equal to the pivot move left only at odd indexes, which splits runs of
                  // duplicates between both sides; for example, at index 4 an equal string gives 0
                  // >= 0 and stays, while at index 5, 0 >= 1 is false, so it moves left.
                  if(strings[index].compareTo(pivot) >= (index & 1)) {
                     continue;
                  }

                  if(guard >= 429730762) {
                     throw new IllegalStateException();
                  }
               }

               String swapped = strings[index];
               strings[index] = strings[store];
               strings[store] = swapped;
               short swappedValue = values[index];
               values[index] = values[store];
               values[store++] = swappedValue;
            }

            // store is the boundary: the loop moved everything before it to the left, so the pivot
            // goes there.
            strings[high] = strings[store];
            strings[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            // The pivot is already in its final place, so both recursive calls leave it out.
            sortStrings(strings, values, low, store - 1, -234842890);
            sortStrings(strings, values, 1 + store, high, -489324902);
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "mt.aq(" + ')');
      }
   }

    StringSorter() throws Throwable {
      throw new Error();
   }
}
