package unnamed;

/**
 * The world view with the given id, looked up as StateHolder.lookupWorldView does.
 */
public class SceneLookup {

   static PathInfo getScene(StateHolder holder, int id, int guard) {
      return StateHolder.lookupWorldView(holder, id, guard);
   }
}
