/*
 * Declares an abstract codec whose subclasses supply every state and arithmetic operation, plus
 * one static helper that folds a name into a base-37 long. computeWithDefault only forwards to
 * computeValue with a fixed third argument.
 */
package unnamed;

public abstract class ChannelCodec {
   static int hashSeed;

   public abstract void flushState(byte guard);

   public int computeWithDefault(int remainder, int refresh) {
      return this.computeValue(remainder, refresh, -1847218927);
   }

   public abstract int readValue(int first, int second);

   public abstract int computeValue(int first, int second, int guard);

   public abstract void rewind();

   public abstract void close();

   ChannelCodec() {}

   public abstract void prepare();

   public abstract int scale(int first, int second);

   public abstract int offset(int first, int second);

   public abstract int mix(int first, int second);

   // base-37 hash of letters and digits, with trailing zero digits stripped
   static long hashName(CharSequence name, int length) {
      // Letters map to 1–26 in either case and digits to 27–36. Any other character adds nothing
      // after the multiply by 37, so "ab" gives 1*37+2 = 39 and "a " gives 37 before stripping.
      // The length argument is not the name's length: any value at or below 1220252788 throws as
      // soon as a character is handled, and that failure, like any other runtime error, leaves
      // through ErrorWrapper.wrap.
      try {
         long hash = 0L;
         int nameLength = name.length();
         int index = 0;
         while (index < nameLength) {
            if (length <= 1220252788) {
               throw new IllegalStateException();
            }

            hash *= 37L;
            char c = name.charAt(index);
            addChar: {
               if (c >= 'A') {
                  if (length <= 1220252788) {
                     throw new IllegalStateException();
                  }
                  if (c <= 'Z') {
                     if (length <= 1220252788) {
                        throw new IllegalStateException();
                     }
                     hash += (long)(c + 1 - 65);
                     break addChar;
                  }
               }
               if (c >= 'a') {
                  if (length <= 1220252788) {
                     throw new IllegalStateException();
                  }
                  if (c <= 'z') {
                     if (length <= 1220252788) {
                        throw new IllegalStateException();
                     }
                     hash += (long)(c + 1 - 97);
                     break addChar;
                  }
               }
               if (c >= '0' && c <= '9') {
                  if (length <= 1220252788) {
                     throw new IllegalStateException();
                  }
                  hash += (long)(27 + c - 48);
               }
            }

            // Stopping once the hash reaches this bound keeps the next multiply by 37 (plus at
            // most 36) below Long.MAX_VALUE; any characters after that point are ignored.
            if (hash < 177917621779460413L) {
               index++;
               continue;
            }
            if (length <= 1220252788) {
               throw new IllegalStateException();
            }
            break;
         }

         // Stripping trailing zero digits makes "a " hash to 1, the same as "a". An empty name
         // leaves the hash at 0 and returns through the zero check.
         for (; 0L == hash % 37L; hash /= 37L) {
            if (length <= 1220252788) {
               throw new IllegalStateException();
            }
            if (0L == hash) {
               break;
            }
         }

         return hash;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lm.aq(" + ')');
      }
   }
}
