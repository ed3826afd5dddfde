/*
 * Pairs a label with a position and an ElementType2 kind, storing left and top multiplied by fixed
 * factors; the class also hosts a static helper that hands out Quaternion instances from a shared
 * pool.
 */
package unnamed;

public class UiElement {

   final int left;
   final ElementType2 kind;
   final int top;
   final String label;
   static int counter;

   UiElement(String label, int left, int top, ElementType2 kind) {
      this.label = label;
      this.left = left * -849529531;
      this.top = top * -1693501827;
      this.kind = kind;
   }

   /**
    * Holds the pool lock for the whole size check and take, so two threads cannot get the same
    * slot. The size is reduced through its factor before indexing, and when the pool is empty a
    * new Quaternion is returned only if dummy exceeds a set value, otherwise IllegalStateException
    * is thrown and rethrown through ExceptionWrapper.
    */
   static Quaternion obtain(float x, float y, float z, float w, int dummy) {
      try {
         synchronized (Quaternion.pool) {
            if (0 == Quaternion.poolSize * -1716873363) {
               if (dummy <= 1067489989) {
                  throw new IllegalStateException();
               } else {
                  return new Quaternion(x, y, z, w);
               }
            } else {
               // take the last pooled instance and reuse it
               Quaternion.pool[(Quaternion.poolSize -= -2014836123) * -1716873363].setComponents(x, y, z, w, 1167980155);
               return Quaternion.pool[Quaternion.poolSize * -1716873363];
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gi.ah(" + ')');
      }
   }
}
