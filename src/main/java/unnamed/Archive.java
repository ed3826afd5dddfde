package unnamed;

import java.io.IOException;

/**
 * One archive of the disk cache. The index file holds six bytes per group (size and first
 * sector, three bytes each); the data file, shared by every archive, holds the groups as chains of
 * 520-byte sectors. A sector starts with the group id (two bytes, or four for ids above 65535),
 * the part number (two bytes), the next sector (three bytes) and the archive id (one byte).
 */
public final class Archive {

   static final int SECTOR_SIZE = 520;
   /**
    * Shared scratch sector; every use holds the data file's lock.
    */
   static final byte[] sector = new byte[SECTOR_SIZE];

   final int id;
   final StreamBuffer dataFile;
   final StreamBuffer indexFile;
   /**
    * Largest group accepted on read.
    */
   final int maxSize;

   public Archive(int id, StreamBuffer dataFile, StreamBuffer indexFile, int maxSize) {
      this.id = id;
      this.dataFile = dataFile;
      this.indexFile = indexFile;
      this.maxSize = maxSize;
   }

   /**
    * The stored bytes of group, or null when the archive has none or the chain is broken.
    */
   static byte[] readBytes(Archive archive, int group, int guard) {
      synchronized (archive.dataFile) {
         try {
            if (archive.indexFile.getLimit() < 6L * group + 6)
               return null;
            archive.indexFile.seek(6L * group);
            archive.indexFile.readRange(sector, 0, 6, 0);
            int size = (sector[0] & 0xff) << 16 | (sector[1] & 0xff) << 8 | sector[2] & 0xff;
            int current = (sector[3] & 0xff) << 16 | (sector[4] & 0xff) << 8 | sector[5] & 0xff;
            if (size < 0 || size > archive.maxSize)
               return null;
            if (current <= 0 || current > archive.dataFile.getLimit() / SECTOR_SIZE)
               return null;
            byte[] data = new byte[size];
            int read = 0;
            for (int part = 0; read < size; part++) {
               if (current == 0)
                  return null;
               archive.dataFile.seek((long) current * SECTOR_SIZE);
               boolean large = group > 0xffff;
               int header = large ? 10 : 8;
               int chunk = Math.min(size - read, SECTOR_SIZE - header);
               archive.dataFile.readRange(sector, 0, header + chunk, 0);
               int storedGroup;
               int p = 0;
               if (large) {
                  storedGroup = (sector[0] & 0xff) << 24 | (sector[1] & 0xff) << 16 | (sector[2] & 0xff) << 8 | sector[3] & 0xff;
                  p = 4;
               } else {
                  storedGroup = (sector[0] & 0xff) << 8 | sector[1] & 0xff;
                  p = 2;
               }
               int storedPart = (sector[p] & 0xff) << 8 | sector[p + 1] & 0xff;
               int next = (sector[p + 2] & 0xff) << 16 | (sector[p + 3] & 0xff) << 8 | sector[p + 4] & 0xff;
               int storedArchive = sector[p + 5] & 0xff;
               if (storedGroup != group || storedPart != part || storedArchive != archive.id)
                  return null;
               if (next < 0 || next > archive.dataFile.getLimit() / SECTOR_SIZE)
                  return null;
               System.arraycopy(sector, header, data, read, chunk);
               read += chunk;
               current = next;
            }
            return data;
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * Stores length bytes of data as group: over its old chain when that is intact, otherwise at
    * the end of the data file.
    */
   public boolean writeBlock(int group, byte[] data, int length, int guard) {
      synchronized (dataFile) {
         if (length < 0 || length > maxSize)
            throw new IllegalArgumentException("" + id + ',' + group + ',' + length);
         boolean written = write(group, data, length, true);
         if (!written)
            written = write(group, data, length, false);
         return written;
      }
   }

   boolean write(int group, byte[] data, int length, boolean overwrite) {
      try {
         int current;
         if (overwrite) {
            if (indexFile.getLimit() < 6L * group + 6)
               return false;
            indexFile.seek(6L * group);
            indexFile.readRange(sector, 0, 6, 0);
            current = (sector[3] & 0xff) << 16 | (sector[4] & 0xff) << 8 | sector[5] & 0xff;
            if (current <= 0 || current > dataFile.getLimit() / SECTOR_SIZE)
               return false;
         } else {
            current = (int) ((dataFile.getLimit() + SECTOR_SIZE - 1) / SECTOR_SIZE);
            if (current == 0)
               current = 1;
         }
         sector[0] = (byte) (length >> 16);
         sector[1] = (byte) (length >> 8);
         sector[2] = (byte) length;
         sector[3] = (byte) (current >> 16);
         sector[4] = (byte) (current >> 8);
         sector[5] = (byte) current;
         indexFile.seek(6L * group);
         indexFile.writeBytes(sector, 0, 6, 0);
         boolean large = group > 0xffff;
         int header = large ? 10 : 8;
         int written = 0;
         for (int part = 0; written < length; part++) {
            int next = 0;
            if (overwrite) {
               // Follows the old chain while its sectors are intact.
               dataFile.seek((long) current * SECTOR_SIZE);
               boolean intact = true;
               try {
                  dataFile.readRange(sector, 0, header, 0);
               } catch (IOException e) {
                  intact = false;
               }
               if (intact) {
                  int p = large ? 4 : 2;
                  int storedGroup = large
                        ? (sector[0] & 0xff) << 24 | (sector[1] & 0xff) << 16 | (sector[2] & 0xff) << 8 | sector[3] & 0xff
                        : (sector[0] & 0xff) << 8 | sector[1] & 0xff;
                  int storedPart = (sector[p] & 0xff) << 8 | sector[p + 1] & 0xff;
                  next = (sector[p + 2] & 0xff) << 16 | (sector[p + 3] & 0xff) << 8 | sector[p + 4] & 0xff;
                  int storedArchive = sector[p + 5] & 0xff;
                  if (storedGroup != group || storedPart != part || storedArchive != id)
                     return false;
                  if (next < 0 || next > dataFile.getLimit() / SECTOR_SIZE)
                     return false;
               }
            }
            if (next == 0) {
               overwrite = false;
               next = (int) ((dataFile.getLimit() + SECTOR_SIZE - 1) / SECTOR_SIZE);
               if (next == 0)
                  next++;
               if (next == current)
                  next++;
            }
            int chunk = Math.min(length - written, SECTOR_SIZE - header);
            if (length - written <= SECTOR_SIZE - header)
               next = 0;
            int p = 0;
            if (large) {
               sector[p++] = (byte) (group >> 24);
               sector[p++] = (byte) (group >> 16);
            }
            sector[p++] = (byte) (group >> 8);
            sector[p++] = (byte) group;
            sector[p++] = (byte) (part >> 8);
            sector[p++] = (byte) part;
            sector[p++] = (byte) (next >> 16);
            sector[p++] = (byte) (next >> 8);
            sector[p++] = (byte) next;
            sector[p++] = (byte) id;
            System.arraycopy(data, written, sector, header, chunk);
            dataFile.seek((long) current * SECTOR_SIZE);
            dataFile.writeBytes(sector, 0, header + chunk, 0);
            written += chunk;
            current = next;
         }
         return true;
      } catch (IOException e) {
         return false;
      }
   }

   /**
    * The first sprite of file in group of archive (a sprite file, see SpriteCache) as an RGB
    * image, or null while the group is not in memory or when the ids are unknown.
    */
   static MapOverlay load(Adapter archive, int group, int file, int guard) {
      byte[] data = archive.getFile(group, file, 0);
      if (data == null) {
         return null;
      }
      SpriteCache.decode(data);
      Context2 sprite = SpriteCache.rgbSprite(0);
      SpriteCache.clear();
      MapOverlay image = new MapOverlay(sprite.srcPixels, sprite.dstWidth, sprite.dstHeight);
      image.srcWidth = sprite.srcWidth;
      image.srcHeight = sprite.srcHeight;
      image.padX = sprite.padX;
      image.padY = sprite.padY;
      return image;
   }

   static MapOverlay loadSprite(Adapter archive, int group, int file, int guard) {
      return load(archive, group, file, guard);
   }

   static MapOverlay loadOverlay(Adapter archive, int group, int file, int guard) {
      return load(archive, group, file, guard);
   }

   /**
    * Number of file ids of group in archive (see Adapter.getFileCount).
    */
   static int getFileCount(Adapter archive, int group, byte guard) {
      return Adapter.getFileCount(archive, group, guard);
   }
}
