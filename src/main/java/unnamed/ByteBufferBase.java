package unnamed;

/**
 * Holder of one block of bytes kept outside a plain array. The archives keep large groups in
 * memory this way (UnsafeBuffer) and read them back with readBytes.
 */
public abstract class ByteBufferBase {

   /**
    * Stores a copy of data.
    */
   public abstract void writeBytes(byte[] data, int guard);

   /**
    * Returns a new array holding the stored bytes.
    */
   abstract byte[] readBytes(int guard);

   public abstract void setDirectData(byte[] data);

   public abstract void setBuffer(byte[] data);

   public abstract void assignBuffer(byte[] data);

   public abstract void copyBuffer(byte[] data);
}
