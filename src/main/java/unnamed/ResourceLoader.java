package unnamed;

/**
 * Loads resources by key: a client script bound to a trigger key ({@code id + (kind << 8)},
 * {@link PacketType#lookupKey}), as {@link ScriptDefinition#findScript} tries the keys in turn.
 */
public class ResourceLoader {
   ResourceLoader() {
   }

   /** The script stored under the name of {@code key}, or null. */
   public static ScriptDefinition loadResource(int key, int id, int guard) {
      return ScriptDefinition.getScriptByKey(key, id);
   }

   /** The current loader; the client state reader drops it with the resource cache. */
   static ResourceLoader loader;

   /**
    * Sets the client's game state (e.g. 20 while connecting, 25 while the world loads);
    * client.gameState is stored encoded (writes multiply by -1066431517).
    */
   static void setGameState(int state, int guard) {
      client.gameState = state * -1066431517;
   }

   /** The same as setGameState (same guard): the loading stage is the game state. */
   static void setStage(int state, int guard) {
      setGameState(state, guard);
   }
}
