package unnamed;

import java.nio.charset.Charset;

/**
 * Character tables: the base-37 name alphabet and the CP1252 characters of bytes 128 to 159.
 */
public class CharTable {

   /**
    * Digit values of base-37 names as ChannelCodec.hashName gives them: 0 for any other character
    * (shown as '_'), 1 to 26 for the letters and 27 to 36 for the digits.
    */
   static final char[] CHARS = new char[37];

   /**
    * The CP1252 character of each byte 128 to 159, or 0 where CP1252 has none.
    */
   static final char[] CHARACTERS = new char[32];

   static {
      CHARS[0] = '_';
      for (int i = 0; i < 26; ++i) {
         CHARS[1 + i] = (char)('a' + i);
      }
      for (int i = 0; i < 10; ++i) {
         CHARS[27 + i] = (char)('0' + i);
      }

      byte[] bytes = new byte[32];
      for (int i = 0; i < 32; ++i) {
         bytes[i] = (byte)(128 + i);
      }
      String decoded = new String(bytes, Charset.forName("windows-1252"));
      for (int i = 0; i < 32; ++i) {
         char c = decoded.charAt(i);
         CHARACTERS[i] = c == '\ufffd' || c < 160 ? 0 : c;
      }
   }
}
