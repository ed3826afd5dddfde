package unnamed;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The world-map area renderer: draws an area's overlays and icons. Its overlay pass stood in
 * FrameClock, where the renaming left it; the rest of the class comes with the world map.
 */
public class MapRegionScene {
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
         int iconX = (int)(-831303928 * coord.tileX * scale + x - half);
         int iconY = (int)(size + y - scale * (-1595184503 * coord.tileY) - half);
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
