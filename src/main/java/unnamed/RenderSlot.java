package unnamed;

/**
 * One bone of a RenderContext: its own matrix (source), the matrix combined with its parents'
 * (copy) and the model matrix (model); the dirty flags say which ones to compute again.
 */
public class RenderSlot {
   public Mat4 source = new Mat4();
   public Mat4 copy = new Mat4();
   public Mat4 model = new Mat4();
   public boolean copyDirty = true;
   public boolean modelDirty = true;
}
