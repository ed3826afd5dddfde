/*
 * Adapts a ValueProvider into integer lookups and holds static helpers for level setup and step
 * counting. Every instance read goes through delegate.valueAt with a fixed second argument, so
 * getValue, getFirstValue and getSecondValue differ only in that argument. configureLevels
 * rewrites state shared on LevelConfig, LevelState, LevelData and LevelSteps.
 */
package unnamed;

import java.util.Collections;

public class IntScale implements PositionalEntity{
   public final ValueProvider delegate;
   static final int LEVEL_COUNT = 7;
   static long[] timeStamps;
   /**
    * A regular expression matching a literal dot.
    */
   static final String DOT_PATTERN = "\\.";
   static String label;

   public static int getDelegatedValue(IntScale scale, int i, short s) {
      if (scale == null) {
         return scale.getValue(i, s);
      }
      try {
         return scale.delegate.valueAt(i, 1470884573);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "th.aq(" + ')');
      }
   }

   /**
    * The public constructor wraps a ValueTable in a TableValueProvider and ends up here.
    */
   IntScale(final TableValueProvider provider) {
      this.delegate = provider;
   }

   public static double getDoubleField(ClientPreferences prefs) {
      return prefs.volumeScale;
   }

   public int getFirstValue(int i) {
      return this.delegate.valueAt(i, -504310674);
   }

   public int getSecondValue(int i) {
      return this.delegate.valueAt(i, 1479473826);
   }

   public IntScale(ValueTable table) {
      this(new TableValueProvider(table));
   }

   /**
    * With both arrays given, expValues becomes the level list, counters and buffer rows take its
    * length, and level i gets capValues[i] empty slots; capValues must be at least as long or the
    * loop throws, wrapped. Values are appended to LevelSteps.steps without clearing it, then
    * sorted. Otherwise everything is nulled and steps reset to 100, 5000, 10000, 30000.
    */
   public static void configureLevels(final int[] expValues, final int[] capValues, final int togle) {
      try {
         if (null != expValues && capValues != null) {
            LevelConfig.levels = expValues;
            LevelState.counters = new int[LevelConfig.levels.length];
            LevelData.buffers = new byte[expValues.length][][];
            for(int i = 0; i < LevelConfig.levels.length; ++i) {
               if (togle == 132229629) return;
               LevelData.buffers[i] = new byte[capValues[i]][];
               LevelSteps.steps.add(expValues[i]);
            }
            Collections.sort(LevelSteps.steps);
         } else {
            if (expValues != null && togle == 132229629) return;
            LevelConfig.levels = null;
            LevelState.counters = null;
            LevelData.buffers = (byte[][][])null;
            LevelSteps.steps.clear();
            LevelSteps.steps.add(100);
            LevelSteps.steps.add(5000);
            LevelSteps.steps.add(10000);
            LevelSteps.steps.add(30000);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "th.aq(" + ')');
      }
   }

   /**
    * Walks up to 8 bands, each 30 wide followed by a gap of 5, or 20 after bands 1 and 3. Example:
    * start 0, target 40: band 0 ends at 30, start moves to 35; band 1 ends at 65, so 1 is
    * returned. Targets past the eighth band give 0; guard 59 or more throws and is wrapped.
    */
   static int computeStepIndex(int start, int target, byte guard) {
      try {
         for(int step = 0; step < 8; ++step) {
            if (guard >= 59) {
               throw new IllegalStateException();
            }

            if (target <= start + 30) {
               if (guard >= 59) {
                  throw new IllegalStateException();
               }

               return step;
            }

            start += 30;
            int increment = start;
            if (step != 1) {
               if (guard >= 59) {
                  throw new IllegalStateException();
               }

               increment = 3 == step ? 20 : 5;
            } else {
               increment = 20;
            }

            start += increment;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "th.aw(" + ')');
      }

      return 0;
   }

   public int getValue(int i, short s) {
      try {
         return this.delegate.valueAt(i, 1470884573);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "th.aq(" + ')');
      }
   }

}
