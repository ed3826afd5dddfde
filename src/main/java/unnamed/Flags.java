/*
 * Static helpers that read single bits or small bit fields out of an int, plus a set-bit counter
 * and a login step driven by the active client. Several testers read the same bit under different
 * names, so moving one bit position means checking its twins.
 */
package unnamed;

public class Flags {
   static final int MAX_LAYERS = 14;
   static MapOverlay[] entries;
   public static String name;
   static final int ID_LIMIT = 102;
   static final int SHIFT_A = 2;
   static final int SHIFT_B = 24;
   static final int BASE_OFFSET = 1048576000;

   /**
    * Bits 17 to 19 as a number from 0 to 7; for value 393216, shifting by 17 gives 3 and the mask
    * keeps 3.
    */
   public static int getModeBits(int value) {
      return value >> 17 & 7;
   }

   public static boolean isBit21(int value) {
      return 0 != (value >> 21 & 1);
   }

   /**
    * Bits 11 to 16 as a number from 0 to 63; value 4095 gives 1, because bits 0 to 10 are shifted
    * away.
    */
   public static int getCategory(int value) {
      return value >> 11 & 63;
   }

   /**
    * The shift count is an int shift, so Java uses only its low five bits and bit 32 tests the
    * same bit as 0.
    */
   public static boolean testBit(int value, int bit) {
      return 0 != (value >> bit & 1);
   }

   public static boolean hasBit(int value, int bit) {
      return 0 != (value >> bit & 1);
   }

   public static boolean isBit22(int value) {
      return (value >> 22 & 1) != 0;
   }

   public static boolean isBit20(int value) {
      return 0 != (value >> 20 & 1);
   }

   /**
    * Always throws, so the class is used only through its static members.
    */
   Flags() throws Throwable {
      throw new Error();
   }

   /**
    * Same bit-20 test as isBit20 and isHighlighted.
    */
   public static boolean isLockedFlag(int value) {
      return 0 != (value >> 20 & 1);
   }

   public static int maskBits(int value) {
      return value >> 11 & ~0xc79dda;
   }

   public static boolean isHighlighted(int value) {
      return 0 != (value >> 20 & 1);
   }

   /**
    * Same bit-21 test as isBit21 and isVisible.
    */
   public static boolean isActive(int value) {
      return 0 != (value >> 21 & 1);
   }

   public static boolean isVisible(int value) {
      return 0 != (value >> 21 & 1);
   }

   public static void applyState(ValueArray holder, int slot) {
      if(holder == null) {
         holder.ensureCapacity(slot);
      }

      ValueArray.checkIndex(holder, slot, (byte)46);
      holder.resizeFill(slot, 433157010);
   }

   public static boolean testBitAt(int value, int bit) {
      return 0 != (value >> bit & 1);
   }

   public static boolean isFocused(int value) {
      return (value >> 22 & 1) != 0;
   }

   public static boolean isPinned(int value) {
      return (value >> 22 & 1) != 0;
   }

   public static boolean testBitIndex(int value, int bit) {
      return 0 != (value >> bit & 1);
   }

   public static boolean isEnabledFlag(int value) {
      return (value >> 22 & 1) != 0;
   }

   /**
    * The setup block runs only when the active client is not ready and is neither restricted nor
    * blocked; every other case reaches setCacheIndex(10, ...) instead. A guard of 939681005 or
    * more throws on both guarded paths.
    */
   static void prepareLogin(boolean clearMessage, int guard) {
      try {
         if(!ClientHolder.activeClient.isReady(173388363)) {
            if(guard >= 939681005) {
               throw new IllegalStateException();
            }

            if(!client.isRestricted(ClientHolder.activeClient, -387995921) && !ClientHolder.activeClient.isBlocked((byte)63)) {
               Config.loginStateA = Math2.STATE_A;
               Config.loginStateB = Math2.STATE_B;
               Config.loginStateC = Math2.STATE_C;
               TileLocation.setCacheIndex(2, 1940009007);
               if(clearMessage) {
                  if(guard >= 939681005) {
                     throw new IllegalStateException();
                  }

                  Config.loginMessage = "";
               }

               FileCacheEntry.checkMainCache((byte)127);
               Cleanup.runCleanup((byte)63);
               return;
            }
         }

         TileLocation.setCacheIndex(10, 1994945212);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "km.ay(" + ')');
      }
   }

   /**
    * Counts set bits by summing neighbouring fields in parallel: pairs, then nibbles, then bytes,
    * then folding the byte sums. For value 7 the pair step gives 6, the nibble step 3, and the
    * folds leave 3. The shifts are unsigned, so -1 gives 32.
    */
   public static int countBits(int value, int marker) {
      try {
         value = (value & 1431655765) + (value >>> 1 & 1431655765);
         value = (value & 858993459) + (value >>> 2 & 858993459);
         value = (value & 252645135) + (value >>> 4 & 252645135);
         value += value >>> 8;
         return value + (value >>> 16) & 255;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "km.ae(" + ')');
      }
   }
}
