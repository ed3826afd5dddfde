// Stands in for the software renderer, which is not rebuilt: plain fills, lines and copies into the pixel buffer.
package unnamed;

/**
 * The 2D drawing target: the pixel buffer (width by height, one int RGB per pixel), its depth
 * buffer and the clip rectangle [minX, maxX) x [minY, maxY); stride is the width again. Draw,
 * DrawUtils and RasterTarget are the same target under the names their callers use, and sprites
 * (Context2) reach it through their own references.
 */
public class Rasterizer {
   public static int[] pixels;
   public static int width;
   public static int stride;
   public static int height;
   public static float[] depth;
   public static int minX;
   public static int minY;
   public static int maxX;
   public static int maxY;
   /** Depth of the far plane of the 3D view. */
   public static int drawDistance = 3500;

   /** Draws into pixels (w by h) from now on, with the clip reset to all of it. */
   public static void drawPixelBuffer(int[] pixels, int w, int h, float[] depth) {
      Rasterizer.pixels = pixels;
      width = w;
      stride = w;
      height = h;
      Rasterizer.depth = depth;
      reset();
   }

   public static void set(int[] pixels, int w, int h, float[] depth) {
      drawPixelBuffer(pixels, w, h, depth);
   }

   /** The clip becomes the whole buffer. */
   public static void reset() {
      minX = 0;
      minY = 0;
      maxX = width;
      maxY = height;
   }

   /** Clips to [left, right) x [top, bottom), within the buffer. */
   public static void setClip(int left, int top, int right, int bottom) {
      minX = Math.max(0, left);
      minY = Math.max(0, top);
      maxX = Math.min(width, right);
      maxY = Math.min(height, bottom);
   }

   public static void setClipRect(int left, int top, int right, int bottom) {
      setClip(left, top, right, bottom);
   }

   public static void setBounds(int left, int top, int right, int bottom) {
      setClip(left, top, right, bottom);
   }

   /** Stores the clip as left, top, right, bottom. */
   public static void saveClip(int[] saved) {
      saved[0] = minX;
      saved[1] = minY;
      saved[2] = maxX;
      saved[3] = maxY;
   }

   public static void restoreClip(int[] saved) {
      minX = saved[0];
      minY = saved[1];
      maxX = saved[2];
      maxY = saved[3];
   }

   public static int getScale() {
      return drawDistance;
   }

   static void plot(int x, int y, int color) {
      if(pixels != null && x >= minX && x < maxX && y >= minY && y < maxY) {
         pixels[x + y * width] = color;
      }
   }

   public static void fillRect(int x, int y, int w, int h, int color) {
      for(int row = Math.max(y, minY); row < Math.min(y + h, maxY); ++row) {
         for(int col = Math.max(x, minX); col < Math.min(x + w, maxX); ++col) {
            pixels[col + row * width] = color;
         }
      }
   }

   public static void fillArea(int x, int y, int w, int h, int color) {
      fillRect(x, y, w, h, color);
   }

   public static void fillRegion(int x, int y, int w, int h, int color) {
      fillRect(x, y, w, h, color);
   }

   /** A line from (x1, y1) to (x2, y2), one pixel per step along the longer axis. */
   public static void drawLine(int x1, int y1, int x2, int y2, int color) {
      int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
      for(int i = 0; i <= steps; ++i) {
         plot(steps == 0 ? x1 : x1 + (x2 - x1) * i / steps, steps == 0 ? y1 : y1 + (y2 - y1) * i / steps, color);
      }
   }

   public static void drawSegment(int x1, int y1, int x2, int y2, int color) {
      drawLine(x1, y1, x2, y2, color);
   }

   public static void drawStroke(int x1, int y1, int x2, int y2, int color) {
      drawLine(x1, y1, x2, y2, color);
   }

