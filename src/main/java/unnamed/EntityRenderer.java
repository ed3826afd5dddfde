package unnamed;

/**
 * Static holder: puts an NPC into its view's scene graph for the frame, and the character test of
 * script op 4113.
 */
public class EntityRenderer {

   EntityRenderer() {
   }

   /** Whether c is a character a text field takes (script op 4113); see CharUtil.isTypable. */
   static boolean isValidChar(char c, int guard) {
      return CharUtil.isTypable(c, (byte) 0);
   }

   /**
    * Adds entity to scene's renderer on the scene's plane, as an entity of size tiles: its model is
    * built for the frame, its height is the ground height under it and its tag packs its id, the
    * view id and whether it can be clicked (as FriendActions.refreshNearbyEntries does per NPC).
    */
   static void renderEntity(Scene scene, SceneEntity entity, int size, int guard) {
      int plane = scene.plane * -634207825;
      int x = entity.x * 222126483;
      int y = entity.y * 1232115851;
      long tag = WorldMapArea.packPosition(0, 0, 0, 1, entity.definition.interactible, -799710965 * entity.id, -982008075 * scene.worldId, -364735893);
      entity.lastCycle = client.cycle * 603616277;
      int height = Pathing.getTileHeight(scene, x, y, plane, entity.getHeightOffset(2108082934), (byte) 2);
      entity.renderable = ModelBuilder.build(entity, -10926037);
      scene.renderer.addEntity(plane, x, y, height, size * 64 - 64 + 60, entity, entity.orientation * -1701584523, tag, entity.renderFlags);
   }
}
