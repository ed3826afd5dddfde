package unnamed;

/**
 * Reads the values of DB columns and table defaults; also the holder of the two value buffers
 * that Label.assignBuffers hands over.
 */
public class ArrayDecoder {

   int[] intData;
   short[] shortData;

   /**
    * The values of a column whose types are types, row by row (see BitUtils.readObjectArray).
    */
   static Object[] decode(PacketBuffer2 buffer, int[] types, int guard) {
      return BitUtils.readObjectArray(buffer, types);
   }

   void initBuffers(int[] intData, short[] shortData) {
      this.intData = intData;
      this.shortData = shortData;
   }
}
