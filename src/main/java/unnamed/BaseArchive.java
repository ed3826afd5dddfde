package unnamed;

/**
 * Holds the skeleton (frame base) archive that frame groups are decoded against.
 */
public class BaseArchive {

   static Adapter archive;
}
