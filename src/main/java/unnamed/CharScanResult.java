package unnamed;

/**
 * Holds the config archive that group-13 definitions are read from.
 */
public class CharScanResult {

   static Adapter sharedCache;
}
