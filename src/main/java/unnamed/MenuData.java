package unnamed;

import net.runelite.api.Menu;

/**
 * A menu as parallel arrays, one slot per entry: the client's right-click menu, or the sub-menu of
 * one of its entries. {@link MenuEntryProxy} is the host's view of one slot. The entry count is
 * stored encoded (read {@code * -1121321945}, write {@code * -1295273065}).
 */
public class MenuData implements Menu {
   /** Most entries a menu holds. */
   public static final int CAPACITY = 500;

   /** Number of entries; read {@code * -1121321945}. */
   public int menuCount;
   public final String[] options = new String[CAPACITY];
   public final String[] targets = new String[CAPACITY];
   public final int[] identifiers = new int[CAPACITY];
   /** Menu action of each entry; deprioritized entries hold it plus 2000. */
   public final int[] types = new int[CAPACITY];
   public final int[] param0s = new int[CAPACITY];
   public final int[] param1s = new int[CAPACITY];
   public final int[] itemIds = new int[CAPACITY];
   public final int[] worldViewIds = new int[CAPACITY];
   public final boolean[] forceLeftClicks = new boolean[CAPACITY];
   /** Sub-menu of each entry; only the top menu has them. */
   public final MenuData[] subMenus;
   /** Host views of the slots, made when first asked for. */
   public final MenuEntryProxy[] entries = new MenuEntryProxy[CAPACITY];

   /** A top menu (true) can hold sub-menus; a sub-menu (false) cannot. */
   public MenuData(boolean topLevel) {
      this.subMenus = topLevel ? new MenuData[CAPACITY] : null;
   }

   /**
    * Appends an entry and returns its slot, or -1 when the menu is full. The slot's force-left-click
    * flag and sub-menu start clear.
    */
   int insert(String option, String target, int type, int identifier, int param0, int param1, int itemId, boolean forceLeftClick, int worldViewId, byte guard) {
      int slot = this.menuCount * -1121321945;
      if (slot >= CAPACITY) {
         return -1;
      }
      this.options[slot] = option;
      this.targets[slot] = target;
      this.types[slot] = type;
      this.param0s[slot] = param0;
      this.param1s[slot] = param1;
      this.identifiers[slot] = identifier;
      this.itemIds[slot] = itemId;
      this.forceLeftClicks[slot] = forceLeftClick;
      this.worldViewIds[slot] = worldViewId;
      if (this.subMenus != null) {
         this.subMenus[slot] = null;
      }
      this.menuCount = (slot + 1) * -1295273065;
      return slot;
   }
}
