package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A world view as the manager (StateHolder) makes it; the data lives in Scene. Hidden views (the
 * views of world entities that are not drawn) are skipped by position lookups.
 */
public class PathInfo extends Scene {

   final LayoutMode mode;
   boolean hidden;
   /** The scene loaded into this view by the last rebuild, or null. */
   Scene loadedScene;

   public PathInfo(int id, int sizeX, int sizeY, int border, LayoutMode mode) {
      super(id, sizeX, sizeY, border);
      this.mode = mode;
   }

   public boolean isHidden(int guard) {
      return this.hidden;
   }

   public NodeDeque getQueue(int guard) {
      return this.ambientSounds;
   }

   public Scene getScene() {
      return this;
   }

   public int getPlane() {
      return -634207825 * this.plane;
   }

   /**
    * The NPCs of this view.
    */
   public List npcs() {
      List list = new ArrayList();
      Iterator iterator = this.npcs.iterator();
      while (iterator.hasNext()) {
         list.add(iterator.next());
      }
      return list;
   }

   /**
    * Drops everything the view holds; the manager calls it after the unload event.
    */
   public void destroy() {
      this.reset(0);
      this.loadedScene = null;
      this.unlink();
   }

   /**
    * Releases a view's actors: each player, NPC and world entity is unlinked from the view.
    */
   public static void release(PathInfo worldView, int guard) {
      if (worldView != null) {
         worldView.players.clear();
         worldView.npcs.clear();
         worldView.worldEntities.clear();
      }
   }

   /**
    * The view that holds a packed key (see TileItemImpl.sceneKey): the world view id.
    */
   public static PathInfo lookup(int key) {
      return client.worldViews == null ? null : StateHolder.lookupWorldView(client.worldViews, key, 0);
   }

   /**
    * Key under which a scene object's ops are kept: the tag without its flag bit.
    */
   public static long encodeKey(long tag) {
      return tag & ~524288L;
   }

   /**
    * Offset of world tile x, y on plane from the view's base, packed as plane << 28 | dx << 14 | dy,
    * or -1 when the tile is outside the view.
    */
   public static int computeOffset(PathInfo worldView, int x, int y, int plane, int guard) {
      int dx = x - 1129685275 * worldView.baseX;
      int dy = y - -1011578259 * worldView.baseY;
      if (dx < 0 || dy < 0 || dx >= 465364039 * worldView.sizeX || dy >= -74768297 * worldView.sizeY) {
         return -1;
      }
      return CoordConverter.pack(plane, dx, dy, 0);
   }
}