   /** A filled circle; alpha (0..256) is not blended in this stand-in. */
   public static void fillCircle(int x, int y, int radius, int color, int alpha) {
      for(int dy = -radius; dy <= radius; ++dy) {
         for(int dx = -radius; dx <= radius; ++dx) {
            if(dx * dx + dy * dy <= radius * radius) {
               plot(x + dx, y + dy, color);
            }
         }
      }
   }

   /** The outline of a circle. */
   public static void drawCircle(int x, int y, int radius, int color, int alpha) {
      for(int angle = 0; angle < 360; ++angle) {
         plot(x + (int)Math.round(radius * Math.cos(Math.toRadians(angle))), y + (int)Math.round(radius * Math.sin(Math.toRadians(angle))), color);
      }
   }

   /** A glyph image (w by h, non-zero entries are ink) in color. */
   public static void drawGlyph(byte[] glyph, int x, int y, int w, int h, int color) {
      for(int row = 0; row < h; ++row) {
         for(int col = 0; col < w; ++col) {
            if(glyph[col + row * w] != 0) {
               plot(x + col, y + row, color);
            }
         }
      }
   }

   /** An image (w by h RGB pixels, 0 is transparent) copied as it is. */
   public static void drawImage(int[] image, int x, int y, int w, int h) {
      for(int row = 0; row < h; ++row) {
         for(int col = 0; col < w; ++col) {
            int color = image[col + row * w];
            if(color != 0) {
               plot(x + col, y + row, color);
            }
         }
      }
   }

   /**
    * The inner loop of a scaled sprite draw: h (given negated) rows of w pixels from src (rows of
    * srcWidth, 16.16 positions fracX/fracY stepping by stepX/stepY) into dst from dstIndex, skipping
    * rowSkip after each row. Zero source pixels are transparent.
    */
   public static void drawPixels(int unused1, int unused2, int unused3, int fracX, int[] src, int[] dst, int unused4, int unused5, int negHeight, int fracY, int dstIndex, int rowSkip, int w, int stepX, int stepY, int srcWidth) {
      drawPixelsAlpha(unused1, unused2, unused3, fracX, src, dst, unused4, unused5, negHeight, fracY, dstIndex, rowSkip, w, stepX, stepY, srcWidth, 256);
   }

   /** As drawPixels; the alpha is not blended in this stand-in. */
   public static void drawPixelsAlpha(int unused1, int unused2, int unused3, int fracX, int[] src, int[] dst, int unused4, int unused5, int negHeight, int fracY, int dstIndex, int rowSkip, int w, int stepX, int stepY, int srcWidth, int alpha) {
      for(int row = negHeight; row < 0; ++row) {
         int rowStart = (fracY >> 16) * srcWidth;
         int x = fracX;
         for(int col = 0; col < w; ++col) {
            int color = src[rowStart + (x >> 16)];
            if(color != 0) {
               dst[dstIndex] = color;
            }

            ++dstIndex;
            x += stepX;
         }

         dstIndex += rowSkip;
         fracY += stepY;
      }
   }

   /** A flat-filled triangle. */
   public static void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int color) {
      int top = Math.max(minY, Math.min(y1, Math.min(y2, y3)));
      int bottom = Math.min(maxY - 1, Math.max(y1, Math.max(y2, y3)));
      int left = Math.max(minX, Math.min(x1, Math.min(x2, x3)));
      int right = Math.min(maxX - 1, Math.max(x1, Math.max(x2, x3)));
      for(int y = top; y <= bottom; ++y) {
         for(int x = left; x <= right; ++x) {
            long a = (long)(x2 - x1) * (y - y1) - (long)(y2 - y1) * (x - x1);
            long b = (long)(x3 - x2) * (y - y2) - (long)(y3 - y2) * (x - x2);
            long c = (long)(x1 - x3) * (y - y3) - (long)(y1 - y3) * (x - x3);
            if(a >= 0 && b >= 0 && c >= 0 || a <= 0 && b <= 0 && c <= 0) {
               pixels[x + y * width] = color;
            }
         }
      }
   }
}
