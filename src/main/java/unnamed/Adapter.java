package unnamed;

import java.util.HashMap;
import java.util.zip.CRC32;

/**
 * Abstract cache archive: a set of groups, each a packed container holding one or more files.
 * The index lists the groups with their CRC, version and files; files and groups are found by id
 * or by the hash of their name. Subclasses (CacheResource through Archive2) fetch the packed
 * groups from disk or from the update server.
 */
public abstract class Adapter {

   /**
    * Decompresses gzip containers; one shared instance, so SocketStream2.unpack locks it.
    */
   static GzipInflater decompressor = new GzipInflater();

   static final CRC32 indexCrc = new CRC32();

   /**
    * Ids of the groups listed in the index, in index order.
    */
   int[] versions;
   /**
    * Expected CRC of each packed group, by group id.
    */
   int[] checksums;
   /**
    * Version of each group, by group id; stored as the trailer of a packed group on disk.
    */
   int[] altChecksums;
   /**
    * Number of files in each group, by group id; 0 for an id the index does not list.
    */
   int[] sizes;
   /**
    * Ids of the files of each group, by group id; null for a group of files 0..n-1.
    */
   int[][] indexTables;
   /**
    * Packed group data (byte[] or ByteBufferBase), by group id; null until fetched.
    */
   Object[] blocks;
   /**
    * Unpacked files of each group (byte[]), by group id then file id.
    */
   Object[][] extras;
   int[] groupNameHashes;
   int[][] fileNameHashes;
   HashMap<Integer, Integer> groupNames;
   HashMap<Integer, Integer>[] fileNames;
   /**
    * CRC of the whole packed index.
    */
   int hash;
   /**
    * Format 6+ revision of the index.
    */
   int revision;
   /**
    * Drop a packed group once its files are unpacked.
    */
   final boolean releaseGroups;
   /**
    * Drop an unpacked file once it has been taken.
    */
   final boolean releaseFiles;

   Adapter(boolean releaseGroups, boolean releaseFiles) {
      this.releaseGroups = releaseGroups;
      this.releaseFiles = releaseFiles;
   }

   /**
    * Fetches group into blocks, from disk or the network, without waiting.
    */
   abstract void requestBlock(int group, int guard);

   /**
    * Percentage (0..100) of group fetched.
    */
   abstract int getSegmentProgress(int group, int guard);

   /**
    * Moves a pending fetch of group ahead of the others.
    */
   public abstract void requestIndex(int group, byte guard);

   public void prefetch(int group) {
      requestIndex(group, (byte) 0);
   }

   public void requestLow(int group) {
      requestIndex(group, (byte) 0);
   }

   public void requestHigh(int group) {
      requestIndex(group, (byte) 0);
   }

   void prefetchSegment(int group) {
      requestBlock(group, 0);
   }

   void requestRetry(int group) {
      requestBlock(group, 0);
   }

   int getSegmentStatus(int group) {
      return getSegmentProgress(group, Integer.MAX_VALUE);
   }

   int getSegmentState(int group) {
      return getSegmentProgress(group, Integer.MAX_VALUE);
   }

   int getSegmentFlag(int group) {
      return getSegmentProgress(group, Integer.MAX_VALUE);
   }

