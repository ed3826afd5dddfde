/*
 * Static helpers for client-side widget state and outgoing text messages. One helper toggles a
 * category on a menu node together with each cached element in that category. Another runs an
 * element's loader and reports when its stage moves to a finished state. The packet builder turns
 * leading markers in the text into color, pattern and effect bytes. It strips the color or pattern
 * marker before it looks for an effect marker, so a message needs them in that order to have both
 * recognized. No instance of the class can be created.
 */
package unnamed;

public class ClientUtil {

   static final int FLAG_SHIFT = 24;

   static final int SMALL_SHIFT = 8;

   public static final int LEVEL_MAX = 13;

   public static final int LEVEL_BASE = 20;

   public static final int LEVEL_STEP = 12;

   /**
    * Thirty-six int entries, indexes 0 to 35.
    */
   public static final int[] colorPalette = 
   new int[] { 
      16777215, 14942979, 16747520, 16772352, 32806, 2375822, 7547266, 16720268, 11884176, 5261772, 
      10724259, 13970688, 15693351, 16577588, 494960, 2208255, 10178454, 16756679, 13722276, 8105443, 
      16751190, 2543274, 7591918, 10246609, 10021057, 11894492, 2894892, 9699842, 6371605, 13680896, 
      4882723, 14504, 8388736, 14025328, 10682978, 4004472
   };

   /**
    * Disabling adds the category to categoryIds and enabling removes it. Each cached element whose
    * category matches then gets the same treatment in elementIds, and the menu's elements are
    * refreshed last.
    */
   public static void updateWidgetFlag(MenuNode menu, int category, boolean enabled) {
      if(menu == null) {
         menu.setFlag(category, enabled);
      } else {
         if(!enabled) {
            // Boxing with Integer.valueOf passes the value, not an index, if these collections are
            // Lists that also offer remove(int).
            menu.categoryIds.add(Integer.valueOf(category));
         } else {
            menu.categoryIds.remove(Integer.valueOf(category));
         }

         int index;
         int elementId;
         // Scans indices from zero up to MapElement.sequence times a fixed multiplier.
         // lookupCached is called again for the null test, the category test and the id read, so
         // the entry at an index is fetched up to three times.
         for(index = 0; index < 1332323403 * MapElement.sequence; ++index) {
            if(CacheTimeUtil.lookupCached(index, -972663295) != null && CacheTimeUtil.lookupCached(index, -972663295).category * 744414295 == category) {
               elementId = CacheTimeUtil.lookupCached(index, -972663295).elementId * 215555795;
               if(!enabled) {
                  menu.elementIds.add(Integer.valueOf(elementId));
               } else {
                  menu.elementIds.remove(Integer.valueOf(elementId));
               }
            }
         }

         // Runs once, after both collections are updated, so the refresh sees the category and its
         // elements in the same state.
         menu.refreshElements(1477966300);
      }
   }

   /**
    * Any attempt to create an instance throws Error, since every member here is static.
    */
   ClientUtil() throws Throwable {
      throw new Error();
   }

   public static int getWidgetWidth(RunLayout layout) {
      return layout.rawId * 1001022499;
   }

