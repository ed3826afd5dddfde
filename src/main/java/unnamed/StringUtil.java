package unnamed;

/**
 * The size byte that packets write before a name: the same measure as
 * StringEncoding.encodedLength (one CP1252 byte per character and the closing zero).
 */
public class StringUtil extends StringEncoding {

   public static int measureKey(String text, int guard) {
      return encodedLength(text, guard);
   }
}
