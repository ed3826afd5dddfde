/*
 * Keeps lazily loaded Element records, grouped by the high 16 bits of a key and indexed within a
 * group by the low 16 bits, all read from the data archive handed to the constructor. A lookup
 * first checks the entries row for the group; on a miss it calls one of several equivalent
 * loaders, which read each child file, decode it into an Element, optionally overlay extra data,
 * then link children to parents in a second pass and finally set the group's loaded flag. The
 * unload methods reverse this by releasing the archive's group data and clearing the row and the
 * flag. The entries and loadedFlags arrays are the shared state every method reads and writes, so
 * a group's row and flag must change together.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class DefinitionCache
{

    /**
     * Within this class the four LRU caches, with capacities 8, 20, 50 and 200, are only created
     * and then emptied by clearCaches or clearAllCaches.
     */
    LruCache tinyCache;
    LruCache smallCache;
    LruCache mediumCache;
    LruCache largeCache;
    ObjectList recycleNodes;
    Archive2 modelArchive;
    /**
     * May be null; when it is, loaders skip the extra-data overlay and leave keyToGroup untouched.
     */
    Archive2 extraArchive;
    /**
     * Source of group existence, child counts and the raw bytes for each Element; its group count
     * fixes the size of entries and loadedFlags.
     */
    Archive2 dataArchive;
    Archive2 indexArchive;
    Archive2 fallbackArchive;
    ObjectList pendingNodes;
    /**
     * One row per group and one slot per child; a row stays null until its group is loaded with at
     * least one child, and it goes back to null on unload.
     */
    public Element[][] entries;
    /**
     * Parallel to entries; true means the group was fully processed, including groups with zero
     * children that never get a row.
     */
    boolean[] loadedFlags;
    /**
     * Filled only when an element has non-empty extra data, mapping that element's key to its
     * group; unloading a group does not remove its mappings.
     */
    Map keyToGroup;
    static MapOverlay[] sharedPool;

    /**
     * Same lookup as getEntry but without the exception wrapping; the key's group index must lie
     * within entries, because entries[n] is read before any range check.
     */
    public Element peekEntry(int key)
    {
        int n = key >> 16;
        int n3 = key & 65535;
        // The short-circuit skips the loader when the slot is already filled; otherwise, after a
        // successful load, the slot is read again and may still be null if that child's file was
        // missing.
        if (null != entries[n] && null != entries[n][n3] || ensureGroupLoaded(n, (byte) -115))
        {
            return entries[n][n3];
        }
        return null;
    }

    /**
     * Resolves the key through getEntry; childIndex -1 returns the entry itself, while any other
     * index must be non-negative and returns that child, or null when the entry, its children
     * array or the index is missing. An amplitude of 433152376 makes it throw
     * IllegalStateException, which the catch wraps.
     */
    public Element getChildChecked(int key, int childIndex, int amplitude)
    {
        Element entry;
        try
        {
            entry = getEntry(key, (byte) -2);
            if (childIndex == -1)
            {
                if (amplitude == 433152376)
                {
                    throw new IllegalStateException();
                }
                return entry;
            }
            if (entry == null)
            {
                return null;
            }
            if (amplitude == 433152376)
            {
                throw new IllegalStateException();
            }
            if (entry.children == null)
            {
                return null;
            }
            if (childIndex < entry.children.length)
            {
                return entry.children[childIndex];
            }
            if (amplitude == 433152376)
            {
                throw new IllegalStateException();
            }
        }
        catch (RuntimeException runtimeException)
        {
            throw ErrorWrapper.wrap(runtimeException,
                                    (new StringBuilder()).append("jz.ah(").append(')').toString());
        }
        return null;
    }

    /**
     * Main loader, used by getEntry, peekEntry, getEntryIn and isGroupReady; a depth of 3 throws
     * IllegalStateException at the first check past the negative-index test, so callers pass other
     * values. Any RuntimeException is rethrown through ErrorWrapper.wrap with a fixed tag.
     */
    public boolean ensureGroupLoaded(int groupIndex, byte depth)
    {
        try
        {
            // Range checks run before any array or archive access, so a cache built with no data
            // archive, whose entries has length 0, returns false for every index.
            if (groupIndex < 0)
            {
                return false;
            }
            if (depth == 3)
            {
                throw new IllegalStateException();
            }
            if (groupIndex >= entries.length)
            {
                if (depth == 3)
                {
                    throw new IllegalStateException();
                }
                return false;
            }
            // A loaded group returns at once, so repeated lookups of missing children do not read
            // the archive again.
            if (loadedFlags[groupIndex])
            {
                if (depth == 3)
                {
                    throw new IllegalStateException();
                }

                return true;
            }
            // An absent group leaves both the row and the flag unset, so later calls query the
            // archive again.
            if (!dataArchive.hasGroup(groupIndex, -596364988))
            {
                return false;
            }
            int childCount = Archive2.getChildCount(dataArchive, groupIndex, (byte) 78);

            // With no children, only the flag is set and no row is allocated.
            if (childCount == 0)
            {
                if (depth == 3)
                {
                    throw new IllegalStateException();
                }

                loadedFlags[groupIndex] = true;
                return true;
            }

            // An existing row is reused, so a group left partly filled by an earlier interrupted
            // load keeps the elements it already had.
            if (null == entries[groupIndex])
            {
                if (depth == 3)
                {
                    throw new IllegalStateException();
                }
                entries[groupIndex] = new Element[childCount];
            }


            for (int i = 0; i < childCount; i++)
            {
                if (depth == 3)
                {
                    throw new IllegalStateException();
                }

                // Only empty slots are read; a null file leaves the slot null and the loop
                // continues.
                if (entries[groupIndex][i] == null)
                {
                    byte[] data = dataArchive.readFile(groupIndex, i, 409847397);
                    if (null != data)
                    {
                        if (depth == 3)
                        {
                            throw new IllegalStateException();
                        }

                        Element element = new Element();
                        entries[groupIndex][i] = element;
                        // The id is built from the same packed key that lookups use, multiplied by
                        // -298602523; for example, group 3 and child 5 give 3 << 16 plus 5, which
                        // is 196613, before the multiplication.
                        element.id = (i + (groupIndex << 16)) * -298602523;
                        // A first byte of -1 selects readHeader; any other first byte is decoded
                        // by readFields. Both read from a fresh Buffer4 over the same bytes.
                        if (data[0] == -1)
                        {
                            if (depth == 3)
                            {
                                throw new IllegalStateException();
                            }
                            element.readHeader(new Buffer4(data), (byte) 83);
                        }
                        else
                        {
                            element.readFields(new Buffer4(data), (short) 22305);
                        }
                        if (null != extraArchive)
                        {
                            if (depth == 3)
                            {
                                throw new IllegalStateException();
                            }
                            byte[] extraData = extraArchive.readFile(groupIndex, i, 409847397);
                            if (null != extraData && extraData.length > 0)
                            {
                                if (depth == 3)
                                {
                                    throw new IllegalStateException();
                                }
                                // Extra data is applied after the main decode so that it works on
                                // the fully read element, and element.key is read only after
                                // applyExtra has run.
                                Element.applyExtra(element, new Buffer4(extraData), 1543755707);
                                keyToGroup.put(element.key, groupIndex);
                            }
                        }
                    }
                }
            }
            // This runs as a separate pass so that a parent placed after its child in the group
            // has already been created when the child refers to it.
            for (int i = 0; i < childCount; i++)
            {
                if (depth == 3)
                {
                    throw new IllegalStateException();
                }
                Element element2 = entries[groupIndex][i];
                // parentId multiplied by -308871311 gives -1 for an element with no parent; for
                // any other value, the low 16 bits of that product are the parent's slot in the
                // same group.
                if (null != element2 && element2.parentId * -308871311 != -1)
                {
                    if (depth == 3)
                    {
                        throw new IllegalStateException();
                    }
                    Element element = entries[groupIndex][-308871311 * element2.parentId & 65535];
                    // innerY is rewritten when the child index exceeds its value read through
                    // 37671519, and innerX when the index falls below its value read through
                    // 2019186309; each new value is stored as the index times a fixed multiplier.
                    if (i > 37671519 * element.innerY)
                    {
                        if (depth == 3)
                        {
                            throw new IllegalStateException();
                        }
                        element.innerY = i * 1579813279;
                    }
                    if (i < 2019186309 * element.innerX)
                    {
                        if (depth == 3)
                        {
                            throw new IllegalStateException();
                        }
                        element.innerX = i * 2123772493;
                    }
                }
            }

            // The flag is set last, so an exception during decoding leaves the group unmarked and
            // the next call retries only the slots that are still null.
            loadedFlags[groupIndex] = true;
            return true;
        }
        catch (RuntimeException runtimeException)
        {
            throw ErrorWrapper.wrap(runtimeException,
                                    (new StringBuilder()).append("jz.ae(").append(')').toString());
        }
    }

    /**
     * A groupIndex of -1 and a group that is not loaded are both no-ops. Any ttl above -72780258
     * gets the full unload; lower values return early or throw IllegalStateException once the
     * archive's group data has been released.
     */
    public void unloadGroup(int groupIndex, int ttl)
    {
        try
        {
            if (groupIndex == -1)
            {
                if (ttl <= -72780258)
                {
                    return;
                }
                return;
            }
            if (!loadedFlags[groupIndex])
            {
                if (ttl <= -72780258)
                {
                    return;
                }
                return;
            }
            // The archive's copy of the group is released before the decoded elements, and this
            // happens even when the group had no row because it had zero children.
            ArchiveLoader.releaseGroupData(dataArchive, groupIndex, (byte) 5);
            if (null == entries[groupIndex])
            {
                if (ttl <= -72780258)
                {
                    throw new IllegalStateException();

                }
                return;
            }

            // Slots are cleared one by one before the row is dropped, so code that still holds the
            // public row array sees nulls rather than stale elements.
            for (int i = 0; i < entries[groupIndex].length; ++i)
            {
                if (ttl <= -72780258)
                {
                    throw new IllegalStateException();
                }

                if (entries[groupIndex][i] != null)
                {
                    if (ttl <= -72780258)
                    {
                        return;
                    }

                    entries[groupIndex][i] = null;
                }
            }
            // Clearing the row and the flag together brings the group back to its never-loaded
            // state, so the next lookup reloads it from the archive.
            entries[groupIndex] = null;
            loadedFlags[groupIndex] = false;
        }
        catch (RuntimeException runtimeException)
        {
            throw ErrorWrapper.wrap(runtimeException,
                                    (new StringBuilder()).append("jz.az(").append(')').toString());
        }

    }

    /**
     * Archives are stored only when dataArchive is non-null; otherwise every archive field stays
     * null and the group count is 0.
     */
    protected DefinitionCache(Archive2 dataArchive, Archive2 indexArchive, Archive2 modelArchive, Archive2 fallbackArchive,
                       Archive2 extraArchive)
    {
        // The two ObjectLists are created with capacity 10 and the same queue policy, and
        // keyToGroup starts empty.
        tinyCache = new LruCache(8);
        smallCache = new LruCache(20);
        mediumCache = new LruCache(50);
        largeCache = new LruCache(200);
        recycleNodes = new ObjectList(10, CacheConstants.QUEUE_POLICY);
        pendingNodes = new ObjectList(10, CacheConstants.QUEUE_POLICY);
        keyToGroup = new HashMap();

        int groupCount = 0;
        if (null != dataArchive)
        {
            this.dataArchive = dataArchive;
            this.indexArchive = indexArchive;
            this.modelArchive = modelArchive;
            this.fallbackArchive = fallbackArchive;
            this.extraArchive = extraArchive;
            groupCount = this.dataArchive.groupCount((short) 179);
        }
        // Both arrays are sized once from the group count and never resized, which is why the
        // loaders treat any index at or above entries.length as absent.
        entries = new Element[groupCount][];
        loadedFlags = new boolean[groupCount];
    }

    /**
     * Same selection as getChildChecked without the amplitude checks: -1 returns the entry itself,
     * an index within the children array returns that child, and anything else returns null.
     */
    public Element getChildEntry(int key, int childIndex)
    {
        Element element = getEntry(key, (byte)18);
        if (-1 == childIndex)
        {
            return element;
        }
        return null != element
               && null != element.children
               && childIndex < element.children.length
               ? element.children[childIndex] : null;
    }

    /**
     * Static form of the loader working on the given cache's fields, with the same steps and flag
     * handling as loadGroupNow but without exception wrapping.
     */
    public static boolean loadGroupIn(DefinitionCache cache, int groupIndex)
    {


        if (cache == null)
        {
            cache.clearAllCaches(groupIndex);
        }
        if (groupIndex < 0)
        {
            return false;
        }
        if (groupIndex >= cache.entries.length)
        {
            return false;
        }
        if (cache.loadedFlags[groupIndex])
        {
            return true;
        }
        if (!cache.dataArchive.hasGroup(groupIndex, 227300517))
        {
            return false;
        }
        int childCount = Archive2.getChildCount(cache.dataArchive, groupIndex, (byte)-42);
        if (childCount == 0)
        {
            cache.loadedFlags[groupIndex] = true;
            return true;
        }
        if (null == cache.entries[groupIndex])
        {
            cache.entries[groupIndex] = new Element[childCount];
        }
        for (int i = 0; i < childCount; ++i)
        {
            if (cache.entries[groupIndex][i] != null)
            {
                continue;
            }
            byte[] data = cache.dataArchive.readFile(groupIndex, i, 409847397);
            if (null == data)
            {
                continue;
            }
            Element element = new Element();
            cache.entries[groupIndex][i] = element;
            element.id = -298602523 * (i + (groupIndex << 16));
            if (data[0] == -1)
            {
                element.readHeader(new Buffer4(data),
                                   (byte) 111);
            }
            else
            {
                element.readFields(new Buffer4(data), (short) 21426);
            }
            if (null == cache.extraArchive)
            {
                continue;
            }
            byte[] extraData = cache.extraArchive.readFile(groupIndex, i, 409847397);
            if (null == extraData || extraData.length <= 0)
            {
                continue;
            }
            Element.applyExtra(element, new Buffer4(extraData), 1323296001);
            cache.keyToGroup.put(element.key, groupIndex);
        }
        for (int i = 0; i < childCount; ++i)
        {
            Element element2 = cache.entries[groupIndex][i];
            if (null == element2 || element2.parentId * -308871311 == -1)
            {
                continue;
            }
            // Parent slot taken from the low 16 bits of the decoded parentId, as in the instance
            // loaders.
            Element element = cache.entries[groupIndex][-308871311 * element2.parentId & 65535];
            if (i > 37671519 * element.innerY)
            {
                element.innerY = i * 1579813279;
            }
            if (i < 2019186309 * element.innerX)
            {
                element.innerX = 2123772493 * i;
            }
        }

        cache.loadedFlags[groupIndex] = true;
        return true;
    }

    /**
     * Plain lookup delegating to getEntry, so a miss triggers ensureGroupLoaded.
     */
    public Element fetchEntry(int key)
    {
        return getEntry(key, (byte) -57);
    }

    /**
     * The argument is ignored; all four caches are emptied, largest first, and any
     * RuntimeException is wrapped.
     */
    public void clearAllCaches(int n)
    {
        try
        {
            largeCache.clear();
            mediumCache.clear();
            smallCache.clear();
            tinyCache.clear();
        }
        catch (RuntimeException runtimeException)
        {
            throw ErrorWrapper.wrap(runtimeException,
                                    (new StringBuilder()).append("jz.aj(").append(')').toString());
        }
    }

    /**
     * Instance loader with the same steps as ensureGroupLoaded but without the depth checks or
     * exception wrapping; it returns false for an out-of-range or absent group and true once the
     * group is marked loaded.
     */
    public boolean loadGroupData(int groupIndex)
    {
        if (groupIndex < 0)
        {
            return false;
        }
        else if (groupIndex >= entries.length)
        {
            return false;
        }
        else if (loadedFlags[groupIndex])
        {
            return true;
        }
        else if (!dataArchive.hasGroup(groupIndex, -1489682797))
        {
            return false;
        }
        else
        {
            int childCount = Archive2.getChildCount(dataArchive, groupIndex, (byte) -17);

            if (childCount == 0)
            {
                loadedFlags[groupIndex] = true;
                return true;
            }
            else
            {
                if (null == entries[groupIndex])
                {
                    entries[groupIndex] = new Element[childCount];
                }

                for (int i = 0; i < childCount; ++i)
                {
                    if (entries[groupIndex][i] == null)
                    {
                        byte[] data = dataArchive.readFile(groupIndex, i, 409847397);
                        if (null != data)
                        {
                            Element element = new Element();
                            entries[groupIndex][i] = element;
                            element.id = (i + (groupIndex << 16)) * -298602523;
                            if (data[0] == -1)
                            {
                                element.readHeader(new Buffer4(data),
                                                   (byte) 112);
                            }
                            else
                            {
                                element.readFields(new Buffer4(data), (short) 31380);
                            }

                            if (null != extraArchive)
                            {
                                byte[] extraData = extraArchive.readFile(groupIndex, i, 409847397);
                                if (null != extraData && extraData.length > 0)
                                {
                                    Element.applyExtra(element, new Buffer4(extraData), 1586008338);
                                    keyToGroup.put(element.key, groupIndex);
                                }
                            }
                        }
                    }
                }
                for (int i = 0; i < childCount; ++i)
                {
                    Element element = entries[groupIndex][i];
                    if (null != element && element.parentId * -308871311 != -1)
                    {
                        Element element1 = entries[groupIndex][-308871311 * element.parentId & 65535];
                        if (i > 37671519 * element1.innerY)
                        {
                            element1.innerY = i * 1579813279;
                        }
                        if (i < 2019186309 * element1.innerX)
                        {
                            element1.innerX = i * 2123772493;
                        }
                    }
                }
                loadedFlags[groupIndex] = true;
                return true;
            }
        }
    }

    /**
     * Static lookup on the given cache, with the same short-circuit as peekEntry.
     */
    public static Element getEntryIn(DefinitionCache cache, int key)
    {
        if (cache == null)
        {
            cache.loadGroupNow(key);
        }
        int groupIndex = key >> 16;
        int childIndex = key & 65535;
        if (null != cache.entries[groupIndex] && null != cache.entries[groupIndex][childIndex]
            || cache.ensureGroupLoaded(groupIndex, (byte) -29))
        {
            return cache.entries[groupIndex][childIndex];
        }
        return null;
    }

    /**
     * Any RuntimeException, including an out-of-range group index on the first array access, is
     * rethrown through ErrorWrapper.wrap; a flag of 4 throws IllegalStateException.
     */
    public Element getEntry(int key, byte flag)
    {
        try
        {
            // the high 16 bits select the group, the low 16 bits the entry within it
            int groupIndex = key >> 16;
            int childIndex = key & 65535;

            // A row that exists but has a null slot falls through to the loader, which returns
            // true right away for an already loaded group, so the slot is returned as null.
            if (null != entries[groupIndex])
            {
                if (flag == 4)
                {
                    throw new IllegalStateException();
                }

                if (null != entries[groupIndex][childIndex])
                {
                    return entries[groupIndex][childIndex];
                }

                if (flag == 4)
                {
                    throw new IllegalStateException();
                }
            }
            // A failed load returns null instead of indexing a row that may not exist.
            if (!ensureGroupLoaded(groupIndex, (byte) 58))
            {
                if (flag == 4)
                {
                    throw new IllegalStateException();
                }
                return null;
            }
            // Reached after a successful load; a group with zero children is marked loaded without
            // a row, so this access expects at least one child.
            return entries[groupIndex][childIndex];
        }
        catch (RuntimeException runtimeException)
        {
            throw ErrorWrapper.wrap(runtimeException,
                                    (new StringBuilder()).append("jz.aq(").append(')').toString());
        }
    }

    /**
     * Static loader equivalent to loadGroupNow on the given cache; n is the group index.
     */
    public static boolean loadGroupFrom(DefinitionCache cache, int n)
    {
        if (cache == null)
        {
            return cache.loadGroupNow(n);
        }
        if (n < 0)
        {
            return false;
        }
        if (n >= cache.entries.length)
        {
            return false;
        }
        if (cache.loadedFlags[n])
        {
            return true;
        }
        if (!cache.dataArchive.hasGroup(n, -938693274))
        {
            return false;
        }
        int childCount = Archive2.getChildCount(cache.dataArchive, n, (byte)-44);
        if (childCount == 0)
        {
            cache.loadedFlags[n] = true;
            return true;
        }
        if (null == cache.entries[n])
        {
            cache.entries[n] = new Element[childCount];
        }
        for (int i = 0; i < childCount; ++i)
        {
            if (cache.entries[n][i] != null)
            {
                continue;
            }
            byte[] data = cache.dataArchive.readFile(n, i, 409847397);
            if (null == data)
            {
                continue;
            }
            Element element = new Element();
            cache.entries[n][i] = element;
            element.id = (i + (n << 16)) * -298602523;
            if (data[0] == -1)
            {
                element.readHeader(new Buffer4(data),
                                   (byte) 64);
            }
            else
            {
                element.readFields(new Buffer4(data), (short) 24760);
            }
            if (null == cache.extraArchive)
            {
                continue;
            }
            byte[] extraData = cache.extraArchive.readFile(n, i, 409847397);
            if (null == extraData || extraData.length <= 0)
            {
                continue;
            }
            Element.applyExtra(element, new Buffer4(extraData), 2077015774);
            cache.keyToGroup.put(element.key, n);
        }
        for (int i = 0; i < childCount; ++i)
        {
            Element element2 = cache.entries[n][i];
            if (null == element2 || element2.parentId * -308871311 == -1)
            {
                continue;
            }
            Element element = cache.entries[n][-308871311 * element2.parentId & 65535];
            if (i > 37671519 * element.innerY)
            {
                element.innerY = i * 1579813279;
            }
            if (i < 2019186309 * element.innerX)
            {
                element.innerX = i * 2123772493;
            }
        }

        cache.loadedFlags[n] = true;
        return true;
    }

    /**
     * Instance loader identical in steps to loadGroupData: range check, flag check, archive
     * existence, then the decode pass and the parent-linking pass, with the flag set last.
     */
    public boolean loadGroupNow(int groupIndex)
    {
        if (groupIndex < 0)
        {
            return false;
        }
        if (groupIndex >= entries.length)
        {
            return false;
        }
        if (loadedFlags[groupIndex])
        {
            return true;
        }
        if (!dataArchive.hasGroup(groupIndex, -1204851939))
        {
            return false;
        }
        int childCount = Archive2.getChildCount(dataArchive, groupIndex, (byte)25);
        if (childCount == 0)
        {
            loadedFlags[groupIndex] = true;
            return true;
        }
        if (null == entries[groupIndex])
        {
            entries[groupIndex] = new Element[childCount];
        }
        for (int i = 0; i < childCount; ++i)
        {
            if (entries[groupIndex][i] != null)
            {
                continue;
            }
            byte[] data = dataArchive.readFile(groupIndex, i, 409847397);
            if (null == data)
            {
                continue;
            }
            Element element = new Element();
            entries[groupIndex][i] = element;
            element.id = -298602523 * (i + (groupIndex << 16));
            if (data[0] == -1)
            {
                element.readHeader(new Buffer4(data),
                                   (byte) 67);
            }
            else
            {
                element.readFields(new Buffer4(data), (short) 21163);
            }
            if (null == extraArchive)
            {
                continue;
            }
            byte[] extraData = extraArchive.readFile(groupIndex, i, 409847397);
            if (null == extraData || extraData.length <= 0)
            {
                continue;
            }
            Element.applyExtra(element, new Buffer4(extraData), 1286500156);
            keyToGroup.put(element.key, groupIndex);
        }
        for (int i = 0; i < childCount; ++i)
        {
            Element element2 = entries[groupIndex][i];
            if (null == element2 || element2.parentId * -308871311 == -1)
            {
                continue;
            }
            Element element = entries[groupIndex][-308871311 * element2.parentId & 65535];
            if (i > 37671519 * element.innerY)
            {
                element.innerY = i * 1579813279;
            }
            if (i < 2019186309 * element.innerX)
            {
                element.innerX = i * 2123772493;
            }
        }

        loadedFlags[groupIndex] = true;
        return true;
    }

    /**
     * Empties the four LRU caches without exception wrapping; entries and loadedFlags are not
     * touched.
     */
    public void clearCaches()
    {
        largeCache.clear();
        mediumCache.clear();
        smallCache.clear();
        tinyCache.clear();
    }

    /**
     * Same unload sequence as unloadGroup without the ttl argument: -1 or a group not loaded
     * returns at once, otherwise the archive data is released and the row and flag are cleared.
     */
    public void discardGroup(int groupIndex)
    {
        if (groupIndex == -1)
        {
            return;
        }
        if (!loadedFlags[groupIndex])
        {
            return;
        }
        ArchiveLoader.releaseGroupData(dataArchive, groupIndex, (byte)-107);
        if (null == entries[groupIndex])
        {
            return;
        }
        for (int i = 0; i < entries[groupIndex].length; ++i)
        {
            if (entries[groupIndex][i] != null)
            {
                entries[groupIndex][i] = null;
            }
        }
        entries[groupIndex] = null;
        loadedFlags[groupIndex] = false;
    }

    /**
     * Static unload on the given cache, following the same steps as discardGroup.
     */
    public static void unloadGroupFrom(DefinitionCache cache, int groupIndex)
    {
        if (cache == null)
        {
            cache.loadGroupData(groupIndex);
        }
        if (groupIndex == -1)
        {
            return;
        }
        if (!cache.loadedFlags[groupIndex])
        {
            return;
        }
        ArchiveLoader.releaseGroupData(cache.dataArchive, groupIndex, (byte) -124);
        if (null == cache.entries[groupIndex])
        {
            return;
        }
        for (int i = 0; i < cache.entries[groupIndex].length; ++i)
        {
            if (cache.entries[groupIndex][i] != null)
            {
                cache.entries[groupIndex][i] = null;
            }
        }
        cache.entries[groupIndex] = null;
        cache.loadedFlags[groupIndex] = false;
    }

    /**
     * Same unload sequence as discardGroup.
     */
    public void releaseGroup(int groupIndex)
    {
        if (groupIndex == -1)
        {
            return;
        }
        if (!loadedFlags[groupIndex])
        {
            return;
        }
        ArchiveLoader.releaseGroupData(dataArchive, groupIndex, (byte)-31);
        if (null == entries[groupIndex])
        {
            return;
        }
        for (int i = 0; i < entries[groupIndex].length; ++i)
        {
            if (entries[groupIndex][i] != null)
            {
                entries[groupIndex][i] = null;
            }
        }
        entries[groupIndex] = null;
        loadedFlags[groupIndex] = false;
    }

    /**
     * Same unload sequence as discardGroup.
     */
    public void evictGroup(int groupIndex)
    {
        if (groupIndex == -1)
        {
            return;
        }
        if (!loadedFlags[groupIndex])
        {
            return;
        }
        ArchiveLoader.releaseGroupData(dataArchive, groupIndex, (byte) -101);
        if (null == entries[groupIndex])
        {
            return;
        }
        for (int i = 0; i < entries[groupIndex].length; ++i)
        {
            if (entries[groupIndex][i] != null)
            {
                entries[groupIndex][i] = null;
            }
        }
        entries[groupIndex] = null;
        loadedFlags[groupIndex] = false;
    }

    /**
     * Identical selection rule to getChildEntry, differing only in the flag passed to getEntry.
     */
    public Element findChildEntry(int key, int childIndex)
    {
        Element element = getEntry(key, (byte) 32);
        if (-1 == childIndex)
        {
            return element;
        }
        return null != element
               && null != element.children
               && childIndex < element.children.length
               ? element.children[childIndex] : null;
    }

    /**
     * True once the group is loaded or has no children; false for out-of-range or absent groups.
     */
    public boolean isGroupReady(int groupIndex)
    {
        return ensureGroupLoaded(groupIndex, (byte) 53);
    }

    // number of significant bits in value (32 for negative values)
    public static int highestBitIndex(int value, byte strategy)
    {
        try
        {
            // Binary search over bit widths: each step shifts out the upper half of the remaining
            // range and adds its width to n. For example, 5 skips the 16, 8 and 4 steps, the 2
            // step leaves 1 with n = 2, and the 1 step leaves 0 with n = 3, giving 3.
            int n = 0;

            // A negative value always takes the 16-bit shift without a strategy check, because its
            // sign bit makes it the largest unsigned value; -1 then goes through every step and
            // returns 32.
            if (value >= 0)
            {

                if (value >= 65536)
                {
                    // A strategy of 0 or less throws IllegalStateException at any step that fires,
                    // so such callers get an answer only for 0, which returns 0.
                    if (strategy <= 0)
                    {
                        throw new IllegalStateException();
                    }
                    value >>>= 16;
                    n += 16;
                }
            }
            else
            {
                value >>>= 16;
                n += 16;
            }
            if (value >= 256)
            {
                if (strategy <= 0)
                {
                    throw new IllegalStateException();
                }
                value >>>= 8;
                n += 8;
            }
            if (value >= 16)
            {
                if (strategy <= 0)
                {
                    throw new IllegalStateException();
                }
                value >>>= 4;
                n += 4;
            }
            if (value >= 4)
            {
                if (strategy <= 0)
                {
                    throw new IllegalStateException();
                }
                value >>>= 2;
                n += 2;
            }
            if (value >= 1)
            {
                if (strategy <= 0)
                {
                    throw new IllegalStateException();
                }
                value >>>= 1;
                ++n;
            }
            // After the 1 step the remaining value is 0 for any non-zero input, and 1 only when
            // the 1 step did not fire because the value was 1, so adding it counts that last bit.
            return value + n;
        }
        catch (RuntimeException runtimeException)
        {
            throw ErrorWrapper.wrap(runtimeException,
                                    (new StringBuilder()).append("jz.af(").append(')').toString());
        }
    }
}
