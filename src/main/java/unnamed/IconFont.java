package unnamed;

/**
 * A font whose characters are drawn from a set of sprites in their own colours: character c is
 * icons[c].
 */
public class IconFont extends ArchiveData {
   final MapIcon[] icons;

   public IconFont(MapIcon[] icons, byte[] metrics) {
      super(metrics);
      this.icons = icons;
   }

   @Override
   void drawGlyph(char c, int x, int y, int color) {
      if(this.icons != null && c < this.icons.length && this.icons[c] != null) {
         this.icons[c].draw(x, y);
      }
   }
}
