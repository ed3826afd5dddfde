/*
 * Defines three fixed element kinds, each holding a weight, a type id and a threshold, and offers
 * lookups by id plus float comparisons against those fields. The constructor stores every argument
 * multiplied by a fixed factor, and each reader multiplies the stored field by another factor
 * before using it, so callers only ever see values through those products. Each lookup builds a
 * fresh array of the three constants on every call, scans it in order and returns the first whose
 * scaled type id equals the argument, or null when none does.
 */
package unnamed;

public class ElementType2 {

   public static final ElementType2 TYPE_A = new ElementType2(2, 1, 2);
   /**
    * Stored as the constructor argument times a fixed factor; read back only through the factor
    * used in the comparison methods.
    */
   final int threshold;
   public static final ElementType2 TYPE_B = new ElementType2(0, 2, 0);
   public static final ElementType2 TYPE_C = new ElementType2(1, 0, 3);
   final int typeId;
   static final int MAX_LEVEL = 56;
   static final int MIN_LEVEL = 17;
   static final int DEFAULT_CODE = 1007;
   public static final int FLAG_SET = 1;
   public static Scene activeHandler;
   final int weight;

   /**
    * The int product is widened to float for the >= test, so a value exactly equal to the
    * threshold counts as above it.
    */
   public static boolean isAboveThreshold(ElementType2 type, float value) {
      return value >= type.threshold * -763572989;
   }

   /**
    * Same scan as findById, but any RuntimeException is rethrown through ExceptionWrapper with a
    * fixed tag, and a dummy at or above a set value throws IllegalStateException before any match
    * is returned.
    */
   static ElementType2 findByIdChecked(int id, int dummy) {
      try {
         ElementType2[] types = new ElementType2[]{TYPE_A, TYPE_B, TYPE_C};

         for (int i = 0; i < types.length; i++) {
            if (dummy >= 1724780957) {
               throw new IllegalStateException();
            }

            ElementType2 type = types[i];
            if (id == type.typeId * 2088299695) {
               if (dummy >= 1724780957) {
                  throw new IllegalStateException();
               }

               return type;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gn.aq(" + ')');
      }
   }

   static ElementType2 findById(int id) {
      ElementType2[] types = new ElementType2[]{TYPE_A, TYPE_B, TYPE_C};

      for (int i = 0; i < types.length; i++) {
         ElementType2 type = types[i];
         if (id == type.typeId * 2088299695) {
            return type;
         }
      }

      return null;
   }

   /**
    * Identical to findById despite the name: it matches on the type id, not on the position in the
    * array.
    */
   static ElementType2 findByIndex(int id) {
      ElementType2[] types = new ElementType2[]{TYPE_A, TYPE_B, TYPE_C};

      for (int i = 0; i < types.length; i++) {
         ElementType2 type = types[i];
         if (id == type.typeId * 2088299695) {
            return type;
         }
      }

      return null;
   }

   public static int readSize(AmbientSound header) {
      return header.plane * 290066575;
   }

   boolean isAboveThresholdInst(float value) {
      return value >= this.threshold * -763572989;
   }

   /**
    * Each argument is multiplied by its own factor here, so the fields never hold the plain
    * constructor values.
    */
   ElementType2(int weight, int typeId, int threshold) {
      this.weight = weight * 562282269;
      this.typeId = typeId * -220599729;
      this.threshold = threshold * -399112789;
   }

   public static boolean isAboveThresholdOf(ElementType2 type, float value, int dummy) {
      if (type == null) {
         type.exceedsMin(value, dummy);
      }

      try {
         return value >= type.threshold * -763572989;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gn.ah(" + ')');
      }
   }

   /**
    * Returns true for opcodes 1002, 1003, 1004 and 1013 and false for any other value; for example
    * 1004 fails the first test, skips the != 1004 branch and falls through to true, while 1005
    * reaches the 1013 check and returns false.
    */
   static final boolean isSpecialOp(int opcode, int dummy) {
      try {
         if (1002 != opcode && opcode != 1003) {
            if (dummy == 1382492038) {
               throw new IllegalStateException();
            }

            if (opcode != 1004) {
               if (dummy == 1382492038) {
                  throw new IllegalStateException();
               }

               if (1013 != opcode) {
                  return false;
               }

               if (dummy == 1382492038) {
                  throw new IllegalStateException();
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gn.aq(" + ')');
      }
   }

   /**
    * Reads weight through its own factor, unlike the threshold methods.
    */
   boolean isAboveWeight(float value) {
      return value >= this.weight * 1496906549;
   }

   /**
    * Compares against the type id field, read through the same factor the threshold methods use;
    * any RuntimeException is rethrown through ExceptionWrapper.
    */
   boolean exceedsMin(float value, int dummy) {
      try {
         return value >= this.typeId * -763572989;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gn.ah(" + ')');
      }
   }
}
