package unnamed;

/**
 * The byte buffer under another name that some files use; see {@link PacketBuffer2}.
 */
public class Buffer extends Buffer4 {
   /** Scene height map that the region loader allocates under this name. */
   static int[][][] heightMap;

   /** Caret offset read (times 1635355672) by the text-input stray in AbstractDownloader. */
   int caretPos;

   public Buffer(int size) {
      super(size);
   }

   public Buffer(byte[] data) {
      super(data);
   }

   /** Throws when the buffer has been released. */
   void checkState() {
      if (this.buf == null) {
         throw new IllegalStateException();
      }
   }
}
