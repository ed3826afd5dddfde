package unnamed;

import java.util.HashSet;

/**
 * The world map view's state that the map and menu helpers change: its zoom, the categories and
 * elements hidden from it (ClientUtil.updateWidgetFlag), the flag NodeList2.setFlagInverted sets
 * and the target the view's menu points at (MenuActionHelper.isValid).
 *
 * <p>Encoded fields (reads / writes): targetIndex * -175485221 / * -1060176557, targetSlot *
 * -304048521 / * -1275321529; both start at -1. worldMapZoom (the zoom level in percent) *
 * -1243526131 / * 1848763077; its stored default 1218277303 (UrlEncoder.resetWorldMapZoom) is
 * level 75, as an odd stored value decodes to an odd level.
 */
public class MenuNode {

   /** The zoom level in percent (25, 37, 50, 75 or 100), stored encoded. */
   int worldMapZoom = 1218277303;
   /** The zoom levels that a turn of the wheel over the view steps through (SocketStream2.scaleForLevel). */
   static final int[] ZOOM_LEVELS = {25, 37, 50, 75, 100};
   /** The centre tile of the view. */
   int centerX;
   int centerY;
   /** Ids of the hidden categories and of the hidden elements. */
   final HashSet categoryIds = new HashSet();
   final HashSet elementIds = new HashSet();
   /** Set when the hidden sets changed: the shown elements are worked out again on the next draw. */
   boolean elementsDirty;
   boolean flag;
   /** Index and slot of the target option, -1 for none. */
   int targetIndex = 1060176557;
   int targetSlot = 1275321529;

   MenuNode() {
   }

   /** Hides (enabled false) or shows the category and every element in it. */
   void setFlag(int category, boolean enabled) {
      ClientUtil.updateWidgetFlag(this, category, enabled);
   }

   /** Marks the shown elements to be worked out again after the hidden sets changed. */
   void refreshElements(int guard) {
      this.elementsDirty = true;
   }

   /** The same as refreshElements. */
   void refresh() {
      this.refreshElements(0);
   }

   /** Pixels per tile edge at the view's zoom level (SocketStream2.scaleForLevel). */
   public float getWorldMapZoom() {
      return SocketStream2.scaleForLevel(this, this.worldMapZoom * -1243526131);
   }

   /** Sets the zoom level (in percent) and the centre tile of the view. */
   void update(int zoomLevel, int centerX, int centerY) {
      this.worldMapZoom = zoomLevel * 1848763077;
      this.centerX = centerX;
      this.centerY = centerY;
   }

   /**
    * Whether the last interface pass reached a shown world-map component (updateHover; the pass
    * clears it first), with the area that component shows the view in; each frame draws the view
    * there while it is open (drawView).
    */
   boolean open;
   int viewX;
   int viewY;
   int viewWidth;
   int viewHeight;

   /** The tile under the pointer while it is over the view, -1 when it is not. */
   int hoverX = -1;
   int hoverY = -1;
   /** The pointer position of the last button update while a button was held, -1 for none. */
   int dragX = -1;
   int dragY = -1;

   /**
    * The interface pass reaches a shown world-map component (SceneRenderer, content type 1400):
    * the view opens in its width by height area at (x, y), and the tile under the pointer is
    * worked out; map y grows upwards, screen y downwards. A turn of the wheel over the view (the
    * pass's cursor) steps the zoom one level in (up) or out (down), within ZOOM_LEVELS.
    */
   void updateHover(int mouseX, int mouseY, boolean inside, int x, int y, int width, int height, int guard) {
      this.open = true;
      this.viewX = x;
      this.viewY = y;
      this.viewWidth = width;
      this.viewHeight = height;
      if (!inside) {
         this.hoverX = -1;
         this.hoverY = -1;
         return;
      }
      int wheel = ItemHelpers.cacheStore.cursor.getWheelRotation(0);
      int level = java.util.Arrays.binarySearch(ZOOM_LEVELS, this.worldMapZoom * -1243526131) - Integer.signum(wheel);
      if (wheel != 0 && level >= 0 && level < ZOOM_LEVELS.length) {
         this.update(ZOOM_LEVELS[level], this.centerX, this.centerY);
      }
      float zoom = this.getWorldMapZoom();
      this.hoverX = this.centerX + (int) ((mouseX - x - width / 2) / zoom);
      this.hoverY = this.centerY - (int) ((mouseY - y - height / 2) / zoom);
   }

   /**
    * While a button is held over the view, the pointer drags the map: the centre moves against
    * the pointer by its movement in tiles. A click ends the drag.
    */
   void updateButtons(int mouseX, int mouseY, boolean held, boolean clicked, int guard) {
      if (held && this.dragX != -1) {
         float zoom = this.getWorldMapZoom();
         int tilesX = (int) ((mouseX - this.dragX) / zoom);
         int tilesY = (int) ((mouseY - this.dragY) / zoom);
         this.centerX -= tilesX;
         this.centerY += tilesY;
         mouseX = this.dragX + Math.round(tilesX * zoom);
         mouseY = this.dragY + Math.round(tilesY * zoom);
      }
      if (held && !clicked) {
         this.dragX = mouseX;
         this.dragY = mouseY;
      } else {
         this.dragX = -1;
         this.dragY = -1;
      }
   }

