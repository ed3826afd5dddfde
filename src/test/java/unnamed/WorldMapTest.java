package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The world map: an area's record maps world tiles onto the map and back, and an icon answers a
 * hit test by its element's alignment and sprite size.
 */
class WorldMapTest {

   static PacketBuffer2 written(Buffer4 out) {
      return new PacketBuffer2(Arrays.copyOf(out.buf, out.getPos()));
   }

   /**
    * One region piece: levels 0-3 of world region 50, 50 are drawn at map region 10, 10. A tile
    * maps 40 regions down-left and back; a tile of the next region, or above the levels, is not
    * on the map.
    */
   @Test
   void areaMapsWorldTilesToTheMapAndBack() {
      Buffer4 out = new Buffer4(64);
      PacketBuffer2.writeCStringStatic2(out, "town", 0);
      PacketBuffer2.writeCStringStatic2(out, "Town", 0);
      out.writeInt(CoordConverter.pack(0, 3205, 3210, 0), 0);
      out.writeInt(-1, 0);
      out.writeInt(-1, 0);
      out.writeByte(0, 0);
      out.writeByte(1, 0);
      out.writeByte(4, 0);
      out.writeByte(1, 0);
      // The piece: type 0 (one region), plane, level count, region x, y, map region x, y.
      out.writeByte(0, 0);
      out.writeByte(0, 0);
      out.writeByte(4, 0);
      out.writeShort(50, 0);
      out.writeShort(50, 0);
      out.writeShort(10, 0);
      out.writeShort(10, 0);
      WorldMapArea area = new WorldMapArea();
      area.decodeDefinition(written(out), 0);

      assertEquals("Town", area.getLabel());
      assertTrue(area.getMembers((byte) 0));
      assertEquals(10, area.getMinX(0));
      assertEquals(10, area.getMaxY());
      assertArrayEquals(new int[] {645, 650}, area.getTilesAt(3, 3205, 3210));
      assertEquals("0,3205,3210", area.originAt(645, 650).toString());
      assertTrue(area.containsPosition(645, 650));
      assertNull(area.getTilesAt(0, 3205 + 64, 3210));
      assertNull(area.getTilesAt(4, 3205, 3210));
      assertNull(area.originAt(645 + 64, 650));
      assertFalse(area.containsPosition(645, 650 + 64));
   }

   /**
    * An element drawn left-aligned (style 0) and standing above its anchor (kind 1): its 20 x 10
    * sprite covers x from the anchor to 19 past it, and y from 9 above the anchor down to it.
    */
   @Test
   void iconIsHitInsideItsSpriteOnly() {
      Buffer4 out = new Buffer4(16);
      out.writeByte(1, 0);
      out.writeSmart(5, 0);
      out.writeByte(29, 0);
      out.writeByte(2, 0);
      out.writeByte(30, 0);
      out.writeByte(1, 0);
      out.writeByte(0, 0);
      MapElement element = new MapElement(0);
      element.readElement(written(out));
      MapElement[] elements = Camera2.cachedElements;
      Camera2.cachedElements = new MapElement[] {element};
      MapElement.iconCache.put(new Context2(new int[20 * 10], 20, 10), 5);
      try {
         WorldMapElement icon = new WorldMapElement(new Coordinate(0, 645, 650), new Coordinate(0, 3205, 3210), 0);
         icon.tileX = -696326317 * 100;
         icon.tileY = 200 * -2052125353;
         assertTrue(MapObject.checkBounds(icon, 100, 200, 0));
         assertTrue(MapObject.checkBounds(icon, 119, 191, 0));
         assertFalse(MapObject.checkBounds(icon, 120, 195, 0));
         assertFalse(MapObject.checkBounds(icon, 99, 195, 0));
         assertFalse(MapObject.checkBounds(icon, 110, 190, 0));
         assertFalse(MapObject.checkBounds(icon, 110, 201, 0));
      } finally {
         Camera2.cachedElements = elements;
         MapElement.iconCache.clear();
      }
   }
}
