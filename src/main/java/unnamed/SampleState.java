package unnamed;

/**
 * The client's shell as the browser page sees it (JSObject.getWindow takes it), with the
 * samples of the GC load tracker and two arrays of 32 values cleared together.
 */
public class SampleState extends java.applet.Applet {
   /** Cleared with secondaryValues by UpdateBlock.clearArrays. */
   static long[] primaryValues = new long[32];
   static long[] secondaryValues = new long[32];
   /** GC time of the last sample. Reads multiply by -3588716497605776553L, writes by -8604218880835686297L. */
   static long lastGcTime;
   /** Wall time of the last sample. Reads multiply by -2343190584346252687L, writes by 8115638470916839057L. */
   static long lastWallTime;
   /** Set when the state must be brought up to date. */
   boolean dirty;
   boolean enabled;

   /** Brings the state up to date. */
   void update() {
      this.dirty = false;
   }

   void reset() {
      this.enabled = false;
      this.dirty = false;
   }
}
