/*
 * Declares three index-based lookups that return Object, one of which takes a pair of indexes.
 */
package unnamed;

public interface IndexedSource {
    Object getFirst(int idx);

    Object getPair(int idx1, int idx2);

    Object getSecond(int idx);
}
