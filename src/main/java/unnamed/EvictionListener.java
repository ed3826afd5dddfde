package unnamed;

/**
 * Told about each value an ObjectCache evicts to make room.
 */
public interface EvictionListener {

   void onEvict(Object value);
}
