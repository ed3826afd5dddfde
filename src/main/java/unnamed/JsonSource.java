package unnamed;

/**
 * A loader of named scripts: {@link Region#openNamedScript} asks it for a script by its source name.
 * The name also holds two statics of the start-up: the cache index files and the name of the
 * operating system.
 */
public abstract class JsonSource {

   /** The cache index file of each archive, by archive id; set when the cache is opened. */
   static StreamBuffer[] indexFiles;

   /** The name of the operating system, as the JVM reports it. */
   static String osName = System.getProperty("os.name", "Unknown");

   /**
    * Draws the minimap image (RenderHelper.minimap) centred in the area of the minimap component
    * (content type 1338) at (x, y), clipped to that area; nothing before the minimap is built.
    */
   static void applyScript(Element element, int x, int y, byte guard) {
      SpriteImage minimap = RenderHelper.minimap;
      if (minimap == null) {
         return;
      }
      int width = element.width * 1338785445;
      int height = element.height * 431093449;
      int[] saved = new int[4];
      Rasterizer.saveClip(saved);
      Rasterizer.setClip(Math.max(x, saved[0]), Math.max(y, saved[1]), Math.min(x + width, saved[2]), Math.min(y + height, saved[3]));
      Rasterizer.drawImage(minimap.pixels, x + (width - minimap.width) / 2, y + (height - minimap.height) / 2, minimap.width, minimap.height);
      Rasterizer.restoreClip(saved);
   }

   /** Prepares the loader. */
   abstract void run();

   /** Loads the script named by src. */
   abstract CacheNode load(int kind, int tag, int offset, String src, int guard);
}
