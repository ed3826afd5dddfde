package unnamed;

/**
 * The minimap icons of the loaded scene, found when the minimap is rebuilt (EntryList): the sprite
 * of each icon and the tile it stands on, in scene coordinates.
 */
public final class MapIcons {

   /** Room for one icon per scene tile. */
   static final int CAPACITY = 104 * 104;

   /** Number of icons. Stored encoded: reads multiply by -2000003065, writes by -727511625. */
   static int count;

   static Context2[] icons = new Context2[CAPACITY];
   static int[] iconX = new int[CAPACITY];
   static int[] iconY = new int[CAPACITY];
}
