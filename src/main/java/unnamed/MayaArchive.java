package unnamed;

/**
 * Holds the archive of skeletal animation data.
 */
public class MayaArchive {

   static Adapter archive;
}
