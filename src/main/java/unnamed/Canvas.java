/*
 * Reports width, height, x, y, a count and pixel values read by index.
 */
package unnamed;

public interface Canvas {
   int getWidth();

   int getHeight();

   int getX();

   int getPixel(int index);

   int getY();

   int getCount();
}
