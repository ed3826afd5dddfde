/*
 * Serves decoded CachedEntry objects for one archive index: each id's bytes come from
 * Archive2.loadFile and are decoded into a new entry. The four lookup overrides share one path.
 * Under the cache lock they look the id up and, on a miss, call loadEntry and store the result, so
 * later lookups get the same object while it stays cached; findEntry also checks its flag on a
 * miss. The other loaders decode afresh on each call and never touch the cache. Clearing and
 * resetting take the same lock, and both iterator methods return a CacheIterator over this table.
 */
package unnamed;

import java.util.Iterator;

public class ArchiveCache extends EntryTable implements EntryProvider {
    final int archiveId;
    final Archive2 archive;
    /**
     * Every cache access in this class holds this object's monitor, so loads, stores and clears
     * from different threads run one at a time.
     */
    final ObjectCache cache = new ObjectCache(64);
    static final int RETRY_COUNT = 4;

    /**
     * Resets ScaleSorter state first. Task 1 then sets the cache index and passes the three saved
     * ArrayMath values as the login response, task 2 validates the login, and any other task does
     * only the reset. RuntimeExceptions are rethrown through ExceptionWrapper.wrap.
     */
    static final void runTask(int task, int variant) {
        try {
            ScaleSorter.resetState((short) 2988);
            switch (task) {
                case 1:
                    TileLocation.setCacheIndex(24, 1950801375);
                    ScaleSorter.setLoginResponse(ArrayMath.savedFirst, ArrayMath.savedSecond, ArrayMath.savedThird, -1329092009);
                    break;
                case 2:
                    MidiSynth.validateLogin((byte) 90);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    new StringBuilder().append("wm.ao(").append(')').toString());
        }
    }

    // Returns the cached entry, loading and caching it on a miss
    @Override
    protected CachedEntry findEntry(int id, int flag) {
        try {
            CachedEntry entry;
            synchronized (cache) {
                entry = (CachedEntry) ObjectCache.getCached(cache, id);
                if (entry == null) {
                    // On a miss, any flag other than this value throws IllegalStateException
                    // before loading; a hit is returned whatever the flag.
                    if (flag != -2084364531) {
                        throw new IllegalStateException();
                    }

                    // Loading inside the lock means two threads missing on one id cannot each
                    // decode and store a different object.
                    entry = this.loadEntry(id, 1726103464);
                    ObjectCache.putCached(cache, entry, id);
                }
            }

            return entry;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    new StringBuilder().append("wm.aq(").append(')').toString());
        }
    }

    /**
     * When loadFile returns null the new entry comes back undecoded. The caching callers store it
     * like any other, so the file is not read again until the cache is cleared.
     */
    CachedEntry loadEntry(int id, int flag) {
        try {
            byte[] bytes = archive.loadFile(archiveId * 569927003, id, 409847397);
            CachedEntry entry = new CachedEntry(id);
            if (null != bytes) {
                // Every flag that callers in these files pass lies above this threshold.
                if (flag <= -2126024702) {
                    throw new IllegalStateException();
                }

                entry.decode(new PacketBuffer2(bytes), -2037878399);
            }

            return entry;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    new StringBuilder().append("wm.al(").append(')').toString());
        }
    }

    /**
     * Same path as findEntry without its flag check; lookupEntry and fetchEntry repeat it.
     */
    @Override
    protected CachedEntry findByIndex(int id) {
        CachedEntry entry;
        synchronized (cache) {
            entry = (CachedEntry) ObjectCache.getCached(cache, id);
            if (entry == null) {
                entry = this.loadEntry(id, 1075209943);
                ObjectCache.putCached(cache, entry, id);
            }
        }

        return entry;
    }

    @Override
    protected CachedEntry lookupEntry(int id) {
        CachedEntry entry;
        synchronized (cache) {
            entry = (CachedEntry) ObjectCache.getCached(cache, id);
            if (entry == null) {
                entry = this.loadEntry(id, -1855695411);
                ObjectCache.putCached(cache, entry, id);
            }
        }

        return entry;
    }

    /**
     * Entries already handed out stay with their holders; later lookups decode fresh objects.
     */
    public void clearCache() {
        synchronized (cache) {
            cache.clear();
        }
    }

    @Override
    protected CachedEntry fetchEntry(int id) {
        CachedEntry entry;
        synchronized (cache) {
            entry = (CachedEntry) ObjectCache.getCached(cache, id);
            if (entry == null) {
                entry = this.loadEntry(id, -1377420299);
                ObjectCache.putCached(cache, entry, id);
            }
        }

        return entry;
    }

    /**
     * Reads and decodes like loadEntry, without its flag check or caching; buildEntry,
     * fetchUncached and openEntry do the same.
     */
    CachedEntry createEntry(int id) {
        byte[] bytes = archive.loadFile(archiveId * 569927003, id, 409847397);
        CachedEntry entry = new CachedEntry(id);
        if (null != bytes) {
            entry.decode(new PacketBuffer2(bytes), 21923048);
        }

        return entry;
    }

    CachedEntry buildEntry(int id) {
        byte[] bytes = archive.loadFile(archiveId * 569927003, id, 409847397);
        CachedEntry entry = new CachedEntry(id);
        if (null != bytes) {
            entry.decode(new PacketBuffer2(bytes), -374024228);
        }

        return entry;
    }

    CachedEntry fetchUncached(int id) {
        byte[] bytes = archive.loadFile(archiveId * 569927003, id, 409847397);
        CachedEntry entry = new CachedEntry(id);
        if (null != bytes) {
            entry.decode(new PacketBuffer2(bytes), 2028854886);
        }

        return entry;
    }

    public Iterator cacheIterator() {
        return new CacheIterator(this);
    }

    public ArchiveCache(ModelLoader modelLoader, int archiveIndex,
                        MessageData messages, Archive2 archive) {
        // A null archive gives a table of zero files; otherwise the count comes from
        // Archive2.fileCount for this index.
        super(modelLoader, messages, archive != null ? Archive2.fileCount(archive, archiveIndex, (byte) 53) : 0);
        this.archive = archive;
        // Kept multiplied by a constant; each loader multiplies it by another constant before
        // passing it to loadFile.
        this.archiveId = -455523629 * archiveIndex;
    }

    CachedEntry openEntry(int id) {
        byte[] bytes = archive.loadFile(archiveId * 569927003, id, 409847397);
        CachedEntry entry = new CachedEntry(id);
        if (null != bytes) {
            entry.decode(new PacketBuffer2(bytes), -1829658300);
        }

        return entry;
    }

    public void flushCache() {
        synchronized (cache) {
            cache.clear();
        }
    }

    public static void clearStatic(ArchiveCache instance, byte flag) {
        if (instance == null) {
            instance.resetCache(flag);
        }

        try {
            // Clears the given instance's cache under its lock, rethrowing failures through
            // ExceptionWrapper.wrap.
            synchronized (instance.cache) {
                instance.cache.clear();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    new StringBuilder().append("wm.ay(").append(')').toString());
        }
    }

    @Override
    public Iterator iterator() {
        try {
            return new CacheIterator(this);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    new StringBuilder().append("wm.iterator(").append(')').toString());
        }
    }

    public static void clearInstance(ArchiveCache instance) {
        synchronized (instance.cache) {
            instance.cache.clear();
        }
    }

    public void resetCache(byte flag) {
        try {
            synchronized (cache) {
                // Calls the cache's own resetCache rather than clear, under the same lock as the
                // lookups.
                cache.resetCache();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    new StringBuilder().append("wm.ay(").append(')').toString());
        }
    }
}
