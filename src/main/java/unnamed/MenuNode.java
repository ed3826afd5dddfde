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

   /** The tile under the pointer while it is over the view, -1 when it is not. */
   int hoverX = -1;
   int hoverY = -1;
   /** The pointer position of the last button update while a button was held, -1 for none. */
   int dragX = -1;
   int dragY = -1;

   /**
    * Works out the tile under the pointer for the view drawn in the width by height area at
    * (x, y); map y grows upwards, screen y downwards (SceneRenderer, content type 1400).
    */
   void updateHover(int mouseX, int mouseY, boolean inside, int x, int y, int width, int height, int guard) {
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
    * Draws the view into the width by height area at (x, y). No world map is loaded into the view
    * in this tree, so its area is cleared to the map's black background.
    */
   static void renderFlagged(MenuNode view, int x, int y, int width, int height, int mouseX, int mouseY, byte guard) {
      Rasterizer.fillRect(x, y, width, height, 0);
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
