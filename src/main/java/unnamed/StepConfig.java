/*
 * Parses a BitBuffer header: a count, a step that is read only when count exceeds 1, then for each
 * entry a skipped byte and two 8-bit indices.
 */
package unnamed;

public class StepConfig {

   int[] firstIndices;
   int step;
   int[] secondIndices;
   int count;

   StepConfig(BitBuffer buffer) {
      buffer.readBits(16, -1542664273);
      // A set flag gives the 4-bit field plus one, so count runs from 1 to 16; e.g. a field of 3
      // gives 4.
      this.count = buffer.readBit(1885400827) != 0?buffer.readBits(4, -1542664273) + 1:1;
      boolean hasExtraByte = buffer.readBit(-768590217) != 0;
      if(hasExtraByte) {
         buffer.readBits(8, -1542664273);
      }

      buffer.readBits(2, -1542664273);
      if(this.count > 1) {
         this.step = buffer.readBits(4, -1542664273);
      }

      this.firstIndices = new int[this.count];
      this.secondIndices = new int[this.count];

      for(int i = 0; i < this.count; ++i) {
         buffer.readBits(8, -1542664273);
         this.firstIndices[i] = buffer.readBits(8, -1542664273);
         this.secondIndices[i] = buffer.readBits(8, -1542664273);
      }

   }
}
