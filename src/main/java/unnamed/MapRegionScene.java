package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.worldmap.WorldMapRegion;

/**
 * One square (64 by 64 tiles, a map region) of a loaded world map (host WorldMapRegion): its zone
 * blocks and icons, its tiles rendered per zoom into the shared cache, and the drawing and hit
 * tests of its icons. Its icon pass stood in FrameClock, where the renaming left it.
 */
public class MapRegionScene implements WorldMapRegion {
   /**
    * Rendered squares: the pixels of one square at one zoom, under
    * {@code zoom << 16 | regionX << 8 | regionY}, weighed by their size in bytes.
    */
   static ObjectCache cache = new ObjectCache(8 << 20, 256);

   /** The square's map region x; reads multiply by -2412383 (times 64 gives its first tile). */
   int reflectedQuad;
   /** The square's map region y; reads multiply by -2405717 (times 64 gives its first tile). */
   int regionY;
   final WorldMapArea settings;
   /** Shared sprites of the map's elements, by id. */
   final HashMap spriteMap;
   /** The square's zone blocks. */
   final List blocks = new ArrayList();
   /** The icons of the square, by their map position within it (tiles 0-63). */
   final HashMap iconsByKey = new HashMap();
   /** The zoom (pixels per tile) of the pixels last rendered into the cache. */
   int renderedZoom;

   MapRegionScene(int regionX, int regionY, WorldMapArea settings, HashMap spriteMap) {
      this.reflectedQuad = regionX * 464696161;
      this.regionY = regionY * -1924505597;
      this.settings = settings;
      this.spriteMap = spriteMap;
   }

   int getRegionX() {
      return this.reflectedQuad * -2412383;
   }

   int getRegionY() {
      return this.regionY * -2405717;
   }

   /**
    * Takes the square's content (see WorldMapData2.commonData): its blocks and its icons.
    */
   void loadRegion(Region2 node, HashMap commonData, byte guard) {
      List content = (List)commonData.get(WorldMapData2.regionKey(this.getRegionX(), this.getRegionY()));
      this.load(content != null ? content : List.of(node));
   }

   /**
    * Takes the content of a square without blocks (defaultContent) and the icons within it.
    */
   void loadEmpty(List defaultContent, HashMap commonData, int guard) {
      this.load(defaultContent);
      List content = (List)commonData.get(WorldMapData2.regionKey(this.getRegionX(), this.getRegionY()));
      if (content != null) {
         this.load(content);
      }
   }

   void load(List content) {
      for (Object item : content) {
         if (item instanceof Region2) {
            this.blocks.add(item);
         } else if (item instanceof WorldMapElement) {
            WorldMapElement icon = (WorldMapElement)item;
            int localX = icon.origin.x * 1850559261 - this.getRegionX() * 64;
            int localY = icon.origin.y * -1595184503 - this.getRegionY() * 64;
            this.iconsByKey.put(new CoordConverter(icon.origin.plane * -37165765, localX, localY), icon);
         }
      }
   }

   /** The square's icons. */
   List getElements(int guard) {
      return new ArrayList(this.iconsByKey.values());
   }

   List copyAllIcons() {
      return this.getElements(0);
   }

   /**
    * Moves every icon's screen anchor off screen, so that icons this frame does not place answer
    * no hit test.
    */
   void setFixed(byte guard) {
      for (Object icon : this.iconsByKey.values()) {
         ((WorldMapElement)icon).tileX = Integer.MIN_VALUE / 2 * -696326317;
         ((WorldMapElement)icon).tileY = Integer.MIN_VALUE / 2 * -2052125353;
      }
   }

   /** Draws the square's icons with its corner at (x, y), size pixels wide; see drawOverlays. */
   void drawIcons(int x, int y, int size, HashSet hidden, int guard) {
      drawOverlays(this, x, y, hidden, size);
   }

   void drawIconsSet(HashSet hidden, int x, int y) {
      drawOverlays(this, x, y, hidden, 64);
   }

   void onNullRegion(int x, int y, int size, int guard) {
      drawOverlays(this, x, y, new HashSet(), size);
   }

