package unnamed;

/**
 * Trig's 16.16 fixed-point sine table under another name.
 */
public class TrigTable {

   public static int lookupTable(int angle, int guard) {
      return Trig.sinFast(angle);
   }
}
