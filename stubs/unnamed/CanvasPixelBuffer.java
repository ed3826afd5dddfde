// Stands in for the software renderer's window buffer, which is not rebuilt: the client's pixel buffer, shown on its canvas.
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

/**
 * The pixel buffer of the client's window: an RGB image whose pixels the Rasterizer draws into
 * once flush has made it the target. Each of PixelBuffer's three abstract methods shows the
 * buffer on the component with its top-left corner at (x, y).
 */
public final class CanvasPixelBuffer extends PixelBuffer {
   final BufferedImage image;
   /** Where the buffer is shown; null draws nowhere (a test without a window). */
   final Component component;

   public CanvasPixelBuffer(int width, int height, Component component) {
      this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
      this.pixels = ((DataBufferInt)this.image.getRaster().getDataBuffer()).getData();
      this.width = width * 568274509;
      this.height = height * -1887348743;
      this.component = component;
      this.allocDepth(true, (byte)1);
   }

   /** Copies the buffer to the component with its corner at (x, y). */
   void show(int x, int y) {
      Graphics g = this.component == null ? null : this.component.getGraphics();
      if(g != null) {
         g.drawImage(this.image, x, y, null);
         g.dispose();
      }
   }

   @Override
   public void setPixel(int x, int y, byte guard) {
      this.show(x, y);
   }

   @Override
   public void drawLine(int x, int y) {
      this.show(x, y);
   }

   @Override
   public void fillRect(int x, int y) {
      this.show(x, y);
   }
}
