/*
 * Holds two final references and gives them value semantics. Two pairs are equal when both
 * positions are equal, with null matching only null. The hash is first's hash plus 31 times
 * second's, a null contributing 0, so equal pairs hash alike. Several methods repeat the equals,
 * hashCode and toString logic under other names or in static form. Two statics do not deal with
 * pairs: one scales a preference value, the other reads a string from a buffer into an element.
 */
package unnamed;

public class ObjectPair {
   public final Object first;
   public static final byte NO_VALUE = -1;
   public final Object second;
   static MapLayer[] pending;

   public ObjectPair(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public String toString() {
      try {
         // String concatenation prints null as "null", so a pair of 1 and null gives "1, null".
         return this.first + ", " + this.second;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vl.toString(" + ')');
      }
   }

   @Override
   public boolean equals(Object other) {
      try {
         // Only another ObjectPair can compare equal; an instance of a subclass also passes this
         // test.
         if (other != null && other instanceof ObjectPair) {
            ObjectPair pair = (ObjectPair)other;
            // Each position compares with the stored object's own equals. Order matters, so (a, b)
            // equals (b, a) only when a equals b.
            if (this.first == null) {
               if (pair.first != null) {
                  return false;
               }
            } else if (!this.first.equals(pair.first)) {
               return false;
            }

            if (null == this.second) {
               if (pair.second != null) {
                  return false;
               }
            } else if (!this.second.equals(pair.second)) {
               return false;
            }

            return true;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vl.equals(" + ')');
      }
   }

   public String formatPair() {
      return this.first + ", " + this.second;
   }

   /**
    * Same comparison as equals, but without the ErrorWrapper wrapping.
    */
   public boolean matches(Object other) {
      if (other != null && other instanceof ObjectPair) {
         ObjectPair pair = (ObjectPair)other;
         if (this.first == null) {
            if (pair.first != null) {
               return false;
            }
         } else if (!this.first.equals(pair.first)) {
            return false;
         }

         if (null == this.second) {
            if (pair.second != null) {
               return false;
            }
         } else if (!this.second.equals(pair.second)) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   public static int slotOf(ClientPreferences prefs) {
      // Multiplies dialogVolume by a fixed constant; int overflow wraps silently.
      return -1288742847 * prefs.dialogVolume;
   }

   public String describePair() {
      return this.first + ", " + this.second;
   }

   public static String formatPairOf(ObjectPair pair) {
      if (pair == null) {
         pair.describePair();
      }

      // Produces the same text as toString for the given pair.
      return pair.first + ", " + pair.second;
   }

   public String pairText() {
      return this.first + ", " + this.second;
   }

   @Override
   public int hashCode() {
      try {
         // Example: first = Integer 2, second = Integer 3 gives 2 + 31*3 = 95, while the swapped
         // pair gives 3 + 62 = 65, so the order affects the hash.
         int hash = 0;
         if (this.first != null) {
            hash += this.first.hashCode();
         }

         if (this.second != null) {
            hash += 31 * this.second.hashCode();
         }

         return hash;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vl.hashCode(" + ')');
      }
   }

   /**
    * Static form of hashCode for a given pair; the sum may overflow and wrap, which keeps it a
    * valid hash.
    */
   public static int hashOf(ObjectPair pair) {
      if (pair == null) {
         pair.formatPair();
      }

      int hash = 0;
      if (pair.first != null) {
         hash += pair.first.hashCode();
      }

      if (pair.second != null) {
         hash += 31 * pair.second.hashCode();
      }

      return hash;
   }

   public static void copyBits(Element element, Buffer4 buffer) {
      if (element == null) {
         element.getOpacity();
      }

      // Replaces element.text with the string returned by buffer.readCString.
      element.text = buffer.readCString(656197633);
   }

   /**
    * Another copy of the equals comparison, unwrapped.
    */
   public boolean sameAs(Object other) {
      if (other != null && other instanceof ObjectPair) {
         ObjectPair pair = (ObjectPair)other;
         if (this.first == null) {
            if (pair.first != null) {
               return false;
            }
         } else if (!this.first.equals(pair.first)) {
            return false;
         }

         if (null == this.second) {
            if (pair.second != null) {
               return false;
            }
         } else if (!this.second.equals(pair.second)) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * computeHash and hashValue both return the same value as hashCode.
    */
   public int computeHash() {
      int hash = 0;
      if (this.first != null) {
         hash += this.first.hashCode();
      }

      if (this.second != null) {
         hash += 31 * this.second.hashCode();
      }

      return hash;
   }

   public int hashValue() {
      int hash = 0;
      if (this.first != null) {
         hash += this.first.hashCode();
      }

      if (this.second != null) {
         hash += 31 * this.second.hashCode();
      }

      return hash;
   }
}
