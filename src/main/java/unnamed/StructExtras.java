package unnamed;

/**
 * A definition that carries a table of params (key to int or string value), set after decoding.
 * {@link Struct} implements it.
 */
public interface StructExtras {
   void setParams(NodeHashTable table);
}