   /**
    * Decodes a packed index (formats 5 to 7) into the group and file tables of archive.
    */
   static void decodeIndex(Adapter archive, byte[] data, int guard) {
      synchronized (indexCrc) {
         indexCrc.reset();
         indexCrc.update(data, 0, data.length);
         archive.hash = (int) indexCrc.getValue();
      }
      byte[] index = SocketStream2.unpack(data, 0);
      int[] pos = new int[1];
      int format = index[pos[0]++] & 0xff;
      if (format < 5 || format > 7)
         throw new RuntimeException("");
      archive.revision = format >= 6 ? readInt(index, pos) : 0;
      int flags = index[pos[0]++] & 0xff;
      boolean named = (flags & 1) != 0;
      int groupCount = format >= 7 ? readLargeSmart(index, pos) : readShort(index, pos);
      int[] groupIds = readIds(index, pos, groupCount, format);
      int capacity = groupCount == 0 ? 0 : groupIds[groupCount - 1] + 1;
      archive.versions = groupIds;
      archive.checksums = new int[capacity];
      archive.altChecksums = new int[capacity];
      archive.sizes = new int[capacity];
      archive.indexTables = new int[capacity][];
      archive.blocks = new Object[capacity];
      archive.extras = new Object[capacity][];
      archive.groupNameHashes = null;
      archive.fileNameHashes = null;
      archive.groupNames = null;
      archive.fileNames = null;
      if (named) {
         archive.groupNameHashes = new int[capacity];
         for (int i = 0; i < capacity; i++)
            archive.groupNameHashes[i] = -1;
         for (int i = 0; i < groupCount; i++)
            archive.groupNameHashes[groupIds[i]] = readInt(index, pos);
      }
      for (int i = 0; i < groupCount; i++)
         archive.checksums[groupIds[i]] = readInt(index, pos);
      for (int i = 0; i < groupCount; i++)
         archive.altChecksums[groupIds[i]] = readInt(index, pos);
      for (int i = 0; i < groupCount; i++)
         archive.sizes[groupIds[i]] = format >= 7 ? readLargeSmart(index, pos) : readShort(index, pos);
      for (int i = 0; i < groupCount; i++) {
         int group = groupIds[i];
         int fileCount = archive.sizes[group];
         int[] fileIds = readIds(index, pos, fileCount, format);
         int maxFile = fileCount == 0 ? -1 : fileIds[fileCount - 1];
         archive.extras[group] = new Object[maxFile + 1];
         if (maxFile + 1 != fileCount)
            archive.indexTables[group] = fileIds;
      }
      if (named) {
         archive.fileNameHashes = new int[capacity][];
         for (int i = 0; i < groupCount; i++) {
            int group = groupIds[i];
            int fileCount = archive.sizes[group];
            int[] hashes = new int[archive.extras[group].length];
            for (int f = 0; f < hashes.length; f++)
               hashes[f] = -1;
            for (int f = 0; f < fileCount; f++) {
               int file = archive.indexTables[group] == null ? f : archive.indexTables[group][f];
               hashes[file] = readInt(index, pos);
            }
            archive.fileNameHashes[group] = hashes;
         }
      }
   }

   private static int readInt(byte[] data, int[] pos) {
      int p = pos[0];
      pos[0] += 4;
      return (data[p] & 0xff) << 24 | (data[p + 1] & 0xff) << 16 | (data[p + 2] & 0xff) << 8 | data[p + 3] & 0xff;
   }

   /**
    * count ids, each stored as the step up from the one before it (from 0): a large smart from
    * format 7 on, a short before. The steps are never negative, so the last id is the highest.
    */
   private static int[] readIds(byte[] data, int[] pos, int count, int format) {
      int[] ids = new int[count];
      int id = 0;
      for (int i = 0; i < count; i++) {
         id += format >= 7 ? readLargeSmart(data, pos) : readShort(data, pos);
         ids[i] = id;
      }
      return ids;
   }

   private static int readShort(byte[] data, int[] pos) {
      int p = pos[0];
      pos[0] += 2;
      return (data[p] & 0xff) << 8 | data[p + 1] & 0xff;
   }

   /**
    * Two bytes when the top bit is clear, otherwise four bytes with the top bit removed.
    */
   private static int readLargeSmart(byte[] data, int[] pos) {
      return data[pos[0]] < 0 ? readInt(data, pos) & Integer.MAX_VALUE : readShort(data, pos);
   }

   /**
    * Hash of a name as the index stores it: h = 31 * h + c over the CP1252 code of each
    * lower-case character.
    */
   static int hashName(String name) {
      String lower = name.toLowerCase();
      int hash = 0;
      for (int i = 0; i < lower.length(); i++) {
         char c = lower.charAt(i);
         int code = c;
         byte[] encoded = String.valueOf(c).getBytes(java.nio.charset.Charset.forName("windows-1252"));
         if (encoded.length == 1)
            code = encoded[0] & 0xff;
         hash = code + ((hash << 5) - hash);
      }
      return hash;
   }

   boolean isValidGroup(int group) {
      return group >= 0 && group < sizes.length && sizes[group] > 0;
   }

   boolean isValidFile(int group, int file) {
      return isValidGroup(group) && file >= 0 && file < extras[group].length;
   }

   /**
    * The packed group in memory, or null.
    */
   Object getEntry(int group, byte guard) {
      if (blocks == null || group < 0 || group >= blocks.length)
         return null;
      return blocks[group];
   }

   /**
    * Number of group ids (the highest listed id plus one).
    */
   public int getGroupCount(short guard) {
      return blocks.length;
   }

   public int groupCount(short guard) {
      return getGroupCount(guard);
   }

   /**
    * Number of file ids of group (its highest file id plus one), 0 for an unknown group.
    */
   static int getFileCount(Adapter archive, int group, byte guard) {
      if (!archive.isValidGroup(group))
         return 0;
      return archive.extras[group].length;
   }

