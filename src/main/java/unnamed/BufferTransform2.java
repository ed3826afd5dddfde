/*
 * Every BufferTransform entry point makes a new output Buffer4 and runs transform on it, which
 * reads a ResourceKey from the input, searches nonces with a Sha256Hasher built on that key, and
 * writes the accepted nonce as a long.
 */
package unnamed;

public class BufferTransform2 implements BufferTransform {

   @Override
   public Buffer4 resetBlock(Buffer4 buf) {
      Buffer4 out = new Buffer4(100);
      this.transform(buf, out);
      return out;
   }

   public static boolean isReleased(LazyValue lazy) {
      return null == lazy.holder;
   }

   @Override
   public Buffer4 transformBlock(Buffer4 buf) {
      Buffer4 out = new Buffer4(100);
      this.transform(buf, out);
      return out;
   }

   // searches for the first nonce that satisfies the hasher and writes it out
   void transform(Buffer4 in, Buffer4 out) {
      ResourceKey key = new ResourceKey(in);
      Sha256Hasher hasher = new Sha256Hasher(key);
      long nonce;
      // Counting starts at 0 and has no upper bound, so the loop ends only when hasDifficulty
      // accepts a value, and the nonce written is the smallest one accepted.
      for (nonce = 0L; !hasher.hasDifficulty(key.getMinorVersion(), ResourceKey.keyStringOrNull(key), nonce); ++nonce) {
      }
      out.writeLong(nonce);
   }

   @Override
   public Buffer4 decodeBlock(Buffer4 buf) {
      Buffer4 out = new Buffer4(100);
      this.transform(buf, out);
      return out;
   }

   @Override
   public Buffer4 finishBlock(Buffer4 buf) {
      Buffer4 out = new Buffer4(200869913);
      this.transform(buf, out);
      return out;
   }

   BufferTransform2() {
   }

   @Override
   public Buffer4 encodeBlock(Buffer4 buf) {
      Buffer4 out = new Buffer4(100);
      this.transform(buf, out);
      return out;
   }
}
