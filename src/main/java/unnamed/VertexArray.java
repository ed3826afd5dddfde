package unnamed;

/**
 * The shaped ground of a tile: vertices in scene units and triangles over them, each with an RGB
 * colour. The projection writes each vertex's screen position (outX, outY, outScale) and, for
 * tiles marked clipped, its view position (pixelX, pixelY, pixelZ) into the shared arrays.
 */
public class VertexArray {
   static final int MAX_VERTICES = 4096;
   public static final int[] pixelX = new int[MAX_VERTICES];
   public static final int[] pixelY = new int[MAX_VERTICES];
   public static final int[] pixelZ = new int[MAX_VERTICES];
   public static final float[] outX = new float[MAX_VERTICES];
   public static final float[] outY = new float[MAX_VERTICES];
   public static final float[] outScale = new float[MAX_VERTICES];
   public int[] xs;
   public int[] ys;
   public int[] zs;
   /** Non-null when the tile is cut by the view's edges and needs view positions. */
   public boolean[] clipped;
   public int[] faceA;
   public int[] faceB;
   public int[] faceC;
   public int[] faceColors;
}
