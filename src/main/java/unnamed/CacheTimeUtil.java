/*
 * Static helpers that share no state: building a Date for 1 January 1900, sleeps that ignore
 * interruption, an element cache lookup with a fallback, pause wrappers that split multiples of
 * ten into two calls, and small integer clamping and packing. The constructor always throws, so
 * the class is used only through its static members.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public class CacheTimeUtil {
   static final int MAX_RETRY = 6;
   public static final int DEFAULT_SIZE = 76;
   static Config3[] sharedEntries;
   static byte[][][] sharedTables;


   /**
    * Builds a fresh Calendar on each call. The returned Date reflects the default time zone and
    * locale.
    */
   static Date getEpochDate(byte guard) {
      try {
         Calendar calendar =Calendar.getInstance();
         // Field numbers 2, 5 and 1 are Calendar.MONTH, DAY_OF_MONTH and YEAR, so the date is 1
         // January 1900. Hour, minute, second and millisecond are never reset, so they keep the
         // current time of day.
         calendar.set(2, 0);
         calendar.set(5,1);
         calendar.set(1, 1900);
         return calendar.getTime();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jn.ax(" + ')');
      }
   }

   /**
    * Always throws, so no instance is ever created.
    */
   CacheTimeUtil() throws Throwable {
      throw new Error();
   }

    /**
     * Thread.sleep clears the interrupt flag when it throws. Because the exception is dropped, the
     * caller gets no sign that the sleep ended early. The two methods that follow behave the same
     * way.
     */
    static final void sleepQuietly(long duration) {
      try {
         Thread.sleep(duration);
      } catch (InterruptedException e) {

      }

   }

    static final void sleepSilently(long duration) {
        try {
            Thread.sleep(duration);
        } catch (InterruptedException e) {

        }

    }

    static final void pauseQuietly(long duration) {
        try {
            Thread.sleep(duration);
        } catch (InterruptedException e) {
            // Ignored
        }
    }

    /**
     * Returns Camera2.cachedElements[id] only when id is non-negative, within the array and the
     * slot is non-null. Any other id, such as -1 or one past the end, yields a new MapElement(id),
     * which is not stored back into the array. For an id in range, any guard other than -972663295
     * causes a wrapped IllegalStateException.
     */
    public static MapElement lookupCached(int id, int guard) {
      try {
         if(id >= 0) {
            if(guard != -972663295) {
               throw new IllegalStateException();
            }
            if(id < Camera2.cachedElements.length) {
               if(guard != -972663295) {
                  throw new IllegalStateException();
               }
               if(null != Camera2.cachedElements[id]) {
                  if(guard != -972663295) {
                     throw new IllegalStateException();
                  }

                  return Camera2.cachedElements[id];
               }
            }
         }
          return new MapElement(id);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jn.aq(" + ')');
      }
   }

    // Durations that are multiples of ten are split into two calls.
    public static final void pauseTicks(long duration) {
        if(duration <= 0L) {
            return;
        }

        // For 20 this calls pause(19) and then pause(1). For 25 it makes a single pause(25). Zero
        // or a negative duration does nothing.
        if(duration % 10L == 0L) {
            GlyphTable.pause(duration - 1L);
            GlyphTable.pause(1L);
        } else {
            GlyphTable.pause(duration);
        }

    }

    /**
     * Same splitting rule as pauseTicks.
     */
    public static final void pauseTicksRounded(long duration) {
        if(duration <= 0L) {
            return;
        }

        if(duration % 10L == 0L) {
            GlyphTable.pause(duration - 1L);
            GlyphTable.pause(1L);
        } else {
            GlyphTable.pause(duration);
        }

    }

    /**
     * Same splitting rule as pauseTicks.
     */
    public static final void pauseTicksChecked(long duration) {
        if (duration <= 0) {
            return;
        }

        if (duration % 10 == 0) {
            GlyphTable.pause(duration - 1);
            GlyphTable.pause(1);
        } else {
            GlyphTable.pause(duration);
        }
    }

    static final int clampColor(int value, byte guard) {
      try {
         // Keeps the value within 128 to 383 inclusive, so 50 gives 128 and 400 gives 383.
         return Math.min(Math.max(value, 128), 383);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jn.bp(" + ')');
      }
   }

    public static int packIndexKey(int high, int low, int guard) {
      try {
         // Puts high from bit 8 upward and adds low, so (3, 5) gives 768 + 5 = 773. Because low is
         // not masked, a low value of 256 or more adds into the high part.
         return (high << 8) + low;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "jn.aq(" + ')');
      }
   }

    public static int getWidthOf(DbRowData row) {
        // The width comes from TextLayout.widthOf applied to the row's textModel.
        return TextLayout.widthOf(row.textModel, (byte)3);
    }
}
