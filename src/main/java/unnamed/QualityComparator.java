package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the Accept entries of a {@link RequestHeaders} (content type to Float weight) by falling
 * weight, so the preferred types come first.
 * <p>
 * Under the same name the interpolation code reaches a pooled-vector factory.
 */
public class QualityComparator implements Comparator {

   final RequestHeaders headers;

   QualityComparator(RequestHeaders headers) {
      this.headers = headers;
   }

   /** Negative when the first entry weighs more; equal weights compare equal. */
   int compareEntries(Map.Entry first, Map.Entry second, byte guard) {
      return Float.compare(((Float) second.getValue()).floatValue(), ((Float) first.getValue()).floatValue());
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareEntries((Map.Entry) first, (Map.Entry) second, (byte) -76);
   }

   /** A pooled vector holding the three values. */
   static Vec3 create(float x, float y, float z, int guard) {
      return Vec3.obtain(x, y, z);
   }
}
