package unnamed;

/**
 * An entry carrying one flag, read by ClientStateReader.readFlag.
 */
public class FlagEntry {
   boolean flag;
}
