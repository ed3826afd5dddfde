package unnamed;

/**
 * A player name together with its normalized key: the name under which the social lists, chat
 * channels and player records hold a player. It is a NameKey, so it compares, hashes and looks up
 * by key exactly as the social tables do.
 */
public class DisplayName extends NameKey {

   /**
    * The key is normalized by the rules of the given name format (the host's login type).
    */
   public DisplayName(String name, Category format) {
      super(name, format);
   }

   public DisplayName(String name) {
      super(name);
   }

   /**
    * The name as typed and shown, which the chat channels match case-insensitively; null for a
    * null argument.
    */
   public static String normalize(NameKey name, int guard) {
      return name == null ? null : name.getName();
   }

   /**
    * The name as typed and shown, the same as getName.
    */
   public String getText() {
      return this.name;
   }
}
