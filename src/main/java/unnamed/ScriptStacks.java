package unnamed;

/**
 * The client-script interpreter's operand stacks. Each stack is one array here; the pointer of the
 * int stack is {@link GeOffer#lastUpdate} (read {@code * 1086968845}, write {@code * 1067489989})
 * and that of the long stack is LongStackIndex.pointer. Ops push with
 * {@code stack[(pointer += w) * r - 1] = v} and pop with {@code stack[(pointer -= w) * r]}.
 */
public class ScriptStacks {
   /** Int operand stack. */
   public static int[] intStack = new int[1000];
   /** Object operand stack: strings and the other non-numeric values. */
   public static Object[] objectStack = new Object[1000];
   /** Long operand stack. */
   public static long[] longStack = new long[1000];
   /** Height of {@link #objectStack}; read {@code * -958551551}, write {@code * -972663295}. */
   public static int stringPointer;

   ScriptStacks() {
   }
}
