package unnamed;

/**
 * Turns a player name into the key under which social lists and chat channels compare names.
 */
public class NameNormalizer {

   /**
    * Case, the characters that stand for a space ('_' and the no-break space) and spaces at the
    * ends or in runs make no difference to the key: they are folded to one lower-case form. A
    * null name, or one with nothing left, has no key (null), and the lists drop such a name. The
    * format is the name format of the host; the code gives it no rules of its own here.
    */
   public static String normalize(String name, Category format, int guard) {
      if (name == null) {
         return null;
      }

      StringBuilder key = new StringBuilder(name.length());
      boolean pendingSpace = false;
      for (int i = 0; i < name.length(); ++i) {
         char c = name.charAt(i);
         if (c == ' ' || c == '_' || c == '\u00a0') {
            pendingSpace = key.length() > 0;
         } else {
            if (pendingSpace) {
               key.append(' ');
               pendingSpace = false;
            }
            key.append(Character.toLowerCase(c));
         }
      }

      return key.length() == 0 ? null : key.toString();
   }

   /**
    * The name in the form shown to the host (the friends chat owner): the no-break spaces that the
    * server puts between words become plain spaces, as in PlayerEntity.getName. Null stays null.
    */
   static String normalizeName(String name, short guard) {
      return name == null ? null : name.replace('\u00a0', ' ');
   }
}
