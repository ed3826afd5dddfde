package unnamed;

/**
 * The level shown by a world view, looked up by the view's id.
 */
public class TextureLookup {

   /**
    * The plane of the loaded world view with this id (a world entity's view has the entity's id),
    * or -1 while no such view is loaded.
    */
   static int getTextureStatic(int worldViewId, byte guard) {
      PathInfo view = StateHolder.lookupWorldView(client.worldViews, worldViewId, 1932356107);
      return view == null ? -1 : view.plane * -634207825;
   }
}
