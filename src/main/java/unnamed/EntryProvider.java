package unnamed;

import java.util.Iterator;

/**
 * A table whose entries can be walked in id order (ArchiveCache hands out a CacheIterator).
 */
public interface EntryProvider extends Iterable {

   @Override
   Iterator iterator();
}