   static int getChildCount(Adapter archive, int group, byte guard) {
      return getFileCount(archive, group, guard);
   }

   static int fileCount(Adapter archive, int group, byte guard) {
      return getFileCount(archive, group, guard);
   }

   /**
    * True when group is in memory; otherwise asks for it and returns false.
    */
   public boolean hasGroup(int group, int guard) {
      if (!isValidGroup(group))
         return false;
      if (blocks[group] != null)
         return true;
      requestBlock(group, 0);
      return false;
   }

   /**
    * True when the file can be taken now: its group is unpacked or in memory. Otherwise the group
    * is asked for.
    */
   public boolean tryLoadFile(int group, int file, byte guard) {
      if (!isValidFile(group, file))
         return false;
      if (extras[group][file] != null)
         return true;
      if (blocks[group] != null)
         return true;
      requestBlock(group, 0);
      return false;
   }

   /**
    * The bytes of one file, or null when the group is not in memory yet (it is then asked for)
    * or the ids are unknown.
    */
   public byte[] getFile(int group, int file, int guard) {
      if (!isValidFile(group, file))
         return null;
      if (extras[group][file] == null) {
         if (!unpackGroup(group))
            return null;
      }
      byte[] data = (byte[]) extras[group][file];
      if (data != null && releaseFiles)
         extras[group][file] = null;
      return data;
   }

   public byte[] getFile(int group, int file, byte guard) {
      return getFile(group, file, 0);
   }

   public byte[] loadFile(int group, int file, int guard) {
      return getFile(group, file, guard);
   }

   public byte[] readFile(int group, int file, int guard) {
      return getFile(group, file, guard);
   }

   public byte[] loadBytes(int group, int file, int guard) {
      return getFile(group, file, guard);
   }

   /**
    * The file with id in an archive of either layout: file id of group 0 when there is one group,
    * otherwise file 0 of group id, which must hold exactly one file.
    */
   static byte[] getFile(Adapter archive, int id, byte guard) {
      if (archive.sizes.length == 1)
         return archive.getFile(0, id, 0);
      if (archive.isValidGroup(id) && archive.sizes[id] == 1)
         return archive.getFile(id, 0, 0);
      throw new RuntimeException();
   }

   public byte[] readEntry(int id, int guard) {
      return getFile(this, id, (byte) 0);
   }

   public byte[] takeFile(int group, int file, int guard) {
      return getFile(group, file, guard);
   }

   public byte[] readBytes(int id, int guard) {
      return getFile(this, id, (byte) 0);
   }

   public byte[] readBytes(int group, int file, int guard) {
      return getFile(group, file, guard);
   }

   /**
    * Group id of a group name, or -1.
    */
   public int getGroupIdByName(String name, int guard) {
      if (groupNameHashes == null)
         return -1;
      if (groupNames == null) {
         HashMap<Integer, Integer> table = new HashMap<>();
         for (int group = 0; group < groupNameHashes.length; group++)
            if (sizes[group] > 0)
               table.put(groupNameHashes[group], group);
         groupNames = table;
      }
      Integer group = groupNames.get(hashName(name));
      return group == null ? -1 : group;
   }

   public int lookupIndex(String name, int guard) {
      return getGroupIdByName(name, guard);
   }

   public int indexOf(String name, int guard) {
      return getGroupIdByName(name, guard);
   }

   /**
    * File id of a file name within group, or -1.
    */
   @SuppressWarnings("unchecked")
   public int getFileIdByName(int group, String name, int guard) {
      if (fileNameHashes == null || !isValidGroup(group))
         return -1;
      if (fileNames == null)
         fileNames = new HashMap[sizes.length];
      if (fileNames[group] == null) {
         HashMap<Integer, Integer> table = new HashMap<>();
         int[] hashes = fileNameHashes[group];
         for (int file = 0; file < hashes.length; file++)
            if (hashes[file] != -1)
               table.put(hashes[file], file);
         fileNames[group] = table;
      }
      Integer file = fileNames[group].get(hashName(name));
      return file == null ? -1 : file;
   }

   public int lookupFile(int group, String name, int guard) {
      return getFileIdByName(group, name, guard);
   }

   /**
    * The bytes of the file named fileName in the group named groupName, or null.
    */
   public byte[] getFile(String groupName, String fileName, int guard) {
      int group = getGroupIdByName(groupName, 0);
      int file = getFileIdByName(group, fileName, 0);
      return getFile(group, file, 0);
   }

   /**
    * True when the archive lists a group and file of these names.
    */
   static boolean exists(Adapter archive, String groupName, String fileName, int guard) {
      int group = archive.getGroupIdByName(groupName, 0);
      if (group < 0)
         return false;
      return archive.getFileIdByName(group, fileName, 0) >= 0;
   }

