package unnamed;

/**
 * Something that waits for one cache file: it is ready once the file's bytes are in its entry
 * (UiUtils.hasLoadedData).
 */
public class Loadable {

   /** The file it waits for. */
   CachedEntry entry;

   Loadable(CachedEntry entry) {
      this.entry = entry;
   }

   /** True once the file's bytes have arrived. */
   boolean isReady() {
      return this.entry != null && this.entry.data != null;
   }
}
