package unnamed;

/**
 * An object with a flags word whose bit 8 the downloader's setFlag helper toggles.
 */
public class OfferFlagHolder {

   int flags;

   /** Bit 8 is set when value is exactly 1 and cleared otherwise. */
   void updateFlags(int value) {
      this.flags &= ~8;
      if (value == 1) {
         this.flags |= 8;
      }
   }
}
