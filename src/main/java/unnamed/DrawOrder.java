package unnamed;

/**
 * Order in which the bones of an EntryList are posed and drawn.
 */
public enum DrawOrder {
   DEFAULT;
}
