package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The data of one world map as read from its MAP_DATA and REGION_DATA files: the area (with its
 * pieces and bounds), the icons placed on it and its zone blocks.
 * <p>
 * The MAP_DATA file is the area record (WorldMapArea.decodeDefinition), then an icon count (short)
 * and per icon its element id (short), its map position and its world position (packed ints, see
 * CoordConverter). The REGION_DATA file is a block count (short) and per block a zone-block header
 * (WorldPosition.readFull); the blocks' tiles are read later from the archive group the header
 * names.
 * <p>
 * After the prepare steps, regions holds one block per 64-tile map region (the one WorldMapLoader
 * makes the region's square from), and commonData the content of each region by
 * {@link #regionKey}: all its blocks and the icons within it.
 */
public class WorldMapData2 {

   WorldMapArea settings;
   LinkedList regions = new LinkedList();
   LinkedList icons = new LinkedList();
   HashMap commonData = new HashMap();
   /** The content of a region that has no blocks: none. */
   final LinkedList defaultRegion = new LinkedList();
   int minRegionX;
   int minRegionY;
   int maxRegionX;
   int maxRegionY;

   WorldMapData2() {
   }

   /**
    * Reads both files. A missing or short file throws IllegalStateException, which
    * WorldMapLoader takes as "no map".
    */
   void decode(Buffer4 mapBuffer, Buffer4 regionBuffer, int archiveId, boolean preload, int guard) {
      if (mapBuffer.buf == null || regionBuffer.buf == null) {
         throw new IllegalStateException();
      }

      try {
         this.settings = new WorldMapArea();
         this.settings.decodeDefinition(mapBuffer, archiveId);
         int iconCount = PacketBuffer2.readUnsignedShortStatic(mapBuffer, 431102802);
         for (int i = 0; i < iconCount; ++i) {
            int elementId = PacketBuffer2.readUnsignedShortStatic(mapBuffer, 431102802);
            Coordinate position = new Coordinate(mapBuffer.readInt(0));
            Coordinate world = new Coordinate(mapBuffer.readInt(0));
            this.icons.add(new WorldMapElement(position, world, elementId));
         }

         int blockCount = PacketBuffer2.readUnsignedShortStatic(regionBuffer, 431102802);
         for (int i = 0; i < blockCount; ++i) {
            WorldPosition block = new WorldPosition();
            block.readFull(regionBuffer, 0);
            this.regions.add(block);
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         throw new IllegalStateException(e);
      }
   }

   /** The key of map region (x, y) in commonData. */
   static int regionKey(int regionX, int regionY) {
      return regionX << 16 | regionY;
   }

   List contentOf(int regionX, int regionY) {
      LinkedList content = (LinkedList)this.commonData.get(regionKey(regionX, regionY));
      if (content == null) {
         content = new LinkedList();
         this.commonData.put(regionKey(regionX, regionY), content);
      }

      return content;
   }

   /**
    * Files every block under its map region and keeps the first block of each region in regions.
    */
   void prepareRegions(int guard) {
      LinkedList firsts = new LinkedList();
      for (Iterator it = this.regions.iterator(); it.hasNext();) {
         Region2 block = (Region2)it.next();
         List content = this.contentOf(Region2.getMaxLevel(block, 0), block.getLevel());
         if (content.stream().noneMatch(Region2.class::isInstance)) {
            firsts.add(block);
         }

         content.add(block);
      }

      this.regions = firsts;
   }

   /** Files every icon under the map region of its map position. */
   void prepareIcons(int guard) {
      for (Iterator it = this.icons.iterator(); it.hasNext();) {
         WorldMapElement icon = (WorldMapElement)it.next();
         this.contentOf(icon.origin.x * 1850559261 >> 6, icon.origin.y * -1595184503 >> 6).add(icon);
      }
   }

   /** The region bounds: the area's, widened to take in every block. */
   void prepareBounds(int guard) {
      this.minRegionX = this.settings.getMinX(0);
      this.maxRegionX = this.settings.getMaxX();
      this.minRegionY = this.settings.getMinY();
      this.maxRegionY = this.settings.getMaxY();
      for (Iterator it = this.regions.iterator(); it.hasNext();) {
         Region2 block = (Region2)it.next();
         this.minRegionX = Math.min(this.minRegionX, Region2.getMaxLevel(block, 0));
         this.maxRegionX = Math.max(this.maxRegionX, Region2.getMaxLevel(block, 0));
         this.minRegionY = Math.min(this.minRegionY, block.getLevel());
         this.maxRegionY = Math.max(this.maxRegionY, block.getLevel());
      }

      if (this.minRegionX > this.maxRegionX) {
         this.minRegionX = this.maxRegionX = 0;
      }

      if (this.minRegionY > this.maxRegionY) {
         this.minRegionY = this.maxRegionY = 0;
      }
   }

   int getMinRegionX(int guard) {
      return this.minRegionX;
   }

   int getMaxRegionX(byte guard) {
      return this.maxRegionX;
   }

   WorldMapArea getSettings(byte guard) {
      return this.settings;
   }

   /** The most levels any block has, at least 1. */
   int getPlaneCount(int guard) {
      int planes = 1;
      for (Object content : this.commonData.values()) {
         for (Object item : (List)content) {
            if (item instanceof Region2) {
               planes = Math.max(planes, ((Region2)item).sizeX * -289750993);
            }
         }
      }

      return planes;
   }
}
