package unnamed;

/**
 * Looks up scene object (loc) definitions by id: config group 6 holds their records, the file index
 * being the object id. Decoded definitions stay in ItemRef.firstCache.
 */
public class DefinitionLoader {

   /** Separates the values of a sync error report. */
   static final String SEPARATOR = ",";

   /**
    * The definition of object id, decoded on first use. With no data for the id the definition
    * keeps its defaults; it is never null.
    */
   static ItemRef load(int id, byte guard) {
      ItemRef definition = (ItemRef) ItemRef.firstCache.get(id);
      if (definition != null) {
         return definition;
      }
      byte[] data = Registry.configArchive.getFile(6, id, 409847397);
      definition = new ItemRef();
      if (data != null) {
         definition.decode(new Buffer4(data));
      }
      ItemRef.firstCache.put(definition, id);
      return definition;
   }
}
