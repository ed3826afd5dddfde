package unnamed;

/**
 * Trig's cosine as a plain double in -1..1 (the fixed-point table value divided by 65536).
 */
public class CosineTable {

   public static double cos(int angle, int guard) {
      return Trig.cosFast(angle) / 65536.0D;
   }
}
