package unnamed;

/**
 * Builds the long scene-entity tag; the packing is WorldMapArea.packPosition's.
 */
public class EntityTags {

   public static long compute(int plane, int sceneX, int sceneY, int kind, boolean interactive, int id, int worldId, int guard) {
      return WorldMapArea.packPosition(plane, sceneX, sceneY, kind, interactive, id, worldId, guard);
   }
}
