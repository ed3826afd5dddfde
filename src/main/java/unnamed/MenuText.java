package unnamed;

/**
 * Text pieces of menu entries. The texts are kept in the client's encoded string tables, which
 * are not decoded here; the holders start empty, as the other text holders (ArrayMath).
 */
public class MenuText {
   /** Put around the combat level of an NPC entry. */
   public static String levelOpen = "";
   public static String levelClose = "";
   /** Put between the selected item or spell and the target of a use entry. */
   public static String separator = "";
   /** The option of the walk entry (menu action 23). */
   public static String walk = "";

   MenuText() {
   }
}
