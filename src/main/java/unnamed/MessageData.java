package unnamed;

/**
 * Something with a name, as the chat and social code reads it.
 */
public class MessageData {
   String name;

   public String getName(int guard) {
      return this.name;
   }

   public String getDisplayName() {
      return this.name;
   }
}
