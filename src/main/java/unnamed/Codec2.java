package unnamed;

/**
 * Reads and writes values of one boxed type in a buffer (LongCodec for Long). Each step has the
 * names the implementations give their copies of it.
 */
interface Codec2 {

   /** Reads one value. */
   Object readValue(PacketBuffer2 buffer, int guard);

   Object readLong(PacketBuffer2 buffer);

   Object readLongAlt(PacketBuffer2 buffer);

   Object readLongOther(PacketBuffer2 buffer);

   /** Writes value, which must be of the codec's type. */
   void writeValue(Object value, PacketBuffer2 buffer, int guard);

   void writeObject(Object value, PacketBuffer2 buffer);

   void writeObjectAlt(Object value, PacketBuffer2 buffer);
}
