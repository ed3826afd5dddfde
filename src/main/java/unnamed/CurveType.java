package unnamed;

/**
 * Which table of a CurveCache a loaded track goes to: PRIMARY to primaryTracks, any other to
 * secondaryTracks.
 */
public enum CurveType {
   PRIMARY,
   SECONDARY;

   /**
    * A length kept with the type; stored encoded: reads multiply by 892210963 (RingBufferWriter.getLength),
    * writes by -1247669477. Nothing in the tree sets it, so it reads 0.
    */
   int length;

   /** The chat line at index (0 the newest) of a chat type, or null when there is none. */
   static Storage get(int chatType, int index, byte guard) {
      MessageBuffer buffer = (MessageBuffer) IndexCache.buffers.get(chatType);
      return buffer == null || index < 0 || index >= buffer.count ? null : buffer.lines[index];
   }
}
