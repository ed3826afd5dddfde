package unnamed;

/**
 * Static helpers reached under this name: the varp values that definitions with a varp transform
 * read and option texts are picked by, the decoding of a stored rotation angle, and the check that
 * a script array may be changed in place.
 */
public class ByteCodec2 {

   /** Room for every varp id. */
   static final int VARP_COUNT = 5000;

   /** The client's varp values by varp id. */
   static final int[] varps = new int[VARP_COUNT];

   /**
    * The same varp values under the names that the option texts are picked by (a text table's
    * rules test entries of this list).
    */
   static final int[] current = varps;
   static final int[] KEY_TEXT = varps;

   /** A rotation stored as an angle of 2048 steps per turn, in radians. */
   static float decodeValue(int angle, byte guard) {
      return Trig.angleToRadians(angle);
   }

   /** Script arrays may only be changed in place when they are resizable (script-owned). */
   static void checkArray(ValueArray array, byte guard) {
      if (!array.resizable) {
         throw new RuntimeException();
      }
   }
}
