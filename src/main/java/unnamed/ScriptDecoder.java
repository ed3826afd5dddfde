package unnamed;

/**
 * Decodes the bytes of a client script (as the script archive stores them) into a
 * {@link ScriptDefinition}; the layout is the one {@link ScriptDefinition#decodeScript} reads.
 */
public class ScriptDecoder {
   ScriptDecoder() {
   }

   /** Decodes one script; the byte is the caller's guard. */
   public static ScriptDefinition decode(byte[] data, byte guard) {
      return ScriptDefinition.decodeScript(data);
   }
}
