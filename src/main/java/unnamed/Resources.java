package unnamed;

/**
 * Static holder of archives: the client-script archive that {@link ScriptDefinition} loads
 * scripts from (by id, or by the name of a trigger key), and an archive whose cache is dropped
 * with the others when the client clears its caches.
 */
public class Resources {
   /** Client scripts; group name = the script's key, file 0 of group id = script id. */
   public static Adapter store;
   /** An archive cleared with the others in TileItemImpl.clearCaches. */
   public static Adapter archive;

   Resources() {
   }

   /**
    * Attaches location id (shape type, turned rotation quarter turns; layer is the shape's scene
    * layer) standing on tile x, y of level to player, from startDelay to endDelay cycles from now
    * (zone packet PLAYER_UPDATE). The player then covers the scene tiles x + minXOffset .. x +
    * maxXOffset, y + minYOffset .. y + maxYOffset. The model is the definition's model for the
    * shape (all its models merged when the definition names no shapes), recoloured, lit as the
    * spot-animation models are (ObjectDef) and turned; it sits at the ground height of the
    * location's centre. A definition with no model for the shape attaches nothing.
    */
   static void addActor(int level, int x, int y, int type, int rotation, int layer, int id, int startDelay, int endDelay, byte minXOffset, byte minYOffset, byte maxXOffset, byte maxYOffset,
         PlayerEntity player, int guard) {
      ItemRef definition = DefinitionLoader.load(id, (byte) 0);
      if (definition.modelIds == null) {
         return;
      }
      ModelBuilder builder = null;
      if (definition.modelTypes == null) {
         ModelBuilder[] parts = new ModelBuilder[definition.modelIds.length];
         for (int i = 0; i < parts.length; ++i) {
            parts[i] = ModelBuilder.load(ModelArchive.cache, definition.modelIds[i], 0);
            if (parts[i] == null) {
               return;
            }
         }
         builder = parts.length == 1 ? parts[0] : new ModelBuilder(parts, parts.length);
      } else {
         for (int i = 0; i < definition.modelTypes.length; ++i) {
            if (definition.modelTypes[i] == type) {
               builder = ModelBuilder.load(ModelArchive.cache, definition.modelIds[i], 0);
               break;
            }
         }
      }
      if (builder == null) {
         return;
      }
      if (definition.recolorFrom != null) {
         for (int i = 0; i < definition.recolorFrom.length; ++i) {
            builder.recolor(definition.recolorFrom[i], definition.recolorTo[i]);
         }
      }
      if (definition.retextureFrom != null) {
         for (int i = 0; i < definition.retextureFrom.length; ++i) {
            builder.retexture(definition.retextureFrom[i], definition.retextureTo[i]);
         }
      }
      Model2 model = builder.light(64 + definition.ambient * 1948788445, 850 + definition.contrast * 1519351255, -30, -50, -30);
      for (int turn = 0; turn < (rotation & 3); ++turn) {
         model.rotateQuarter();
      }
      // A location turned a quarter or three quarters lies across: its size x and y swap.
      int sizeX = definition.sizeX * 1401211833;
      int sizeY = definition.sizeY * 2120153051;
      if ((rotation & 1) == 1) {
         int swap = sizeX;
         sizeX = sizeY;
         sizeY = swap;
      }
      int centreX = x * 128 + sizeX * 64;
      int centreY = y * 128 + sizeY * 64;
      int height = Pathing.getTileHeight(GameContext.current, centreX, centreY, level, 0, (byte) 2);
      int now = client.cycle * -41736171;
      // Both names the actor's timed model goes by (Clock's for the scene, PlayerEntity's for its model).
      player.attachedModel = model;
      player.attachedStart = (now + startDelay) * 705681859;
      player.attachedEnd = (now + endDelay) * -964350953;
      player.overlayModel = model;
      player.fadeStart = player.attachedStart;
      player.fadeEnd = player.attachedEnd;
      player.offsetX = centreX * -36070647;
      player.offsetY = height * -651413545;
      player.offsetW = centreY * 791975741;
      int minX = x + minXOffset;
      int maxX = x + maxXOffset;
      int minY = y + minYOffset;
      int maxY = y + maxYOffset;
      player.minX = Math.min(minX, maxX) * 311880665;
      player.maxX = Math.max(minX, maxX) * 1196028417;
      player.minY = Math.min(minY, maxY) * 2123774751;
      player.maxY = Math.max(minY, maxY) * 1632795029;
   }
}
