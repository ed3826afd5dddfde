package unnamed;

import net.runelite.api.Point;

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
    * The interface pass reaches the minimap component (content type 1338, at x, y): the minimap
    * shows in its area until the next pass (client.drawMinimap, each frame); its centre and radius
    * are what the client reports of the minimap.
    */
   static void applyScript(Element element, int x, int y, byte guard) {
      int width = element.width * 1338785445;
      int height = element.height * 431093449;
      client.minimapX = x;
      client.minimapY = y;
      client.minimapArea = new Size(width, height);
      client.minimapCenter = new Point(x + width / 2, y + height / 2);
      client.minimapRadius = Math.min(width, height) / 2;
   }

   /** Prepares the loader. */
   abstract void run();

   /** Loads the script named by src. */
   abstract CacheNode load(int kind, int tag, int offset, String src, int guard);
}
