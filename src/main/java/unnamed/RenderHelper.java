package unnamed;

/**
 * The minimap image, a 16.16 fixed-point helper and a span (start, end) of values.
 */
public class RenderHelper {
   /** The minimap image that the minimap builder draws into. */
   public static SpriteImage minimap;
   /** An archive whose cached files are dropped with the others when the client clears its caches. */
   public static Adapter archive;
   /** Stored encoded: reads multiply by -1987109505, writes by -441802113. */
   int start;
   /** Stored encoded: reads multiply by 1068935323, writes by 1379204499. */
   int end;

   /** value as a 16.16 fixed-point number: 65536 is 1. */
   public static int fixedValue(int value, byte guard) {
      return value;
   }

   /**
    * Places a ground item with its full state, as the OBJ_EFFECT zone packet gives it (through
    * Rect.drawRect): item id and quantity, ownership, the visible and despawn times (counted on
    * the client counters that TileItemImpl reads them against), its flag bits and whether it is
    * private. It joins the pile of tile x, y on level of the view, as LocationPlacer places one.
    */
   static void draw(Scene view, int level, int x, int y, int id, int quantity, int ownership, int visibleTime, int despawnTime, int flags, boolean isPrivate, int guard) {
      TileItemImpl item = new TileItemImpl();
      item.itemId = id * -1758116569;
      item.quantity = quantity * -409102701;
      item.ownerId = ownership * 1138982333;
      int counterOffset = 127819717 * client.cycleCounter - client.cycleOffset;
      item.visibleCycle = (visibleTime + counterOffset) * 70688275;
      item.despawnCycle = (despawnTime + counterOffset) * -809841195;
      TileItemImpl.setFlagsRaw(item, flags);
      item.privateFlag = isPrivate;
      LocationPlacer.addToPile((PathInfo) view, level, x, y, item);
   }

   /** Clears the drawing target to black. */
   public static void clear(byte guard) {
      if(Rasterizer.pixels != null) {
         java.util.Arrays.fill(Rasterizer.pixels, 0, Rasterizer.width * Rasterizer.height, 0);
      }
   }
}