   static boolean hasFile(Adapter archive, String groupName, String fileName, int guard) {
      return exists(archive, groupName, fileName, guard);
   }

   static boolean hasStage(Adapter archive, String groupName, String fileName, int guard) {
      return exists(archive, groupName, fileName, guard);
   }

   /**
    * True when the named file can be taken now (see tryLoadFile).
    */
   static boolean checkStage(Adapter archive, String groupName, String fileName, byte guard) {
      int group = archive.getGroupIdByName(groupName, 0);
      int file = archive.getFileIdByName(group, fileName, 0);
      return archive.tryLoadFile(group, file, (byte) 0);
   }

   /**
    * The first sprite of the file named fileName in the group named groupName, as a palette
    * sprite; null while the group is not in memory, and a blank sprite (no pixels) when the
    * archive lists no file of these names.
    */
   static Config3 loadSprite(Adapter archive, String groupName, String fileName, int guard) {
      int group = archive.getGroupIdByName(groupName, 0);
      int file = archive.getFileIdByName(group, fileName, 0);
      if (file < 0) {
         return new Config3();
      }
      return paletteSprite(archive.getFile(group, file, 0));
   }

   /**
    * The palette sprite with id in an archive of either layout (see getFile(Adapter, int, byte));
    * null while its data is not in memory.
    */
   static Config3 loadIndexedSprite(Adapter archive, int id, int guard) {
      return paletteSprite(getFile(archive, id, (byte) 0));
   }

   /** The first sprite of a sprite file as a palette sprite; null for null data. */
   private static Config3 paletteSprite(byte[] data) {
      if (data == null) {
         return null;
      }
      SpriteCache.decode(data);
      Config3 sprite = SpriteCache.paletteSprite(0);
      SpriteCache.clear();
      return sprite;
   }

   /**
    * Asks for the named group; true when it is in memory.
    */
   public boolean findByName(String groupName, int guard) {
      int group = getGroupIdByName(groupName, 0);
      return group >= 0 && hasGroup(group, 0);
   }

   /**
    * Drops every packed group held in memory.
    */
   public void clearGroups(byte guard) {
      for (int group = 0; group < blocks.length; group++)
         blocks[group] = null;
   }

   /**
    * Drops every unpacked file.
    */
   public void clearFiles(int guard) {
      for (int group = 0; group < extras.length; group++)
         if (extras[group] != null)
            extras[group] = new Object[extras[group].length];
   }

   public void releaseFiles(int guard) {
      clearFiles(guard);
   }

   public void clearCache(byte guard) {
      clearFiles(0);
   }

   /**
    * Unpacks the packed group into its files. False when the group is not in memory (it is then
    * asked for).
    */
   boolean unpackGroup(int group) {
      Object block = blocks[group];
      if (block == null) {
         requestBlock(group, 0);
         return false;
      }
      byte[] packed = block instanceof ByteBufferBase ? ((ByteBufferBase) block).readBytes(0) : (byte[]) block;
      byte[] data = SocketStream2.unpack(packed, 0);
      if (releaseGroups)
         blocks[group] = null;
      Object[] files = extras[group];
      int count = sizes[group];
      int[] ids = indexTables[group];
      if (count == 1) {
         files[ids == null ? 0 : ids[0]] = data;
         return true;
      }
      // Files are stored in chunks: the last byte is the chunk count, before it a table of
      // chunk sizes per file, each stored as the difference from the previous one.
      int chunks = data[data.length - 1] & 0xff;
      int tableStart = data.length - 1 - chunks * count * 4;
      int[] pos = new int[] {tableStart};
      int[] lengths = new int[count];
      for (int chunk = 0; chunk < chunks; chunk++) {
         int size = 0;
         for (int f = 0; f < count; f++) {
            size += readInt(data, pos);
            lengths[f] += size;
         }
      }
      byte[][] contents = new byte[count][];
      for (int f = 0; f < count; f++)
         contents[f] = new byte[lengths[f]];
      int[] filled = new int[count];
      pos[0] = tableStart;
      int offset = 0;
      for (int chunk = 0; chunk < chunks; chunk++) {
         int size = 0;
         for (int f = 0; f < count; f++) {
            size += readInt(data, pos);
            System.arraycopy(data, offset, contents[f], filled[f], size);
            filled[f] += size;
            offset += size;
         }
      }
      for (int f = 0; f < count; f++)
         files[ids == null ? f : ids[f]] = contents[f];
      return true;
   }
}
