package unnamed;

/**
 * Reads the params table of a definition (opcode 249): a count byte, then per entry a type byte
 * (1 for text), a three-byte key and the value (text or int).
 */
public class Decoder {

   /**
    * Adds the params read from buffer to table (a new one when null) and returns it.
    */
   static NodeHashTable readParams(PacketBuffer2 buffer, NodeHashTable table, int guard) {
      int count = buffer.readUnsignedByte();
      if (table == null) {
         int size = 1;
         while (size < count)
            size <<= 1;
         table = new NodeHashTable(size);
      }
      for (int i = 0; i < count; i++) {
         boolean text = buffer.readUnsignedByte() == 1;
         int key = buffer.readMedium(0);
         LinkedNode2 node;
         if (text)
            node = new ValueNode(buffer.readCString(0));
         else
            node = new IntValueNode(buffer.readInt(0));
         table.insert(node, key);
      }
      return table;
   }

   static NodeHashTable decodeParams(PacketBuffer2 buffer, NodeHashTable table, int guard) {
      return readParams(buffer, table, guard);
   }

   static NodeHashTable decodeTable(PacketBuffer2 buffer, NodeHashTable table, int guard) {
      return readParams(buffer, table, guard);
   }
}
