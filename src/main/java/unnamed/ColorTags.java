package unnamed;

/**
 * Colour tags of the tag-reading text renderer (see BoundingBox.colorTag).
 */
public class ColorTags {

   /** The tag that starts text in colour rgb. */
   static String colorTag(int rgb, int guard) {
      return BoundingBox.colorTag(rgb, guard);
   }

   static String start(int rgb, int guard) {
      return BoundingBox.colorTag(rgb, guard);
   }
}
