package unnamed;

/**
 * Something with a name, as the chat and social code reads it.
 */
public class MessageData {
   String name;

   public String getName(int guard) {
      return this.name;
   }

   public String getDisplayName() {
      return this.name;
   }

   /**
    * Called when a region load has filled the world view (RandomSeedLoader.loadPlayerState); it
    * reports the view's new base and size.
    */
   static void update(Scene scene, byte guard) {
      client.logger.debug("world view {} loaded: base {}, {} size {}x{}", scene.id * -982008075, scene.baseX * 1129685275, scene.baseY * -1011578259, scene.sizeX * 465364039, scene.sizeY * -74768297);
   }
}
