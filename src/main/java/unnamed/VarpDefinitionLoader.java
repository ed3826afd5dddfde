package unnamed;

/**
 * Looks up client var definitions by id: config group 19 holds their records, the file index being
 * the var id. Decoded definitions stay in cache.
 *
 * <p>The tree holds no decoder of these records, so their layout is this project's own: a stream
 * of opcodes ended by 0, where opcode 1 (no payload) marks the var persistent. A file that is
 * missing or empty gives a var that is not saved.
 */
public class VarpDefinitionLoader {

   /** Opcode that marks the var persistent. */
   static final int OPCODE_PERSISTENT = 1;

   static final LruCache cache = new LruCache(64);

   /** The definition of var id, decoded on first use; never null. */
   static VarpDefinition load(int id, int guard) {
      VarpDefinition definition = (VarpDefinition) cache.get(id);
      if (definition != null) {
         return definition;
      }
      definition = new VarpDefinition();
      byte[] data = Config.archive.getFile(19, id, 409847397);
      if (data != null) {
         Buffer4 buffer = new Buffer4(data);
         while (buffer.pos * -288102741 < data.length) {
            int opcode = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            if (opcode == 0) {
               break;
            }
            if (opcode != OPCODE_PERSISTENT) {
               throw new IllegalStateException("varp " + id + ": unknown opcode " + opcode);
            }
            definition.persistent = true;
         }
      }
      cache.put(definition, id);
      return definition;
   }
}
