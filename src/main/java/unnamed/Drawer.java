package unnamed;

/**
 * Minimap markers, and the length of a quaternion.
 */
public class Drawer {
   /**
    * Draws sprite centred on the point (dx, dy) from the middle of the minimap at (x, y), turned
    * by the minimap angle (2048 steps a turn).
    */
   public static void drawFallback(int x, int y, int dx, int dy, int angle, Context2 sprite, Size size, byte guard) {
      sprite.drawAt(turnedLeft(x, dx, dy, angle, sprite.srcWidth, size), turnedTop(y, dx, dy, angle, sprite.srcHeight, size));
   }

   public static void drawMarker(int x, int y, int dx, int dy, int angle, Context2 sprite, Size size, byte guard) {
      drawFallback(x, y, dx, dy, angle, sprite, size, guard);
   }

   /** As drawFallback, for a palette sprite such as the minimap's dots. */
   public static void drawDot(int x, int y, int dx, int dy, int angle, Config3 sprite, Size size, byte guard) {
      sprite.draw(turnedLeft(x, dx, dy, angle, sprite.width, size), turnedTop(y, dx, dy, angle, sprite.height, size));
   }

   /** The left edge of a sprite width wide centred on (dx, dy) turned by angle from the minimap's middle. */
   static int turnedLeft(int x, int dx, int dy, int angle, int width, Size size) {
      int turnedX = ColorUtil.cosTable[angle & 2047] * dx + ColorUtil.sinTable[angle & 2047] * dy >> 16;
      return x + 356143105 * size.width / 2 + turnedX - width / 2;
   }

   /** The top edge of a sprite height high centred on (dx, dy) turned by angle from the minimap's middle. */
   static int turnedTop(int y, int dx, int dy, int angle, int height, Size size) {
      int turnedY = ColorUtil.cosTable[angle & 2047] * dy - dx * ColorUtil.sinTable[angle & 2047] >> 16;
      return y + -1605141067 * size.height / 2 - turnedY - height / 2;
   }

   public static float quaternionLength(Quaternion q, byte guard) {
      return (float)Math.sqrt((double)(q.x * q.x + q.y * q.y + q.z * q.z + q.w * q.w));
   }
}
