package unnamed;

/**
 * The running client's interface manager, as the menu actions and script ops reach it.
 */
public class ScriptContext {
   /** Set by the client when it makes its interface manager. */
   public static SceneController current;

   ScriptContext() {
   }
}
