package unnamed;

/**
 * Static holder of archives: the client-script archive that {@link ScriptDefinition} loads
 * scripts from (by id, or by the name of a trigger key), and an archive whose cache is dropped
 * with the others when the client clears its caches.
 */
public class Resources {
   /** Client scripts; group name = the script's key, file 0 of group id = script id. */
   public static Adapter store;
   /** An archive cleared with the others in TileItemImpl.clearCaches. */
   public static Adapter archive;

   Resources() {
   }
}
