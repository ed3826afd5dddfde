package unnamed;

/**
 * Adds entries to the sub-menu of an entry of the client's right-click menu (ContextMenuBuilder).
 */
public class Filter {

   /**
    * Appends an entry to the sub-menu of slot menuId of client.menuState, making the sub-menu on
    * first use. The arguments go to {@link MenuData#insert} in its order; a slot the menu does not
    * hold adds nothing.
    */
   static void addEntry(int menuId, String option, String target, int type, int identifier, int param0, int param1, int itemId, int worldViewId, int guard) {
      MenuData menu = client.menuState;
      if (menuId < 0 || menuId >= menu.menuCount * -1121321945 || menu.subMenus == null) {
         return;
      }
      MenuData subMenu = menu.subMenus[menuId];
      if (subMenu == null) {
         subMenu = menu.subMenus[menuId] = new MenuData(false);
      }
      subMenu.insert(option, target, type, identifier, param0, param1, itemId, false, worldViewId, (byte) 0);
   }
}
