package unnamed;

/**
 * Colour helpers, the sine and cosine tables (2048 steps a turn, scaled by 65536) and the 3D view:
 * its centre on the drawing target and its focal length.
 */
public class ColorUtil {
   public static final int[] sinTable = new int[2048];
   public static final int[] cosTable = new int[2048];
   /** The cosine table under the name the camera's zoom levels read it by. */
   public static final int[] table = cosTable;
   /** The renderer's settings. */
   public static RenderSettings settings = RenderSettings.textures;
   /** Distance from the eye to the screen in pixels: a point at depth d moves focalLength / d pixels per unit. */
   public static int zoom = 512;

   static {
      for(int i = 0; i < 2048; ++i) {
         sinTable[i] = (int)(65536.0D * Math.sin((double)i * 3.141592653589793D / 1024.0D));
         cosTable[i] = (int)(65536.0D * Math.cos((double)i * 3.141592653589793D / 1024.0D));
      }
   }

   /** Raises each channel of the RGB colour, as a fraction of 256, to the power brightness. */
   public static int adjustBrightness(int rgb, double brightness) {
      double red = Math.pow((double)(rgb >> 16 & 255) / 256.0D, brightness);
      double green = Math.pow((double)(rgb >> 8 & 255) / 256.0D, brightness);
      double blue = Math.pow((double)(rgb & 255) / 256.0D, brightness);
      return (int)(red * 256.0D) << 16 | (int)(green * 256.0D) << 8 | (int)(blue * 256.0D);
   }

   public static String colorTag(int color, int guard) {
      return BoundingBox.colorTag(color, guard);
   }

   /** The camera's zoom per view level, as applyVolumeLevels built them last, and their bounds. */
   static int[] zoomLevels;
   static int minZoom;
   static int maxZoom;

   static int zoomWidth;
   static int zoomHeight;

   /** Keeps the zoom levels, their bounds and the view's scaled width and height for the camera. */
   static void setZoomLevels(int[] levels, int min, int max, int scaledWidth, int height) {
      zoomLevels = levels;
      minZoom = min;
      maxZoom = max;
      zoomWidth = scaledWidth;
      zoomHeight = height;
   }

   public static int focalLength() {
      return zoom;
   }

   /** The centre of the clip of the drawing target, where the view looks. */
   public static int viewCenterX() {
      return (Rasterizer.minX + Rasterizer.maxX) / 2;
   }

   public static int viewCenterY() {
      return (Rasterizer.minY + Rasterizer.maxY) / 2;
   }
}
