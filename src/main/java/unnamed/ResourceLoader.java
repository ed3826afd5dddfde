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
}
