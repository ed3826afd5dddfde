package unnamed;

/**
 * Static holder: the disk archive of the master index (the index of the other indexes), which
 * every cache resource that MapElement.buildLoader makes is handed as its owner.
 */
public class Constants {

   /** The master index's disk archive; null while the client runs without a disk cache. */
   static Archive dataStore;
}
