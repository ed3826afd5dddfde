package unnamed;

/**
 * The cache of decoded frame groups as an object; it is RunLayout's frameGroups.
 */
public class FrameGroupCache {

   static final FrameGroupCache instance = new FrameGroupCache();

   FrameGroup get(int groupId) {
      return RunLayout.getFrameGroup(groupId);
   }
}
