package unnamed;

/**
 * A definition that decodes itself from its archive file: a run of opcodes, each followed by its
 * own fields, ended by opcode 0 (see FileCacheEntry.decodeBody).
 */
interface OpcodeDecoder {

   /** Decodes a whole definition body. */
   void decode(PacketBuffer2 buffer);

   /** Decodes the fields that follow opcode. */
   void decodeOpcode(PacketBuffer2 buffer, int opcode, int guard);
}
