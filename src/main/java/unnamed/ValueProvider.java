package unnamed;

/**
 * Source of int values by index, as IntScale reads them.
 */
public interface ValueProvider {

   int valueAt(int index, int guard);
}
