package unnamed;

/**
 * Config under the name CacheNode reads the login username with, and the reader of the packed
 * chat texts of player sync.
 */
public class Config2 extends Config {

   /**
    * Reads a chat text packed as ClientPreferences.writeString packs it: the character count as a
    * smart, then the codec's bytes, which unpack to one CP1252 byte per character.
    */
   static String readEncodedString(PacketBuffer2 buffer, int guard) {
      int length = buffer.readSmart(0);
      if (length > 32767) {
         length = 32767;
      }

      byte[] bytes = new byte[length];
      buffer.pos += Codec.encoder.decode(buffer.buf, buffer.pos * -288102741, bytes, 0, length, guard) * 1044177923;
      return CollisionMap2.decodeLatin1(bytes, 0, length, 0);
   }
}