   /**
    * The pointer is over the view's width by height area at (x, y): each map icon under it
    * (WorldMapLoader.collectTileElements over the view's tiles) gets a menu entry for each label
    * of its element, labels 0 to 4 as menu actions 1008 to 1012 (label 0 on top), with the
    * element's name as target, in the current world view; the entry's identifier is the element,
    * its params the icon's map and world positions (the menu action hands them to send). Icons
    * of hidden elements (elementIds) give none.
    */
   static void renderFlagged(MenuNode view, int x, int y, int width, int height, int mouseX, int mouseY, byte guard) {
      WorldMapLoader map = client.worldMapLoader;
      if (map == null) {
         return;
      }
      int[] tiles = view.tileRange(map, width, height);
      for (Object item : map.collectTileElements(tiles[0], tiles[1], tiles[2], tiles[3], x, y, width, height, mouseX, mouseY, 1620479781)) {
         WorldMapElement icon = (WorldMapElement)item;
         MapElement element = CacheTimeUtil.lookupCached(icon.elementId, -972663295);
         if (view.elementIds.contains(icon.elementId)) {
            continue;
         }
         for (int label = element.labels.length - 1; label >= 0; --label) {
            if (element.labels[label] != null) {
               GameUtils.sendRequest(element.labels[label], element.name == null ? "" : element.name, 1008 + label, icon.elementId, icon.origin.packed(), icon.coord.packed(), -1, false, client.currentId * 919109735, -1151427448);
            }
         }
      }
   }

   /**
    * The tiles (x0, y0, x1, y1, from the map's base) that a width by height area shows around the
    * centre tile at the view's zoom.
    */
   int[] tileRange(WorldMapLoader map, int width, int height) {
      float zoom = this.getWorldMapZoom();
      int x0 = this.centerX - map.getBaseX() - (int) (width / 2 / zoom);
      int y0 = this.centerY - map.getBaseY() - (int) (height / 2 / zoom);
      return new int[] {x0, y0, x0 + (int) Math.ceil(width / zoom), y0 + (int) Math.ceil(height / zoom)};
   }

   /**
    * Centres the view on the map tile that the loaded map's area shows its origin at (the world
    * tile its record names), at the default zoom; a map not loaded leaves the view, an origin off
    * the map its centre.
    */
   void centerOnOrigin(WorldMapLoader map) {
      if (!map.isLoadComplete((byte) 0)) {
         return;
      }
      UrlEncoder.resetWorldMapZoom(this);
      CoordConverter origin = map.mapData.getSettings((byte) 0).origin;
      int[] tile = map.mapData.getSettings((byte) 0).getTilesAt(origin.plane * -37165765, origin.x * 1850559261, origin.y * -1595184503);
      if (tile != null) {
         this.update(this.worldMapZoom * -1243526131, tile[0], tile[1]);
      }
   }

   /**
    * Draws the view while a component shows it: its area is cleared to the map's black
    * background, then the loaded map's squares and icons (but those of hidden categories) are
    * drawn around the centre tile at the view's zoom, clipped to the area (the map's renderView
    * and drawTiles, map y upwards).
    */
   void drawView(WorldMapLoader map) {
      if (!this.open) {
         return;
      }
      int[] clip = new int[4];
      Rasterizer.saveClip(clip);
      Rasterizer.setClip(this.viewX, this.viewY, this.viewX + this.viewWidth, this.viewY + this.viewHeight);
      Rasterizer.fillRect(this.viewX, this.viewY, this.viewWidth, this.viewHeight, 0);
      if (map != null && map.isLoadComplete((byte) 0)) {
         int[] tiles = this.tileRange(map, this.viewWidth, this.viewHeight);
         int right = this.viewX + this.viewWidth;
         int bottom = this.viewY + this.viewHeight;
         map.renderView(tiles[0], tiles[1], tiles[2], tiles[3], this.viewX, this.viewY, right, bottom, Integer.MIN_VALUE);
         map.drawTiles(tiles[0], tiles[1], tiles[2], tiles[3], this.viewX, this.viewY, right, bottom, this.categoryIds, null, 0, 0, true, 0);
      }
      Rasterizer.restoreClip(clip);
   }

   /**
    * Runs option action (1008 to 1012: labels 0 to 4 of the element) of world-map element
    * elementId, shown at position for the world tile world: the view keeps element and option as
    * its target (targetIndex, targetSlot), which MenuActionHelper.isValid tests.
    */
   void send(int action, int elementId, Coordinate position, Coordinate world, byte guard) {
      this.targetIndex = elementId * -1060176557;
      this.targetSlot = (action - 1008) * -1275321529;
   }
}
