package unnamed;

/**
 * Type 4 of the clan-channel update records (see UpdateBlock); here so far its static helper for
 * the region rebuild.
 */
public class UpdateTypeFour {

   /**
    * The zone x of a template-chunk entry of the region rebuild: a 26-bit value holding plane (bits
    * 24-25), zone x (bits 14-23), zone y (bits 3-13, see Opcode.extractBits) and rotation (bits 1-2).
    */
   public static int unpackX(int packed, int guard) {
      return packed >> 14 & 1023;
   }
}
