package unnamed;

/**
 * Turns a clan member's name into the key form under which the social lists compare names.
 */
public class StringCodec {

   /** The name's key; see {@link NameNormalizer#normalize}. */
   static String convert(String name, byte guard) {
      return NameNormalizer.normalize(name, null, guard);
   }
}
