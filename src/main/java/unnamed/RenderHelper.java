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

   /** Clears the drawing target to black. */
   public static void clear(byte guard) {
      if(Rasterizer.pixels != null) {
         java.util.Arrays.fill(Rasterizer.pixels, 0, Rasterizer.width * Rasterizer.height, 0);
      }
   }
}
