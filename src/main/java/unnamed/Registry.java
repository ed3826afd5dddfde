package unnamed;

/**
 * Holds the config archive that NPC definitions (group 9) are read from.
 */
public class Registry {

   static Adapter configArchive;

   /**
    * An archive handed in through RestThreadFactory.setArchive.
    */
   static Adapter archive;
}
