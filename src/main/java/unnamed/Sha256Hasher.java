/*
 * Hashes a string followed by the hex form of a long nonce with SHA-256 and counts the zero bits
 * at the start of the hash, so a caller can test whether a nonce meets a leading-zero target. Each
 * hash call resets the one digest held by the instance, feeds it UTF-8 bytes and finishes it.
 * Because that digest is shared, one instance must not hash from two threads at once. The static
 * helpers return a new MessageDigest, or null after printing the stack trace if the lookup fails.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256Hasher implements ClientInputAccess {

   /**
    * Built during construction by newSha256Digest and reused by every hash call; it holds null if
    * the SHA-256 lookup failed.
    */
   final MessageDigest digest = newSha256Digest(this);
   static final String DIGEST_ALGORITHM = "SHA-256";


   public static MessageDigest createSha256Digest(Sha256Hasher hasher) {
      if(null == hasher) {
         hasher.newDigestCopy();
      }

      try {
         return MessageDigest.getInstance("SHA-256");
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * The input is type followed by Long.toHexString(nonce), encoded as UTF-8; e.g. type "ab" with
    * nonce 255 hashes "abff", and a negative nonce gives 16 hex digits of its two's complement, so
    * -1 becomes "ffffffffffffffff".
    */
   byte[] computeHash(String type, long nonce) {
      StringBuilder sb = new StringBuilder();
      sb.append(type).append(Long.toHexString(nonce));
      // Reset drops any bytes left by an earlier update, so only this input reaches the hash.
      this.digest.reset();

      try {
         this.digest.update(sb.toString().getBytes("UTF-8"));
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }

      return this.digest.digest();
   }

   MessageDigest newDigestInstance() {
      try {
         return MessageDigest.getInstance("SHA-256");
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         return null;
      }
   }

   MessageDigest newDigestSafe() {
      try {
         return MessageDigest.getInstance("SHA-256");
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         return null;
      }
   }

   public static MessageDigest newSha256Digest(Sha256Hasher hasher) {
      if(null == hasher) {
         hasher.newDigestSafe();
      }

      try {
         return MessageDigest.getInstance("SHA-256");
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         return null;
      }
   }

   // True when the hash of the string and hex nonce starts with at least the given number of zero bits.
   boolean hasDifficulty(int targetLeadingZeros, String type, long nonce) {
      // e.g. a target of 20 needs the first two hash bytes to be zero and the third below 16.
      int zeros = leadingZeroBits(this.hashChallenge(type, nonce));
      return zeros >= targetLeadingZeros;
   }

   /**
    * Same test as hasDifficulty; the count is never negative, so a target of 0 or less always
    * passes.
    */
   boolean meetsDifficulty(int targetLeadingZeros, String type, long nonce) {
      byte[] hash = this.hashChallenge(type, nonce);
      int zeros = leadingZeroBits(hash);
      return zeros >= targetLeadingZeros;
   }

   /**
    * The key is not read; the digest comes from the field initializer.
    */
   Sha256Hasher(ResourceKey key) {}

   /**
    * Adds each byte's leading zeros and stops at the first nonzero byte, where the zero run ends;
    * e.g. {0x00, 0x0F, 0x80} gives 8 + 4 = 12. An empty array gives 0, and an all-zero 32-byte
    * hash gives 256.
    */
   static int leadingZeroBits(byte[] bytes) {
      int tally = 0;

      for(int i = 0; i < bytes.length; ++i) {
         byte b = bytes[i];
         int lz = byteLeadingZeros(b);
         tally += lz;
         if(lz != 8) {
            break;
         }
      }

      return tally;
   }

   /**
    * Same count as leadingZeroBits.
    */
   static int arrayZeroBits(byte[] bytes) {
      int tally = 0;

      for(int i = 0; i < bytes.length; ++i) {
         byte b = bytes[i];
         int lz = byteLeadingZeros(b);
         tally += lz;
         if(lz != 8) {
            break;
         }
      }

      return tally;
   }

   /**
    * Same count as leadingZeroBits.
    */
   static int leadingZeroBitsArray(byte[] bytes) {
      int tally = 0;

      for(int i = 0; i < bytes.length; ++i) {
         byte b = bytes[i];
         int lz = byteLeadingZeros(b);
         tally += lz;
         if(lz != 8) {
            break;
         }
      }

      return tally;
   }

   /**
    * Same count as leadingZeroBits.
    */
   static int countLeadingZeros(byte[] bytes) {
      int tally = 0;

      for(int i = 0; i < bytes.length; ++i) {
         byte b = bytes[i];
         int lz = byteLeadingZeros(b);
         tally += lz;
         if(lz != 8) {
            break;
         }
      }

      return tally;
   }

   /**
    * Same input layout as computeHash; this is the method both difficulty checks call.
    */
   byte[] hashChallenge(String type, long nonce) {
      StringBuilder sb = new StringBuilder();
      sb.append(type).append(Long.toHexString(nonce));
      this.digest.reset();

      try {
         this.digest.update(sb.toString().getBytes("UTF-8"));
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }

      return this.digest.digest();
   }

   MessageDigest newDigestCopy() {
      try {
         return MessageDigest.getInstance("SHA-256");
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * The 255 mask keeps a negative byte from sign-extending, so 0x80 (-128) gives 0 and 0x01 gives
    * 7. Zero is handled first because the shift loop would never reach a set top bit on it.
    */
   static int byteLeadingZeros(byte v) {
      int tally = 0;
      if(v == 0) {
         tally = 8;
      } else {
         int mask = v & 255;
         while((mask & 128) == 0) {
            tally++;
            mask <<= 1;
         }
      }

      return tally;
   }

   /**
    * Same count as byteLeadingZeros.
    */
   static int leadingZeroBitsOfByte(byte v) {
      int tally = 0;
      if(v == 0) {
         tally = 8;
      } else {
         int mask = v & 255;
         while((mask & 128) == 0) {
            tally++;
            mask <<= 1;
         }
      }

      return tally;
   }

   /**
    * Same count as byteLeadingZeros.
    */
   static int byteZeroBits(byte v) {
      int tally = 0;
      if(v == 0) {
         tally = 8;
      } else {
         int mask = v & 255;
         while((mask & 128) == 0) {
            tally++;
            mask <<= 1;
         }
      }

      return tally;
   }

   /**
    * Same count as byteLeadingZeros.
    */
   static int byteZeroBitCount(byte v) {
      int tally = 0;
      if(v == 0) {
         tally = 8;
      } else {
         int mask = v & 255;
         while((mask & 128) == 0) {
            tally++;
            mask <<= 1;
         }
      }

      return tally;
   }
}
