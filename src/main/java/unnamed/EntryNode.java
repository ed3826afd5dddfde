package unnamed;

/**
 * Another name of IndexedEntry: the record that EntryCache (the ignore list) creates for each name,
 * ordered by its value.
 */
public class EntryNode extends IndexedEntry {
}
