package unnamed;

/**
 * Sizes of strings as the buffer writes them.
 */
public class StringEncoding {

   /**
    * Bytes that {@link PacketBuffer2#writeCString} writes for the text: one CP1252 byte per
    * character and the closing zero.
    */
   public static int encodedLength(String text, int guard) {
      return text.length() + 1;
   }
}
