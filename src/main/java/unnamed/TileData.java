package unnamed;

public class TileData extends BaseHandle {

   public short[] data;
   public int width;
   public int height;
   int offset;
   public boolean solid;
   boolean dirty = false;

   /**
    * isDirty, isLocked and isVisible all return the same dirty field, so they always agree.
    */
   boolean isDirty() {
      return this.dirty;
   }

   TileData(int width, short[] data, int height, int offset, boolean solid, boolean dirty) {
      this.width = width;
      this.data = data;
      this.height = height;
      this.offset = offset;
      this.solid = solid;
      this.dirty = dirty;
   }

   boolean isLocked() {
      return this.dirty;
   }

   boolean isVisible() {
      return this.dirty;
   }

}
