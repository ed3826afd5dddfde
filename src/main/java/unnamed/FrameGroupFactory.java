package unnamed;

/**
 * Builds frame groups from the frame and base archives.
 */
public class FrameGroupFactory {

   /**
    * The decoded group, or null when the archive lists no such group or its files, or a skeleton
    * they name, are not in memory yet (they are then asked for).
    */
   static FrameGroup create(Adapter frameArchive, Adapter baseArchive, int groupId, byte guard) {
      if (frameArchive == null || !frameArchive.hasGroup(groupId, 0))
         return null;
      int[] ids = frameArchive.indexTables[groupId];
      byte[][] files = new byte[Adapter.getFileCount(frameArchive, groupId, (byte) 0)][];
      boolean ready = true;
      for (int i = 0; i < frameArchive.sizes[groupId]; i++) {
         int fileId = ids == null ? i : ids[i];
         byte[] data = frameArchive.getFile(groupId, fileId, 0);
         if (data == null)
            return null;
         files[fileId] = data;
         int skeletonId = (data[0] & 0xff) << 8 | data[1] & 0xff;
         if (!baseArchive.tryLoadFile(skeletonId, 0, (byte) 0))
            ready = false;
      }
      return ready ? new FrameGroup(baseArchive, files) : null;
   }
}
