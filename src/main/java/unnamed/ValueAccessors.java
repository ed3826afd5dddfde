/*
 * Static readers: getValueAt returns a holder's entry only when hasValue reports it present and 0
 * otherwise, while the other readers return fields multiplied by constants. The class also holds a
 * cache, a loader and an archive field, and it cannot be instantiated.
 */
package unnamed;

public class ValueAccessors extends LinkedNode {
   public static final int MAX_SIZE = 10;
   static final int DEFAULT_LIMIT = 41;
    public static LruCache cache = new LruCache(64);
    static CacheResource loader;

    public static int getValueAt(IntArrayHolder holder, int index) {
      if(holder == null) {
         holder.update(index, index);
      }

      // An index that hasValue rejects yields 0 without reading values.
      return holder.hasValue(index, 1365072171)?holder.values[index]:0;
   }

    ValueAccessors() throws Throwable {
      throw new Error();
   }

    public static int getPosition(Positioned quad) {
      return 1945821273 * quad.stamp;
   }

    public static int getWidth(EnumHelper helper) {
      return helper == null?helper.getWidth():2006177719 * helper.width;
   }

    /** An archive whose cache is flushed with the others (TileItemImpl.clearCaches). */
    static Adapter archive;
}
