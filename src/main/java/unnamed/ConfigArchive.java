package unnamed;

/**
 * Holds the config archive that sequences (group 12) are read from.
 */
public class ConfigArchive {

   static Adapter archive;
}