   /**
    * Rings the icons whose element id is in flashing, during the first half of each period
    * (flashCycle counts up; the same blink rule as WorldMapLoader.drawOverlayElements).
    */
   void drawFlashingIcons(HashSet flashing, int flashCycle, int period, int guard) {
      if (flashCycle % period >= period / 2) {
         return;
      }

      for (Object item : this.iconsByKey.values()) {
         WorldMapElement icon = (WorldMapElement)item;
         if (flashing.contains(icon.elementId)) {
            Rasterizer.drawCircle(icon.tileX * 429389019, icon.tileY * 129248871, 15, 16776960, 256);
         }
      }
   }

   /**
    * Places the icons as drawOverlays does, without drawing, and returns those whose icon or label
    * holds the point (pointX, pointY).
    */
   List findElementsAt(int x, int y, int size, int pointX, int pointY, byte guard) {
      LinkedList found = new LinkedList();
      float scale = (float)size / 64.0F;
      float half = (float)size / 128.0F;
      for (Object item : this.iconsByKey.entrySet()) {
         Map.Entry entry = (Map.Entry)item;
         CoordConverter coord = (CoordConverter)entry.getKey();
         WorldMapElement icon = (WorldMapElement)entry.getValue();
         int iconX = (int)(1850559261 * coord.x * scale + x - half);
         int iconY = (int)(size + y - scale * (-1595184503 * coord.y) - half);
         icon.tileX = -696326317 * iconX;
         icon.tileY = iconY * -2052125353;
         if (icon.containsTile(pointX, pointY, 0)) {
            found.add(icon);
         }
      }

      return found;
   }

   /**
    * Draws the element's icon and its label with the icon's anchor at (x, y); see
    * GameUtils.drawModel.
    */
   static void drawMapIcon(MapRegionScene scene, WorldMapElement element, int x, int y, float scale, short guard) {
      GameUtils.drawModel(scene, element, x, y, scale);
   }

   /**
    * Draws the element's icon sprite against the anchor (x, y): style picks the horizontal rule
    * and kind the vertical one, as in MapObject's hit tests (0 from the anchor on, 1 up to it, 2
    * centred).
    */
   void positionIcon(MapElement element, int x, int y, int guard) {
      Context2 sprite = element.getIcon(false);
      if (sprite == null) {
         return;
      }

      int left = x - sprite.dstWidth / 2;
      switch (element.style.value * 1259644439) {
         case 0:
            left = x;
            break;
         case 1:
            left = x - sprite.dstWidth;
            break;
      }

      int top = y - sprite.dstHeight / 2;
      switch (element.kind.value * 2047197221) {
         case 0:
            top = y;
            break;
         case 1:
            top = y - sprite.dstHeight;
            break;
      }

      sprite.drawAt(left, top);
   }

   /**
    * Gives the icon its label box (under the anchor, see MapObject.isWithinSpriteBounds) when it
    * has none yet, and draws the box's text in the client's font (LoginScreen.font) centred on
    * the anchor, standing on the box's bottom edge; nothing while no font is loaded.
    */
   void drawIconLabel(MapObject icon, MapElement element, int x, int y, float scale, int guard) {
      if (icon instanceof WorldMapElement && ((WorldMapElement)icon).label == null) {
         ((WorldMapElement)icon).label = this.buildIconLabel(element, 0);
      }
      UiElement label = icon.getSpriteByIndex(0);
      if (label != null && LoginScreen.font != null) {
         LoginScreen.drawCentred(label.label, x, y + label.top * -425430315);
      }
   }

   /**
    * The label box of an element's name: 6 pixels a character wide and one 12-pixel line high;
    * null when the element has no name.
    */
   UiElement buildIconLabel(MapElement element, int guard) {
      if (element.name == null || element.name.isEmpty()) {
         return null;
      }

      return new UiElement(element.name, element.name.length() * 6, 12, null);
   }

