package unnamed;

/**
 * The size of a drawing area, such as the minimap's.
 */
public class Size {
   /** Stored encoded: reads multiply by 356143105, writes by 1137029121. */
   public int width;
   /** Stored encoded: reads multiply by -1605141067, writes by 441272477. */
   public int height;

   public Size(int width, int height) {
      this.width = width * 1137029121;
      this.height = height * 441272477;
   }
}
