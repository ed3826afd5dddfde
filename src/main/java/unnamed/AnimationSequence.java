package unnamed;

/**
 * Holds the menu's check that a new entry's world view is there (GameUtils.sendRequest adds
 * entries only for views that are loaded).
 */
public class AnimationSequence {

   /**
    * Whether an entry for world view worldViewId may go into the menu: -1 (no view) always may,
    * any other id only while client.worldViews holds that view.
    */
   static boolean checkAvailable(int worldViewId, int type, int guard) {
      return worldViewId == -1 || StateHolder.lookupWorldView(client.worldViews, worldViewId, 0) != null;
   }
}
