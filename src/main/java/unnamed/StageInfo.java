package unnamed;

/**
 * The client's start-up stage; below 3 the client is still starting.
 */
public class StageInfo {
   /** Stored encoded: reads multiply by -226351927, writes by -1838729863. */
   static int stage;
}
