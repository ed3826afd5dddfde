package unnamed;

/**
 * A table of entries by id: ArchiveCache keeps one per archive group, with as many entries as the
 * group has files. The four lookups load an entry that is not cached yet.
 */
public abstract class EntryTable {

   /** The loader the table was made for. */
   final ModelLoader loader;

   /** The table's name and display name. */
   final MessageData messages;

   /** Number of entries. */
   final int count;

   protected EntryTable(ModelLoader loader, MessageData messages, int count) {
      this.loader = loader;
      this.messages = messages;
      this.count = count;
   }

   /** Number of entries (ids 0 to entryCount - 1). */
   public int entryCount(int guard) {
      return this.count;
   }

   protected abstract CachedEntry findEntry(int id, int flag);

   protected abstract CachedEntry findByIndex(int id);

   protected abstract CachedEntry lookupEntry(int id);

   protected abstract CachedEntry fetchEntry(int id);
}
