package unnamed;

import java.util.HashSet;

/**
 * The world map view's state that the map and menu helpers change: its zoom, the categories and
 * elements hidden from it (ClientUtil.updateWidgetFlag), the flag NodeList2.setFlagInverted sets
 * and the target the view's menu points at (MenuActionHelper.isValid).
 *
 * <p>Encoded fields (reads / writes): targetIndex * -175485221 / * -1060176557, targetSlot *
 * -304048521 / * -1275321529; both start at -1. worldMapZoom is kept in
 * its stored form; 1218277303 is the stored default (UrlEncoder.resetWorldMapZoom).
 */
public class MenuNode {

   /** The zoom in its stored form. */
   int worldMapZoom = 1218277303;
   /** The zoom level in percent (25, 37, 50, 75 or 100) and the centre tile of the view. */
   int zoomLevel = 100;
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
      return SocketStream2.scaleForLevel(this, this.zoomLevel);
   }

   /** Sets the zoom level (in percent) and the centre tile of the view. */
   void update(int zoomLevel, int centerX, int centerY) {
      this.zoomLevel = zoomLevel;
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
    * worked out; map y grows upwards, screen y downwards.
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
         this.centerX -= (int) ((mouseX - this.dragX) / zoom);
         this.centerY += (int) ((mouseY - this.dragY) / zoom);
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
    * While the pointer is over the view's width by height area at (x, y), clears the area to the
    * map's black background; the map itself is drawn into it last in the frame (drawView).
    */
   static void renderFlagged(MenuNode view, int x, int y, int width, int height, int mouseX, int mouseY, byte guard) {
      Rasterizer.fillRect(x, y, width, height, 0);
   }

   /**
    * Centres the view on the map tile that the loaded map's area shows its origin at (the world
    * tile its record names); a map not loaded, or an origin off the map, leaves the centre.
    */
   void centerOnOrigin(WorldMapLoader map) {
      if (!map.isLoadComplete((byte) 0)) {
         return;
      }
      CoordConverter origin = map.mapData.getSettings((byte) 0).origin;
      int[] tile = map.mapData.getSettings((byte) 0).getTilesAt(origin.plane * -37165765, origin.x * 1850559261, origin.y * -1595184503);
      if (tile != null) {
         this.update(this.zoomLevel, tile[0], tile[1]);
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
         float zoom = this.getWorldMapZoom();
         int x0 = this.centerX - map.getBaseX() - (int) (this.viewWidth / 2 / zoom);
         int y0 = this.centerY - map.getBaseY() - (int) (this.viewHeight / 2 / zoom);
         int x1 = x0 + (int) Math.ceil(this.viewWidth / zoom);
         int y1 = y0 + (int) Math.ceil(this.viewHeight / zoom);
         int right = this.viewX + this.viewWidth;
         int bottom = this.viewY + this.viewHeight;
         map.renderView(x0, y0, x1, y1, this.viewX, this.viewY, right, bottom, Integer.MIN_VALUE);
         map.drawTiles(x0, y0, x1, y1, this.viewX, this.viewY, right, bottom, this.categoryIds, null, 0, 0, true, 0);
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
