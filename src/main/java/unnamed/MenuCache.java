package unnamed;

import java.util.function.Consumer;

/**
 * The menu entry that was last clicked, kept so that the click can still be handled when the menu
 * was rebuilt between the click and its handling (ObjectList.handleMenuClick puts it back into
 * the menu); and an archive whose cache is dropped with the others.
 */
public class MenuCache {
   /** The remembered entry, or null. */
   public static Entry cachedEntry;
   /** An archive cleared with the others in TileItemImpl.clearCaches. */
   public static Adapter archive;

   MenuCache() {
   }

   /** Forgets the remembered entry. */
   public static void clearCache(int guard) {
      cachedEntry = null;
   }

   /** The values of one menu entry and the host's click handler of it. */
   public static final class Entry {
      final int action;
      final int id;
      final String option;
      final String target;
      final int param0;
      final int param1;
      final int flag;
      final int world;
      /** The host's handler of the entry, carried over to the rebuilt entry. */
      public final Consumer callback;

      public Entry(int param0, int param1, int action, int id, int flag, int world, String option, String target, Consumer callback) {
         this.param0 = param0;
         this.param1 = param1;
         this.action = action;
         this.id = id;
         this.flag = flag;
         this.world = world;
         this.option = option;
         this.target = target;
         this.callback = callback;
      }

      public int getAction() {
         return this.action;
      }

      public int getId() {
         return this.id;
      }

      public String getOption() {
         return this.option;
      }

      public String getTarget() {
         return this.target;
      }

      public int getParam0() {
         return this.param0;
      }

      public int getParam1() {
         return this.param1;
      }

      public int getFlag() {
         return this.flag;
      }

      public int getWorld() {
         return this.world;
      }
   }
}
