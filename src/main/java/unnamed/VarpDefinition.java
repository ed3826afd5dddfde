package unnamed;

/**
 * A client var definition (config group 19): whether the var is saved to the var store.
 */
public class VarpDefinition {
   boolean persistent;
}
