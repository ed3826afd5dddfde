package unnamed;

/**
 * The plane of the world view with the given id (an entity id as stored, encoded), or -1 when
 * there is none; area sounds are heard only on the plane they stand on.
 */
public class FlagResolver {

   static int resolveFlags(int id, byte guard) {
      PathInfo view = StateHolder.lookupWorldView(client.worldViews, id * -955833931, 0);
      return view == null ? -1 : view.plane * -634207825;
   }
}
