package unnamed;

/**
 * The groups of a world map in the world-map archive. Each map's files stand in these groups under
 * the map's key as file name: its area and icons (MAP_DATA), its region and zone blocks
 * (REGION_DATA), its overview picture (OVERLAY_IMAGE) and extra data (EXTRA_DATA).
 */
public class ArchiveIndex {

   static final ArchiveIndex MAP_DATA = new ArchiveIndex("mapdata");
   static final ArchiveIndex REGION_DATA = new ArchiveIndex("regiondata");
   static final ArchiveIndex OVERLAY_IMAGE = new ArchiveIndex("overlayimage");
   static final ArchiveIndex EXTRA_DATA = new ArchiveIndex("extradata");

   /** The group's name in the archive. */
   final String groupName;

   ArchiveIndex(String groupName) {
      this.groupName = groupName;
   }

   /**
    * Whether c is a letter A-Z or a-z.
    */
   static boolean isAlpha(char c, byte guard) {
      return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
   }
}
