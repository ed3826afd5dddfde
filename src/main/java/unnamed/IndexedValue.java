package unnamed;

/**
 * Mixed holder. Its statics give the lowest and highest 64-tile region row of a loaded world map
 * (WorldMapLoader) and the switch that lets the scene test models under the mouse (isAvailable,
 * isEnabled); an instance is an on/off value (enabled).
 */
public class IndexedValue {

   /** Whether models are tested against the mouse this frame. */
   static boolean pickingEnabled;

   boolean enabled;

   static int getMinRegionY(WorldMapData2 mapData, byte guard) {
      return mapData.minRegionY;
   }

   static int getMaxRegionY(WorldMapData2 mapData, int guard) {
      return mapData.maxRegionY;
   }

   static boolean isAvailable(byte guard) {
      return pickingEnabled;
   }

   static boolean isEnabled(byte guard) {
      return pickingEnabled;
   }
}
