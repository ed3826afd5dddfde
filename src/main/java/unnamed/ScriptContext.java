package unnamed;

/**
 * The running client's interface manager, as the menu actions and script ops reach it.
 */
public class ScriptContext {
   /** Set by the client when it makes its interface manager. */
   public static SceneController current;

   /**
    * How many chat lines of one chat type the client keeps (script op 5017); 0 for a type that
    * has had no line.
    */
   static int resolve(int chatType, int guard) {
      MessageBuffer lines = (MessageBuffer) IndexCache.buffers.get(chatType);
      return lines == null ? 0 : lines.count;
   }

   ScriptContext() {
   }
}
