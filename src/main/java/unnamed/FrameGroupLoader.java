package unnamed;

/**
 * Frame groups by id, through RunLayout's cache of decoded groups.
 */
public class FrameGroupLoader {

   static FrameGroup load(int groupId, int guard) {
      return RunLayout.getFrameGroup(groupId);
   }
}
