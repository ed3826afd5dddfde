/*
 * Declares lookups of ArchiveData groups by FontStyle key, plus accessors for Config3 entry arrays
 * and MapOverlay index sets.
 */
package unnamed;

public interface IndexProvider {
   ArchiveData findGroup(FontStyle key);

    Config3[] getEntries();

    ArchiveData findGroupByKey(FontStyle name);

    ArchiveData findGroupAt(FontStyle name, int index);

    MapOverlay getSecondaryIndex();

   Config3[] getAllEntries();

    MapOverlay getPrimaryIndex();

    MapOverlay getDefaultSet(byte isDefault);

    Config3[] getCachedEntries();

    Config3[] getEntriesAt(int index);
}
