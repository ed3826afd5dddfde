package unnamed;

/**
 * Reads var bits against the client's varp values.
 */
public class VarLookup {

   /**
    * The value of var bit id (see ConfigDef); a var bit the archive has no file for reads 0.
    */
   static int resolve(int id, int guard) {
      ConfigDef def = (ConfigDef) ConfigDef.cache.get(id);
      if (def == null) {
         byte[] data = ConfigDef.archive.getFile(14, id, 409847397);
         def = new ConfigDef();
         if (data != null) {
            def.decode(new PacketBuffer2(data), 491628284);
         }
         ConfigDef.cache.put(def, id);
      }
      return def.getValue(ByteCodec2.varps[def.baseIndex * -962285535], (byte) 0);
   }
}
