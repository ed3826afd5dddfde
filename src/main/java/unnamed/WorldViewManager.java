package unnamed;

/**
 * The world-view manager under the name several files use; all of it is StateHolder.
 */
public class WorldViewManager extends StateHolder {

   WorldViewManager() {
      super();
   }
}
