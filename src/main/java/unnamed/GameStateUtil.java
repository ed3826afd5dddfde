package unnamed;

/**
 * Holder of statics that the files reach under this name.
 */
public class GameStateUtil {

   /** The enum value that the script ops of PlayerSync look up, send and push. */
   static EnumFlag scratchBuffer;

   /** The table that Mode.getTable hands out. */
   int[][] table;

   /**
    * Refreshes every interface after a friend or ignore list change; the same job as
    * PathGrid.refreshAllWidgets.
    */
   static void refreshAllWidgets(int guard) {
      PathGrid.refreshAllWidgets(guard);
   }
}
