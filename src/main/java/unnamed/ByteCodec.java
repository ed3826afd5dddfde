package unnamed;

/**
 * Static helpers reached under this name: the decoding of one CP1252 byte, which the param
 * definition decoder uses for its type character, and the clearing of the param definition cache.
 */
public class ByteCodec {

   /** The character of one CP1252 byte; a byte that CP1252 leaves undefined gives '?'. */
   public static char decodeChar(byte value, byte guard) {
      char ch = new String(new byte[] {value}, PacketBuffer2.CP1252).charAt(0);
      return ch == '\ufffd' ? '?' : ch;
   }

   /** Empties the param definition cache. */
   public static void clearCache(byte guard) {
      ConfigDefinition.cache.clear();
   }
}