   /**
    * Returns true only when an element of type 11 that has a loader moves to a new stage of 2 or
    * higher. A stage equal to the stored one, or a new stage below 2, returns false. Example: with
    * stored stage 1 and loader state 2, it stores 2, calls Element.finishLoading and returns true.
    * A later call while the state is still 2 returns false because nothing changed.
    */
   public static boolean tickWidgetState(Element element, DefinitionCache definitions, AbstractDownloader downloader) {
      if(element == null) {
         element.getConfig((byte) 0);
      }

      if(2140737509 * element.type != 11 || element.loader == null) {
         return false;
      } else {
         // The loader's actions run before its state is read, so the comparison sees the state
         // those actions produced.
         element.loader.runActions(downloader, 1893456614);
         if(element.loader.getState(1545741178) != 1518278851 * element.stage) {
            element.stage = element.loader.getState(1496517981) * 97409003;
            // Stages of 3 or more return before the stage-2 test, so finishLoading runs only on a
            // change into stage 2.
            if(1518278851 * element.stage >= 3) {
               return true;
            }

            if(2 == 1518278851 * element.stage) {
               Element.finishLoading(element, definitions, (byte)-29);
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Builds a TEXT_MESSAGE packet on the client connection's cipher. It writes a zero byte, then
    * the type, color, effect, any pattern values and the remaining text. The extra byte is added
    * only for the TYPE_D status id. Color prefixes are tested in order 0 to 12 and the first match
    * wins; color 0 is also the default when no prefix matches.
    */
   public static Packet createNamePacket(int type, String text, MessageData message, int extra) {
      Packet packet = PacketBuilder.create(PacketType.TEXT_MESSAGE, client.connection.cipher, (byte)-27);
      packet.buffer.writeByte(0, -1702153959);
      // start is the position just after the leading zero byte, so the length written at the end
      // counts from the type byte onward and leaves that zero byte out.
      int start = -288102741 * packet.buffer.pos;
      packet.buffer.writeByte(type, -1752559752);
      // Prefixes are matched on a lower-cased copy, so they are found in any case. The substring
      // calls cut the original text, so the message keeps its case.
      String lower = text.toLowerCase();
      int color = 0;
      byte[] pattern = null;
      if(lower.startsWith(ArrayMath.colorPrefix0)) {
         color = 0;
         text = text.substring(ArrayMath.colorPrefix0.length());
      } else if(lower.startsWith(ArrayMath.colorPrefix1)) {
         color = 1;
         text = text.substring(ArrayMath.colorPrefix1.length());
      } else if(lower.startsWith(ArrayMath.colorPrefix2)) {
         color = 2;
         text = text.substring(ArrayMath.colorPrefix2.length());
      } else if(lower.startsWith(ArrayMath.colorPrefix3)) {
         color = 3;
         text = text.substring(ArrayMath.colorPrefix3.length());
      } else if(lower.startsWith(ArrayMath.colorPrefix4)) {
         color = 4;
         text = text.substring(ArrayMath.colorPrefix4.length());
      } else if(lower.startsWith(ArrayMath.colorPrefix5)) {
         color = 5;
         text = text.substring(ArrayMath.colorPrefix5.length());
      } else if(lower.startsWith(ArrayMath.colorPrefix6)) {
         color = 6;
         text = text.substring(ArrayMath.colorPrefix6.length());
      } else if(lower.startsWith(ArrayMath.colorPrefix7)) {
         color = 7;
         text = text.substring(ArrayMath.colorPrefix7.length());
      } else if(lower.startsWith(ArrayMath.colorPrefix8)) {
         color = 8;
         text = text.substring(ArrayMath.colorPrefix8.length());
      } else if(lower.startsWith(ArrayMath.colorPrefix9)) {
         color = 9;
         text = text.substring(ArrayMath.colorPrefix9.length());
      } else if(lower.startsWith(ArrayMath.colorPrefix10)) {
         color = 10;
         text = text.substring(ArrayMath.colorPrefix10.length());
      } else if(lower.startsWith(ArrayMath.colorPrefix11)) {
         color = 11;
         text = text.substring(ArrayMath.colorPrefix11.length());
      } else if(lower.startsWith(ArrayMath.colorPrefix12)) {
         color = 12;
         text = text.substring(ArrayMath.colorPrefix12.length());
      } else if(lower.startsWith(ArrayMath.patternPrefix)) {
         // Reads the pattern values that follow the prefix
         decode: {
            // Each character after the prefix, up to a colon, becomes one value: digits give 0 to
            // 9, and letters a to z give 10 to 35 ('c' is 99 minus 87, so 12). The pattern is kept
            // only when one to eight values end at a colon. An empty run, a ninth character, any
            // other character, or text that ends without a colon leaves it null.
            byte[] patternBytes = new byte[8];
            int prefixLength = ArrayMath.patternPrefix.length();

            int count;
            for(count = 0; count + prefixLength < lower.length(); ++count) {
               char ch = lower.charAt(count + prefixLength);
               if(ch == ':') {
                  if(count == 0) {
                     pattern = null;
                     break decode;
                  }

                  // Copies only the filled slots, so the run ab1 before the colon gives the three
                  // values 10, 11 and 1.
                  byte[] trimmed = new byte[count];
                  System.arraycopy(patternBytes, 0, trimmed, 0, count);
                  pattern = trimmed;
                  break decode;
               }

               if(count == patternBytes.length) {
                  pattern = null;
                  break decode;
               }

               char value;
               if(ch >= '0' && ch <= '9') {
                  value = (char)(ch - 48);
               } else {
                  if(ch < 'a' || ch > 'z') {
                     pattern = null;
                     break decode;
                  }

                  value = (char)(ch - 87);
               }

               patternBytes[count] = (byte)value;
            }

            // Reached only when the text ends before a colon; every other exit jumps past it with
            // break decode.
            pattern = null;
         }

         if(null != pattern) {
            // Pattern colors follow the thirteen fixed ones, so one to eight values give 13 to 20
            // and ab1 gives 15. The substring drops the prefix, the values and the colon, so
            // prefix plus "ab1:hi" leaves "hi".
            color = 12 + pattern.length;
            text = text.substring(ArrayMath.patternPrefix.length() + pattern.length + 1);
         }
      }

      // Effect prefixes are looked for only in what remains after any color or pattern marker was
      // cut. They are tested in order 1 to 5, and effect stays 0 without a match.
      String lowerRest = text.toLowerCase();
      int effect = 0;
      if(lowerRest.startsWith(ArrayMath.effectPrefix1)) {
         effect = 1;
         text = text.substring(ArrayMath.effectPrefix1.length());
      } else if(lowerRest.startsWith(ArrayMath.effectPrefix2)) {
         effect = 2;
         text = text.substring(ArrayMath.effectPrefix2.length());
      } else if(lowerRest.startsWith(ArrayMath.effectPrefix3)) {
         effect = 3;
         text = text.substring(ArrayMath.effectPrefix3.length());
      } else if(lowerRest.startsWith(ArrayMath.effectPrefix4)) {
         effect = 4;
         text = text.substring(ArrayMath.effectPrefix4.length());
      } else if(lowerRest.startsWith(ArrayMath.effectPrefix5)) {
         effect = 5;
         text = text.substring(ArrayMath.effectPrefix5.length());
      }

      // Color and effect are written even when both are 0. Pattern values follow only when a
      // pattern was decoded, and their count equals color minus 12.
      packet.buffer.writeByte(color, -395161284);
      packet.buffer.writeByte(effect, -1972597672);
      if(null != pattern) {
         for(int index = 0; index < pattern.length; ++index) {
            packet.buffer.writeByte(pattern[index], -749460289);
         }
      }

      ClientPreferences.writeString(packet.buffer, text, -904191648);
      // The extra argument is sent only for this one type and ignored for all others.
      if(type == StatusMode.TYPE_D.getId(-1771846527)) {
         packet.buffer.writeByte(extra, 87962413);
      }

      // Passes the number of bytes written since start; if the type through the text took seven
      // bytes, 7 is passed.
      packet.buffer.writeByteChecked(-288102741 * packet.buffer.pos - start, -703584100);
      return packet;
   }
}
