package unnamed;

/**
 * Reads the frame sounds of sequence definitions.
 */
public class FrameEventReader {

   /**
    * One six-byte record, or null for a record without sound or loops (see
    * RunLayout.readFrameEvent).
    */
   static FrameEvent read(Buffer4 buffer, int guard) {
      return RunLayout.readFrameEvent(buffer);
   }
}
