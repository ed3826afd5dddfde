package unnamed;

/**
 * A step of building the title screen (TitleScreenLoader.loadTitleScreen).
 */
public class TitleSetup {

   /**
    * Puts up the login screen's warning lines for the kind of world the client is on (the world
    * flags that BoundingBox.applyChatMode tests); on a world of no such kind nothing changes.
    */
   static void prepare(int guard) {
      BoundingBox.applyChatMode(-1382462806);
   }
}
