package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageUtils {

   public static final int FLAG_NONE = 0;
   public static final int FLAG_LOW = 5;
   public static final int FLAG_HIGH = 11;

   /**
    * Stores the three arguments in static fields of other classes, so the values are shared by
    * every caller; flags is not read.
    */
   public static void setContext(Archive2 cacheEntry, Archive2 mrEntry, boolean shouldTrackProgress, int flags) {
      try {
         AppContext.cacheEntry = cacheEntry;
         RuntimeState.mrEntry = mrEntry;
         ItemRef.shouldTrackProgress = shouldTrackProgress;
      }
      catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, (new StringBuilder()).append("kq.ah(").append(')').toString());
      }
   }

   public static CacheNode lookupNode(JsonSource cacheEntry, String url, int flags) {
      // dereferences a missing index so that it fails with a NullPointerException
      if(cacheEntry == null) {
         cacheEntry.run();
      }
      return cacheEntry.load(1, flags, 0, url, -379076779);
   }

   /**
    * Returns null when ImageIO finds no reader for the bytes, on an I/O error, or when interrupted
    * while grabbing pixels. No bytes (a file the archive lacks) give a blank image.
    */
   public static final MapOverlay decodeImage(byte[] data, int flags) {
      if(data == null) {
         return new MapOverlay(new int[0], 0, 0);
      }

      try {
         try {
            BufferedImage ex = null;
            // ImageIO.read runs under a lock on ImageIO.class, so only one decode happens at a
            // time.
            synchronized(ImageIO.class) {
               ex = ImageIO.read(new ByteArrayInputStream(data));
            }

            if(ex == null) {
               return null;
            } else if(flags >= -292645859) {
               throw new IllegalStateException();
            } else {
               int width = ex.getWidth();
               int height = ex.getHeight();
               // One int per pixel, row-major: a 4x3 image gives 12 entries.
               int[] pixels = new int[width * height];
               PixelGrabber pixelGrabber = new PixelGrabber(ex, 0, 0, width, height, pixels, 0, width);
               pixelGrabber.grabPixels();
               return new MapOverlay(pixels, width, height);
            }
         } catch (IOException exc) {
            return null;
         } catch (InterruptedException interruptedException) {
            return null;
         }
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, (new StringBuilder()).append("kq.aq(").append(')').toString());
      }
   }

   /**
    * Always throws, so the class cannot be instantiated.
    */
   ImageUtils() throws Throwable {
      throw new Error();
   }

   /** The view settings the cache clear looks at: its camera state is reset when one is set. */
   static final ViewSettings current = new ViewSettings();

   /** Holds the camera state (a CameraState), null until one is set. */
   static final class ViewSettings {
      Object cameraState;
   }
}
