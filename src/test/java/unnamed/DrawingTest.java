package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Font metrics: widths and line layout from a metrics file made here. */
class DrawingTest {
   /** A font where every character is 6 wide, except space (4) and 'W' (10); ascent 10, descent 3. */
   static TextFont makeFont() {
      byte[] metrics = new byte[259];
      for(int i = 0; i < 256; ++i) {
         metrics[i] = 6;
      }

      metrics[' '] = 4;
      metrics['W'] = 10;
      metrics[256] = 9;
      metrics[257] = 10;
      metrics[258] = 3;
      return new TextFont(metrics);
   }

   @Test
   void measuresTextWidth() {
      TextFont font = makeFont();
      // "Wall of" = 10 + 6 + 6 + 6 + 4 + 6 + 6
      assertEquals(44, font.stringWidth("Wall of"));
      // Tags take no room.
      assertEquals(44, font.stringWidth("<col=ff0000>Wall of"));
      assertEquals(13, font.height);
   }

   @Test
   void laysOutLinesAtWidth() {
      TextFont font = makeFont();
      // "aa bb cc": each word 12, a space 4. At width 28 "aa bb" (28) fits, "cc" goes on line 2.
      assertEquals(2, font.measureLines("aa bb cc", 28));
      assertEquals(28, font.measureWidth("aa bb cc", 28));
      assertEquals(1, font.measureLines("aa bb cc", 0));
      assertEquals(3, font.measureLines("aa<br>bb<br>cc", 100));
   }
}
