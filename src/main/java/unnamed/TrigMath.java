package unnamed;

/**
 * Trig's cosine scaled to a unit double (the fixed-point table value divided by 65536).
 */
public class TrigMath {

   public static double toUnitScale(int angle, int guard) {
      return Trig.cosFast(angle) / 65536.0D;
   }
}
