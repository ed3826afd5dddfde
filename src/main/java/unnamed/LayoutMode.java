package unnamed;

/**
 * How a world view is laid out on screen: FIXED is the fixed-size game frame; defaultMode is the
 * mode new world views get.
 */
public class LayoutMode {

   public static final LayoutMode FIXED = new LayoutMode(0);
   public static final LayoutMode RESIZABLE = new LayoutMode(1);
   public static LayoutMode defaultMode = FIXED;

   final int id;

   LayoutMode(int id) {
      this.id = id;
   }
}
