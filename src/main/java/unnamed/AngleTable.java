package unnamed;

/**
 * The 2048-step sine table under another name: values is Trig's table, indexed by an angle masked
 * to 11 bits.
 */
public class AngleTable {

   static final int[] values = Trig.SIN_TABLE;
}
