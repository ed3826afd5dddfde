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
      int sin = ColorUtil.sinTable[angle & 2047];
      int cos = ColorUtil.cosTable[angle & 2047];
      int turnedX = cos * dx + sin * dy >> 16;
      int turnedY = cos * dy - dx * sin >> 16;
      int centreX = x + 356143105 * size.width / 2;
      int centreY = y + -1605141067 * size.height / 2;
      sprite.drawAt(centreX + turnedX - sprite.srcWidth / 2, centreY - turnedY - sprite.srcHeight / 2);
   }

   public static void drawMarker(int x, int y, int dx, int dy, int angle, Context2 sprite, Size size, byte guard) {
      drawFallback(x, y, dx, dy, angle, sprite, size, guard);
   }

   /** As drawFallback, for a palette sprite such as the minimap's dots. */
   public static void drawDot(int x, int y, int dx, int dy, int angle, Config3 sprite, Size size, byte guard) {
      int sin = ColorUtil.sinTable[angle & 2047];
      int cos = ColorUtil.cosTable[angle & 2047];
      int turnedX = cos * dx + sin * dy >> 16;
      int turnedY = cos * dy - dx * sin >> 16;
      int centreX = x + 356143105 * size.width / 2;
      int centreY = y + -1605141067 * size.height / 2;
      sprite.draw(centreX + turnedX - sprite.width / 2, centreY - turnedY - sprite.height / 2);
   }

   public static float quaternionLength(Quaternion q, byte guard) {
      return (float)Math.sqrt((double)(q.x * q.x + q.y * q.y + q.z * q.z + q.w * q.w));
   }
}
