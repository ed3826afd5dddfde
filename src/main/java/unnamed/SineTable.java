package unnamed;

/**
 * Trig's 16.16 fixed-point sine under another name.
 */
public class SineTable {

   public static int sin(int angle, int guard) {
      return Trig.sinFast(angle);
   }
}
