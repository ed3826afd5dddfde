package unnamed;

/**
 * A row of int counters that are advanced by values read from a buffer (Region.addCounter).
 */
public class Counters {

   /** Where the increments are read from. */
   PacketBuffer2 source;
   /** The counters. */
   int[] values;

   Counters(PacketBuffer2 source, int count) {
      this.source = source;
      this.values = new int[count];
   }
}
