package unnamed;

/**
 * An enum config: a map from int keys to values of one type. firstChar and secondChar are the
 * type chars of the keys and the values; text, intValue and longValue the value of a key that the
 * map lacks; keys with stringValues, intValues or longValues the entries. decode reads a record,
 * a list of opcodes ending with 0, each field through ObjectValue.readField.
 *
 * Encoded fields (reads / writes): entryCount * -1430781571 / * 1157447637, intValue * -862981603
 * / * 2089312309, longValue * -5402883657141511517L / * -2733765006226265845L.
 */
public class EnumDefinition {

   char firstChar;
   char secondChar;
   String text = "null";
   int intValue;
   long longValue;
   int entryCount;
   int[] keys;
   String[] stringValues;
   int[] intValues;
   long[] longValues;

   /** Reads opcodes and their fields until opcode 0. */
   void decode(Buffer4 buffer) {
      while (true) {
         int opcode = Buffer4.readUnsignedByte(buffer, 1458974663);
         if (opcode == 0) {
            return;
         }
         ObjectValue.readField(this, buffer, opcode);
      }
   }

   /**
    * An opcode without a buffer carries no field, so nothing changes; only the null check at the
    * start of ObjectValue.readField calls this.
    */
   void decode(int opcode) {
   }
}
