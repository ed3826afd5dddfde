package unnamed;

/**
 * Static holder. It keeps the world-map element definitions (one array, read under two names) and,
 * beside them, the camera values of the scene view: the model-bounds direction, the camera's fine
 * x and y and the frustum switch, plus the debug switch.
 * cameraX and cameraY are stored encoded: reads multiply by -1484700367 and 834727747, writes by
 * 421131217 and -1881238165.
 */
public class Camera2 {

   /** World-map element definitions by id; cachedElements is the same array. */
   static MapElement[] elements = new MapElement[0];
   static MapElement[] cachedElements = elements;
   static Vec3 position = new Vec3();
   static boolean dirty;
   static boolean disabled;
   static boolean debugEnabled;
   static int cameraX;
   static int cameraY;

   /**
    * Whether an entity tag has its interactive bit (bit 19, see WorldMapArea.packPosition) set.
    */
   static boolean isInteractive(long tag) {
      return (tag >> 19 & 1L) == 1L;
   }

   /**
    * Decodes every world-map element definition in group of the config archive, each file id
    * being the element id, and keeps them for MapElement.forId and CacheTimeUtil.lookupCached;
    * their count is MapElement.sequence.
    */
   static void loadElements(Adapter configArchive, int group) {
      int count = Adapter.getFileCount(configArchive, group, (byte)0);
      MapElement[] loaded = new MapElement[count];
      for (int id = 0; id < count; ++id) {
         byte[] data = configArchive.getFile(group, id, 409847397);
         loaded[id] = new MapElement(id);
         if (data != null) {
            loaded[id].readElement(new PacketBuffer2(data));
            loaded[id].recalcBounds();
         }
      }

      elements = loaded;
      cachedElements = loaded;
      MapElement.sequence = count * 399508835;
   }
}
