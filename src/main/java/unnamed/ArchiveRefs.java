package unnamed;

/**
 * Holds an archive and a group id read from it (groupId stored encoded: writes * 314239779).
 */
public class ArchiveRefs {
   static Adapter archive;
   static int groupId;
}
