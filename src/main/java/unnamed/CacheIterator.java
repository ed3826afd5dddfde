/*
 * Walks the ids of an ArchiveCache, returning the cached entry for each id or, on a miss, a
 * freshly loaded one that is not put into the cache. cursor is kept in scaled form. Each advancing
 * method steps it by the same constant, multiplies it by another and subtracts one to get the id,
 * and the has-more tests compare the scaled cursor with entryCount. Removal always throws.
 */
package unnamed;

import java.util.Iterator;

class CacheIterator implements Iterator {
    int cursor;
    final ArchiveCache archiveCache;
    static final int MAX_STEP = 6;

    @Override
    public Object next() {
        try {
            // Entries loaded on a miss are returned without being stored, so iterating never adds
            // to the cache.
            int index = (cursor -= 1298233701) * -1144328301 - 1;
            CachedEntry entry = (CachedEntry) ObjectCache.getCached(archiveCache.cache, index);
            if (entry != null) {
                return entry;
            } else {
                return archiveCache.loadEntry(index, -1278112359);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    new StringBuilder().append("wx.next(").append(')').toString());
        }
    }

    CacheIterator(ArchiveCache archiveCache) {
        this.archiveCache = archiveCache;
    }

    public void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void remove() {
        try {
            // Always throws, passed through ExceptionWrapper.wrap.
            throw new UnsupportedOperationException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    new StringBuilder().append("wx.remove(").append(')').toString());
        }
    }

    public Object nextElement() {
        int index = (cursor -= 1298233701) * -1144328301 - 1;
        CachedEntry entry = (CachedEntry) ObjectCache.getCached(archiveCache.cache, index);
        return entry != null ? entry : archiveCache.loadEntry(index, 1050394528);
    }

    public boolean hasMoreElements() {
        // Same test as hasNext and hasRemaining: the scaled cursor against the table's entry
        // count.
        return -1144328301 * cursor < archiveCache.entryCount(-867489043);
    }

    public boolean hasRemaining() {
        return -1144328301 * cursor < archiveCache.entryCount(-867489043);
    }

    @Override
    public boolean hasNext() {
        try {
            return -1144328301 * cursor < archiveCache.entryCount(-867489043);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    new StringBuilder().append("wx.hasNext(").append(')').toString());
        }
    }

    public static Object nextStatic(CacheIterator iterator) {
        if (iterator == null) {
            return iterator.fetchNext();
        }
        // Same advance-and-load step as next, applied to the given iterator.
        int index = (iterator.cursor -= 1298233701) * -1144328301 - 1;
        CachedEntry entry = (CachedEntry) ObjectCache.getCached(iterator.archiveCache.cache, index);
        return entry != null ? entry : iterator.archiveCache.loadEntry(index, -610088461);
    }

    public void throwUnsupportedRemove() {
        throw new UnsupportedOperationException();
    }

    /**
     * A new three-element array is built on each call, so a caller may change it without affecting
     * others.
     */
    public static Mode[] knownOrders(byte tag) {
        try {
            return new Mode[]{Mode.PRIMARY, Mode.SECONDARY, Mode.TERTIARY};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    new StringBuilder().append("wx.aq(").append(')').toString());
        }
    }

    public Object fetchNext() {
        int index = (cursor -= 1298233701) * -1144328301 - 1;
        CachedEntry entry = (CachedEntry) ObjectCache.getCached(archiveCache.cache, index);
        if (entry != null) {
            return entry;
        }
        return archiveCache.loadEntry(index, -610088461);
    }
}
