/*
 * A Callable that runs a BufferTransform over one Buffer4 request when an executor calls it,
 * together with static helpers: a table of easing curves, a quicksort of longs that carries a
 * parallel index array, and lookups of the local player. Most methods catch a RuntimeException and
 * rethrow it through ErrorWrapper.wrap with a tag naming the method.
 */
package unnamed;

import java.util.concurrent.Callable;

public class SolveTask implements Callable {

   final Constants owner;
   final Buffer4 request;
   final BufferTransform decoder;
   static final int BIT_MASK = 7;
   static final int MAX_BYTE = 127;
   static final int MAX_INT = 2147483647;
   static final int CODE_98 = 98;

   /**
    * Returns a new array on each call: LINEAR first, then the IN, OUT and IN_OUT form of each
    * curve family in turn.
    */
   static Easing[] getTypeArray(int check) {
      try {
         return new Easing[]{Easing.LINEAR, Easing.IN_SINE, Easing.OUT_SINE, Easing.IN_OUT_SINE, Easing.IN_QUAD, Easing.OUT_QUAD, Easing.IN_OUT_QUAD, Easing.IN_CUBIC, Easing.OUT_CUBIC, Easing.IN_OUT_CUBIC, Easing.IN_QUART, Easing.OUT_QUART, Easing.IN_OUT_QUART, Easing.IN_QUINT, Easing.OUT_QUINT, Easing.IN_OUT_QUINT, Easing.IN_EXPO, Easing.OUT_EXPO, Easing.IN_OUT_EXPO, Easing.IN_CIRC, Easing.OUT_CIRC, Easing.IN_OUT_CIRC, Easing.IN_BACK, Easing.OUT_BACK, Easing.IN_OUT_BACK, Easing.IN_ELASTIC, Easing.OUT_ELASTIC, Easing.IN_OUT_ELASTIC};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ah.aq(").append(')').toString());
      }
   }

   SolveTask(Constants constants, Buffer4 request, BufferTransform decoder) {
      this.owner = constants;
      this.request = request;
      this.decoder = decoder;
   }

   /**
    * The result is whatever transformBlock returns for the request; a runtime failure reaches the
    * executor already wrapped.
    */
   @Override
   public Object call() {
      try {
         return this.decoder.transformBlock(this.request);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ah.call(").append(')').toString());
      }
   }

   /**
    * Does the same work as call but lets exceptions pass through unwrapped.
    */
   public Object compute() {
      return this.decoder.transformBlock(this.request);
   }

   public static void enqueueMessage(CommandQueue node, Element element) {
      node.queue.add(element);
   }

   /**
    * Sorts arr[lo..hi] ascending in place, with both bounds inclusive, and repeats every swap on
    * indices so each tag stays paired with its value. The middle element is the pivot and is
    * parked at hi during the partition. flag must be nonzero, and the recursive calls always pass
    * a nonzero value.
    */
   public static void quickSortLongs(long[] arr, int[] indices, int lo, int hi, byte flag) {
      try {
         if(lo < hi) {
            int mid = (lo + hi) / 2;
            int i = lo;
            long pivot = arr[mid];
            arr[mid] = arr[hi];
            arr[hi] = pivot;
            int pivotIndex = indices[mid];
            indices[mid] = indices[hi];
            indices[hi] = pivotIndex;
            // Ties with the pivot go to alternating sides by index, unless the pivot is Long.MAX_VALUE.
            int shift;
            // pivot + 1 would wrap to Long.MIN_VALUE, so no shift is added for this pivot.
            if(Long.MAX_VALUE == pivot) {
               if(flag == 0) {
                  throw new IllegalStateException();
               }

               shift = 0;
            } else {
               shift = 1;
            }

            for(int j = lo; j < hi; ++j) {
               if(flag == 0) {
                  throw new IllegalStateException();
               }

               // With shift 1, a value equal to the pivot counts as smaller only at an odd j; e.g.
               // with pivot 5, arr[3] = 5 moves left while arr[4] = 5 stays, so runs of equal keys
               // split instead of all landing on one side.
               if(arr[j] < pivot + (j & shift)) {
                  long tmpI = arr[j];
                  arr[j] = arr[i];
                  arr[i] = tmpI;
                  int swapV = indices[j];
                  indices[j] = indices[i];
                  indices[i++] = swapV;
               }
            }

            // i is the first slot not known to be smaller, so the pivot and its index go there,
            // and neither side's recursion includes it.
            arr[hi] = arr[i];
            arr[i] = pivot;
            indices[hi] = indices[i];
            indices[i] = pivotIndex;
            quickSortLongs(arr, indices, lo, i - 1, (byte)48);
            quickSortLongs(arr, indices, i + 1, hi, (byte)85);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ah.ai(").append(')').toString());
      }

   }

   /**
    * Finds the world view for client.currentId and returns its player at client.localPlayerIndex,
    * or null when no view matches.
    */
   static PlayerEntity loadCacheEntry(int check) {
      try {
         PathInfo pathInfo = StateHolder.lookupWorldView(client.worldViews, client.currentId * 919109735, 1932356107);
         PlayerEntity actor;
         if(null != pathInfo) {
            if(check == -239522728) {
               throw new IllegalStateException();
            }

            actor = pathInfo.getPlayer(client.localPlayerIndex * 609536135, 1052823380);
         } else {
            actor = null;
         }

         return actor;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ah.eh(").append(')').toString());
      }
   }

   /**
    * The local player: the player whose index is client.localPlayerIndex, as PlayerList keeps it;
    * null before the first player update.
    */
   static PlayerEntity getLocalPlayer(int check) {
      return PlayerList.localPlayer;
   }
}