   /**
    * Renders the square's tiles at zoom pixels per tile into the cache, once per zoom: each tile
    * is painted in the colour of the floor definition its id names (layers[id - 1]) or, without
    * one, in a grey from its height, darkened by brightness. The blocks' tiles are read from
    * cacheArchive on first use; the square is kept only once all of them are in.
    */
   void renderToCache(int zoom, TileCache tileCache, MapLayer[] layers, Adapter cacheArchive, Adapter indexStore, double brightness) {
      this.renderedZoom = zoom;
      int key = zoom << 16 | (this.getRegionX() & 255) << 8 | this.getRegionY() & 255;
      if (ObjectCache.getCached(cache, key) != null) {
         return;
      }

      int side = 64 * zoom;
      PixelData pixels = new PixelData();
      pixels.data = new int[side * side];
      boolean complete = true;
      for (Object item : this.blocks) {
         Region2 block = (Region2)item;
         if (cacheArchive instanceof Archive2) {
            Region2.loadFromStore(block, (Archive2)cacheArchive);
         }

         if (!block.isComplete()) {
            complete = false;
            continue;
         }

         for (int tileX = 0; tileX < 64; ++tileX) {
            for (int tileY = 0; tileY < 64; ++tileY) {
               int id = block.underlayIds[0][tileX][tileY];
               int height = block.tileHeights[0][tileX][tileY];
               if (id == 0 && height == 0) {
                  continue;
               }

               int rgb;
               if (id > 0 && layers != null && id <= layers.length && layers[id - 1] != null) {
                  rgb = layers[id - 1].color;
               } else {
                  int grey = 255 - Math.min(height, 255);
                  rgb = grey << 16 | grey << 8 | grey;
               }

               int red = (int)((rgb >> 16 & 255) * brightness);
               int green = (int)((rgb >> 8 & 255) * brightness);
               int blue = (int)((rgb & 255) * brightness);
               int color = red << 16 | green << 8 | blue | (rgb == 0 ? 1 : 0);
               // Row 0 of the pixels is the square's top edge, the highest tile y.
               for (int row = 0; row < zoom; ++row) {
                  int offset = ((63 - tileY) * zoom + row) * side + tileX * zoom;
                  for (int col = 0; col < zoom; ++col) {
                     pixels.data[offset + col] = color;
                  }
               }
            }
         }
      }

      // A square whose tiles are still being fetched is rendered again on a later frame.
      if (complete) {
         cache.putWithSize(pixels, key, pixels.data.length * 4);
      }
   }

   /**
    * Draws the square's rendered pixels with its top-left corner at (x, y), scaled to size by
    * size pixels.
    */
   void drawTile(int x, int y, int size, int guard) {
      int zoom = this.renderedZoom;
      int key = zoom << 16 | (this.getRegionX() & 255) << 8 | this.getRegionY() & 255;
      PixelData pixels = (PixelData)ObjectCache.getCached(cache, key);
      if (pixels == null || size <= 0) {
         return;
      }

      int side = 64 * zoom;
      int[] scaled = new int[size * size];
      for (int row = 0; row < size; ++row) {
         for (int col = 0; col < size; ++col) {
            scaled[row * size + col] = pixels.data[row * side / size * side + col * side / size];
         }
      }

      Rasterizer.drawImage(scaled, x, y, size, size);
   }

   /**
    * Tile positions are scaled by size/64 and the y axis is flipped within the box. Subtracting
    * size/128 centres each icon. For example, size 128 gives scale 2 and offset 1.
    */
   public static void drawOverlays(MapRegionScene scene, int x, int y, HashSet hidden, int size) {
      if(scene == null) {
         scene.drawIconsSet(hidden, x, x);
      }

      float scale = (float)size / 64.0F;
      float half = (float)size / 128.0F;
      for(Map.Entry entry : (Set<Map.Entry>)scene.iconsByKey.entrySet()) {
         CoordConverter coord = (CoordConverter)entry.getKey();
         int iconX = (int)(1850559261 * coord.x * scale + x - half);
         int iconY = (int)(size + y - scale * (-1595184503 * coord.y) - half);
         WorldMapElement element = (WorldMapElement)entry.getValue();
         if(null != element && WorldMapElement.isValid(element, -1231880151)) {
            // The element keeps its on-screen position. Any earlier value is overwritten on every
            // draw.
            element.tileX = -696326317 * iconX;
            element.tileY = iconY * -2052125353;
            // Icons whose type index is in hidden are positioned but not drawn.
            if(!hidden.contains(CacheTimeUtil.lookupCached(element.lookupType(-1059418021), -972663295).toIndex(1456919063))) {
               MapRegionScene.drawMapIcon(scene, element, iconX, iconY, scale, (short)-24071);
            }
         }
      }

   }
}
