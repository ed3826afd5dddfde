package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The byte buffer, the opcode cipher and the login proof-of-work.
 */
class TransportTest {

   @Test
   void everyEncodingFamilyReadsBackWhatWasWritten() {
      Buffer4 out = new Buffer4(100);
      out.writeByte(-3, 0);
      PacketBuffer2.writeByteStatic(out, 200, (byte) 0);
      PacketBuffer2.writeNegByteStatic(out, 7, 0);
      PacketBuffer2.writeByteStatic2(out, 9, 0);
      out.writeShort(-2, 0);
      out.writeShortLE(0xbeef, 0);
      out.writeShortAdd(0x1234, 0);
      out.writeShortLE3(0x4321, 0);
      out.writeMedium(0xabcdef, (byte) 0);
      out.writeInt(-559038737, 0);
      out.writeIntLE(0x01020304, 0);
      out.writeIntPair(0x0a0b0c0d, 0);
      out.writeLong(Long.MIN_VALUE + 5);
      out.writeSmart(100, 0);
      out.writeSmart(20000, 0);
      PacketBuffer2.writeCStringStatic2(out, "caf\u00e9 \u20ac", 0);
      out.writeByte(0, 0);
      out.writeByte(0, 0);
      out.writeByte(0, 0);
      int start = out.getPos();
      out.writeByte(65, 0);
      out.writeByteChecked(out.getPos() - start, 0);

      Buffer4 in = new Buffer4(out.buf);
      assertEquals(-3, in.readByte(0));
      assertEquals(200, Buffer4.readUnsignedByteAdd(in, 0));
      assertEquals(7, Buffer4.readNegUnsignedStatic(in, 0));
      assertEquals(9, in.readUnsignedByteSub(0));
      assertEquals(-2, Buffer4.readShortStatic(in, 0));
      assertEquals(0xbeef, in.readUnsignedShortLE(0));
      assertEquals(0x1234, Buffer4.readUnsignedShortAdd(in, (byte) 0));
      assertEquals(0x4321, Buffer4.readUnsignedShortLEAdd(in, 0));
      assertEquals(0xabcdef, in.readMedium(0));
      assertEquals(-559038737, in.readInt(0));
      assertEquals(0x01020304, in.readIntLE(0));
      assertEquals(0x0a0b0c0d, in.readIntBE2(0));
      assertEquals(Long.MIN_VALUE + 5, in.readLong(0));
      assertEquals(100, Buffer4.readSmartStatic2(in, 0));
      assertEquals(20000, PacketBuffer2.readSmart(in, 0));
      assertEquals("caf\u00e9 \u20ac", in.readCString5(0));
      assertEquals("", in.readString(0));
      assertNull(in.readNullableCString(0));
      assertEquals(1, in.readUnsignedByte());
      assertEquals('A', in.readUnsignedByte());
      assertEquals(out.getPos(), in.getPos());
   }

   @Test
   void opcodesMaskedByOneCipherAreUnmaskedByACipherSeededAlike() {
      int[] keys = {11, 22, 33, 44};
      IsaacCipher sender = new IsaacCipher(keys);
      IsaacCipher receiver = new IsaacCipher(keys.clone());
      Buffer4 wire = new Buffer4(600);
      for (int opcode = 0; opcode < 600; ++opcode) {
         wire.writeByte(opcode + sender.nextInt(0), 0);
      }
      Buffer4 in = new Buffer4(wire.buf);
      boolean masked = false;
      for (int opcode = 0; opcode < 600; ++opcode) {
         masked |= (wire.buf[opcode] & 0xff) != (opcode & 0xff);
         int peeked = receiver.peek(0);
         int key = receiver.nextInt(0);
         assertEquals(peeked, key);
         assertEquals(opcode & 0xff, in.readUnsignedByte() - key & 0xff);
      }
      assertTrue(masked);
   }

   @Test
   void proofOfWorkNonceMeetsTheChallengeDifficulty() {
      Buffer4 challenge = new Buffer4(64);
      challenge.writeByte(1, 0);
      challenge.writeByte(12, 0);
      PacketBuffer2.writeCStringStatic2(challenge, "seed-42", 0);
      ResourceKey key = new ResourceKey(new Buffer4(challenge.buf));
      Sha256Hasher hasher = new Sha256Hasher(key);
      long nonce = 0L;
      while (!hasher.hasDifficulty(key.getMinorVersion(), ResourceKey.keyStringOrNull(key), nonce)) {
         ++nonce;
      }
      byte[] hash = hasher.hashChallenge("1cseed-42", nonce);
      assertEquals(0, hash[0]);
      assertEquals(0, hash[1] & 0xf0);
   }
}
