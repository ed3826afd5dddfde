package unnamed;

/**
 * A chat message, kept by id and chained in arrival order through next3. The class also holds
 * the client's preferences: one field, read as Cleanup.preferences too (Cleanup extends Storage).
 */
public class Storage extends LinkedNode {
   /** The preferences that are loaded at start and saved on change. */
   static ClientPreferences preferences;
   /** Message id. Stored encoded: reads multiply by 1516650783, writes by 1191967455. */
   int id;
   /** Chat type. Stored encoded: reads multiply by -1361546883, writes by -608940075. */
   int type;
   String sender;
   String prefix;
   String text;
}
