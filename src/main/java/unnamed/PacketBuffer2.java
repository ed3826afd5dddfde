package unnamed;

import java.nio.charset.Charset;

/**
 * The client's byte buffer: a byte array and a position, with big-endian, little-endian and
 * offset reads and writes. The position is stored encoded: the real index is
 * {@code pos * -288102741}, and {@code pos += 1044177923} moves it one byte on.
 * <p>
 * Offset variants: "Add" stores a byte as {@code value + 128}, "Neg" as {@code -value}, "Sub" as
 * {@code 128 - value}. A smart value takes one byte when the first byte is below 128, else two.
 * Strings are CP1252 bytes ended by a zero byte.
 * <p>
 * The files reach this class under several names (Buffer4, PacketBuffer, Buffer, BufferWriter, and
 * the packet buffer Cursor/BitBuffer2), which extend it. Most methods take a trailing guard
 * argument that only the obfuscation used; it is ignored.
 */
public class PacketBuffer2 {

   static final Charset CP1252 = Charset.forName("windows-1252");

   /** Table of the CRC-32 polynomial 0xedb88320, one entry per byte value. */
   public static final int[] crc32Table = new int[256];

   public byte[] buf;
   public int pos;

   static {
      for (int i = 0; i < 256; ++i) {
         int crc = i;
         for (int bit = 0; bit < 8; ++bit) {
            crc = (crc & 1) == 1 ? crc >>> 1 ^ 0xedb88320 : crc >>> 1;
         }
         crc32Table[i] = crc;
      }
   }

   public PacketBuffer2(int size) {
      this.buf = new byte[size];
   }

   public PacketBuffer2(byte[] data) {
      this.buf = data;
   }

   /** The first {@code sensitive} flag asks for a buffer whose bytes are cleared on release. */
   public PacketBuffer2(int size, boolean sensitive) {
      this(size);
   }

   // ---- position -------------------------------------------------------------------------

   public int getPos() {
      return this.pos * -288102741;
   }

   public void setPos(int position) {
      this.pos = position * 1044177923;
   }

   /** Drops the array; a released buffer is not used again. */
   public void release(byte guard) {
      this.buf = null;
      this.pos = 0;
   }

   /** CRC-32 of the bytes from start up to the current position. */
   public int checksumAt(int start) {
      int crc = -1;
      for (int index = start; index < this.pos * -288102741; ++index) {
         crc = crc >>> 8 ^ crc32Table[(crc ^ this.buf[index]) & 0xff];
      }
      return ~crc;
   }

   // ---- bytes ----------------------------------------------------------------------------

   public int readUnsignedByte() {
      return this.buf[(this.pos += 1044177923) * -288102741 - 1] & 0xff;
   }

   public void writeByte(int value, int guard) {
      this.buf[(this.pos += 1044177923) * -288102741 - 1] = (byte) value;
   }

   public byte readByte(int guard) {
      return (byte) this.readUnsignedByte();
   }

   public byte readSignedByte(int guard) {
      return (byte) this.readUnsignedByte();
   }

   public int readFlagByte(int guard) {
      return this.readUnsignedByte();
   }

   public int readUnsignedByteAdd() {
      return this.readUnsignedByte() - 128 & 0xff;
   }

   public int readUnsignedByteNeg(int guard) {
      return -this.readUnsignedByte() & 0xff;
   }

   public int readUnsignedByteSub(int guard) {
      return 128 - this.readUnsignedByte() & 0xff;
   }

   public int readNegUnsignedByte(int guard) {
      return this.readUnsignedByteNeg(guard);
   }

   public byte readByteOffset(int guard) {
      return (byte) (this.readUnsignedByte() - 128);
   }

   public byte readByteAlt(int guard) {
      return (byte) (128 - this.readUnsignedByte());
   }

   public boolean readBoolean2() {
      return (this.readUnsignedByte() & 1) == 1;
   }

   public void writeByteAdd(int value) {
      this.writeByte(value + 128, 0);
   }

   public void writeByteNeg(int value) {
      this.writeByte(-value, 0);
   }

   public void writeByteSub(int value) {
      this.writeByte(128 - value, 0);
   }

   public void writeBoolean(boolean value, int guard) {
      this.writeByte(value ? 1 : 0, guard);
   }

   public void writeBooleanA(boolean value) {
      this.writeBoolean(value, 0);
   }

   public void putByte(int value, int guard) {
      this.writeByte(value, guard);
   }

   public void writeByteTagged(int value, int guard) {
      this.writeByte(value, guard);
   }

   /**
    * Stores a length in the byte just before the last {@code length} bytes written: the
    * placeholder that a sender of a variable-size packet wrote before its body.
    */
   public void writeLengthByte(int length, byte guard) {
      this.buf[this.pos * -288102741 - length - 1] = (byte) length;
   }

   public void writeByteChecked(int length, int guard) {
      this.writeLengthByte(length, (byte) 0);
   }

   /** As writeLengthByte, for a two-byte length placeholder. */
   public void writeLengthShort(int length) {
      this.buf[this.pos * -288102741 - length - 2] = (byte) (length >> 8);
      this.buf[this.pos * -288102741 - length - 1] = (byte) length;
   }

   public void putModifier(int value, int guard) {
      this.writeByte(value, guard);
   }

   public void writeByteAlt(int value, int guard) {
      this.writeByteSub(value);
   }

   public void writeBit(int value, int guard) {
      this.writeByte(value, guard);
   }

   public void writeBytes(byte[] source, int offset, int length) {
      for (int i = offset; i < length + offset; ++i) {
         this.writeByte(source[i], 0);
      }
   }

   public void readBytes(byte[] target, int offset, int length, int guard) {
      for (int i = offset; i < length + offset; ++i) {
         target[i] = (byte) this.readUnsignedByte();
      }
   }

   public void readBytes2(byte[] target, int offset, int length) {
      this.readBytes(target, offset, length, 0);
   }

   public static int readUnsignedByte(PacketBuffer2 buffer, int guard) {
      return buffer.readUnsignedByte();
   }

   public static int readUnsignedByteStatic(PacketBuffer2 buffer, int guard) {
      return buffer.readUnsignedByte();
   }

   public static int readUnsignedByteAdd(PacketBuffer2 buffer, int guard) {
      return buffer.readUnsignedByteAdd();
   }

   public static int readUnsignedByteAlt(PacketBuffer2 buffer, int guard) {
      return buffer.readUnsignedByteNeg(guard);
   }

   public static int readNegUnsignedStatic(PacketBuffer2 buffer, int guard) {
      return buffer.readUnsignedByteNeg(guard);
   }

   public static byte readNegByteStatic(PacketBuffer2 buffer, int guard) {
      return (byte) -buffer.readUnsignedByte();
   }

   public static boolean readBooleanStatic2(PacketBuffer2 buffer, int guard) {
      return buffer.readUnsignedByte() == 1;
   }

   public static void writeByteAdd(PacketBuffer2 buffer, int value, byte guard) {
      buffer.writeByteAdd(value);
   }

   public static void writeByteSub(PacketBuffer2 buffer, int value, int guard) {
      buffer.writeByteSub(value);
   }

   public static void writeNegByteStatic(PacketBuffer2 buffer, int value, int guard) {
      buffer.writeByteNeg(value);
   }

   public static void putByte(PacketBuffer2 buffer, int value, byte guard) {
      buffer.writeByte(value, guard);
   }

   // ---- shorts ---------------------------------------------------------------------------

   public int readUnsignedShort() {
      return (this.readUnsignedByte() << 8) + this.readUnsignedByte();
   }

   public int readUnsignedShortLE(int guard) {
      return this.readUnsignedByte() + (this.readUnsignedByte() << 8);
   }

   /** Big-endian with the low byte stored "Add". */
   public int readUnsignedShortAdd() {
      return (this.readUnsignedByte() << 8) + this.readUnsignedByteAdd();
   }

   /** Little-endian with the low byte stored "Add". */
   public int readUnsignedShortLEAdd() {
      return this.readUnsignedByteAdd() + (this.readUnsignedByte() << 8);
   }

   public int readShort(int guard) {
      return (short) this.readUnsignedShort();
   }

   public int readShortSigned() {
      return (short) this.readUnsignedShort();
   }

   public int readShortValue(int guard) {
      return (short) this.readUnsignedShort();
   }

   public int readShortAdd(int guard) {
      return (short) this.readUnsignedShortAdd();
   }

   public void writeShort(int value, int guard) {
      this.writeByte(value >> 8, guard);
      this.writeByte(value, guard);
   }

   public void writeShortLE(int value, int guard) {
      this.writeByte(value, guard);
      this.writeByte(value >> 8, guard);
   }

   public void writeShortAdd(int value, int guard) {
      this.writeByte(value >> 8, guard);
      this.writeByteAdd(value);
   }

   /** Little-endian with the low byte stored "Add". */
   public void writeShortLEAdd(int value, int guard) {
      this.writeByteAdd(value);
      this.writeByte(value >> 8, guard);
   }

   public void writeShortAlt(int value, int guard) {
      this.writeShortLEAdd(value, guard);
   }

   public void writeShortOffset(int length, byte guard) {
      this.writeLengthShort(length);
   }

   public void putIndex(int value, int guard) {
      this.writeShort(value, guard);
   }

   public void putTargetIndex(int value, byte guard) {
      this.writeShortLE(value, guard);
   }

   public static int readUnsignedShort(PacketBuffer2 buffer, int guard) {
      return buffer.readUnsignedShort();
   }

   public static int readUnsignedShortStatic(PacketBuffer2 buffer, int guard) {
      return buffer.readUnsignedShort();
   }

   public static int readUnsigned(PacketBuffer2 buffer, int guard) {
      return buffer.readUnsignedShort();
   }

   public static int readShortStatic(PacketBuffer2 buffer, int guard) {
      return (short) buffer.readUnsignedShort();
   }

   public static int readShortValue(PacketBuffer2 buffer, int guard) {
      return (short) buffer.readUnsignedShort();
   }

   public static int readUnsignedShortAlt(PacketBuffer2 buffer, int guard) {
      return buffer.readUnsignedShortLE(guard);
   }

   /** Unsigned: its callers (ActorSync, the zone packets) test the value against 65535, "none". */
   public static int readShortLEStatic(PacketBuffer2 buffer, int guard) {
      return buffer.readUnsignedShortLE(guard);
   }

   public static int readUnsignedShortAdd(PacketBuffer2 buffer, byte guard) {
      return buffer.readUnsignedShortAdd();
   }

   public static int readUnsignedShortLEAdd(PacketBuffer2 buffer, int guard) {
      return buffer.readUnsignedShortLEAdd();
   }

   public static int readShortLEAdd(PacketBuffer2 buffer, byte guard) {
      return (short) buffer.readUnsignedShortLEAdd();
   }

   public static int readShortAdd(PacketBuffer2 buffer, byte guard) {
      return (short) buffer.readUnsignedShortAdd();
   }

   public static void writeShort(PacketBuffer2 buffer, int value, byte guard) {
      buffer.writeShort(value, guard);
   }

   public static void writeShortStatic(PacketBuffer2 buffer, int value, byte guard) {
      buffer.writeShort(value, guard);
   }

   // ---- 24-bit, ints and longs -----------------------------------------------------------

   public int readMedium(int guard) {
      return (this.readUnsignedByte() << 16) + this.readUnsignedShort();
   }

   /** Three bytes, low byte first. */
   public int readMediumLE2(int guard) {
      return this.readUnsignedShortLE(guard) + (this.readUnsignedByte() << 16);
   }

   public void writeMedium(int value, byte guard) {
      this.writeByte(value >> 16, guard);
      this.writeShort(value, guard);
   }

   public void writeMediumTagged(int value, byte guard) {
      this.writeMedium(value, guard);
   }

   public void putMedium(int value, byte guard) {
      this.writeMedium(value, guard);
   }

   public static int readMediumLE(PacketBuffer2 buffer, int guard) {
      return buffer.readMediumLE2(guard);
   }

   public int readInt(int guard) {
      return (this.readUnsignedShort() << 16) + this.readUnsignedShort();
   }

   public int getInt() {
      return this.readInt(0);
   }

   public int readIntBE(int guard) {
      return this.readInt(guard);
   }

   public int readIntTagged(int guard) {
      return this.readInt(guard);
   }

   public int readStoredInt(int guard) {
      return this.readInt(guard);
   }

   public int readValue(int guard) {
      return this.readInt(guard);
   }

   public int readIntLE(int guard) {
      return this.readUnsignedShortLE(guard) + (this.readUnsignedShortLE(guard) << 16);
   }

   /** Middle-endian: the two shorts are stored in little-endian order, each of them big-endian. */
   public int readIntBE2(int guard) {
      return this.readUnsignedShort() + (this.readUnsignedShort() << 16);
   }

   public void writeInt(int value, int guard) {
      this.writeShort(value >> 16, guard);
      this.writeShort(value, guard);
   }

   public void writeIntLE(int value, int guard) {
      this.writeShortLE(value, guard);
      this.writeShortLE(value >> 16, guard);
   }

   public void writeIntBE2(int value, int guard) {
      this.writeShort(value, guard);
      this.writeShort(value >> 16, guard);
   }

   public void writeIntPair(int value, int guard) {
      this.writeIntBE2(value, guard);
   }

   public void writeValue(int value, byte guard) {
      this.writeInt(value, guard);
   }

   public static int readIntStatic(PacketBuffer2 buffer, int guard) {
      return buffer.readInt(guard);
   }

   public long readLong(int guard) {
      long high = this.readInt(guard) & 0xffffffffL;
      long low = this.readInt(guard) & 0xffffffffL;
      return (high << 32) + low;
   }

   public void writeLong(long value) {
      this.writeInt((int) (value >> 32), 0);
      this.writeInt((int) value, 0);
   }

   public float readFloat(int guard) {
      return Float.intBitsToFloat(this.readInt(guard));
   }

   public float readFloatDirect() {
      return this.readFloat(0);
   }

   // ---- smart and variable-length values -------------------------------------------------

   /** 0..32767: one byte below 128, else two bytes minus 32768. */
   public int readSmart(int guard) {
      int peek = this.buf[this.pos * -288102741] & 0xff;
      return peek < 128 ? this.readUnsignedByte() : this.readUnsignedShort() - 32768;
   }

   public int readSmartUnsigned(int guard) {
      return this.readSmart(guard);
   }

   public int readSmartDefault() {
      return this.readSmart(0);
   }

   public int readUpdateValue(int guard) {
      return this.readSmart(guard);
   }

   /** The smart value minus one, so that 0 stands for -1 (none). */
   public int readSmartMinus1(int guard) {
      return this.readSmart(guard) - 1;
   }

   public int readSmartOrNeg(int guard) {
      return this.readSmartMinus1(guard);
   }

   /** Signed smart: one byte minus 64 (-64..63), or two bytes minus 49152 (-16384..16383). */
   public int readSmartOffset(int guard) {
      int peek = this.buf[this.pos * -288102741] & 0xff;
      return peek < 128 ? this.readUnsignedByte() - 64 : this.readUnsignedShort() - 49152;
   }

   /** Seven bits per byte, most significant first; a set top bit means another byte follows. */
   public int readVarIntRaw(byte guard) {
      int value = 0;
      int b;
      for (b = this.readUnsignedByte(); b > 127; b = this.readUnsignedByte()) {
         value = (value | b & 127) << 7;
      }
      return value | b;
   }

   /** Writes 0..127 as one byte and 128..32767 as two bytes with the top bit set. */
   public void writeSmart(int value, int guard) {
      if (value >= 0 && value < 128) {
         this.writeByte(value, guard);
      }
      else if (value >= 0 && value < 32768) {
         this.writeShort(value + 32768, guard);
      }
      else {
         throw new IllegalArgumentException();
      }
   }

   public static int readSmart(PacketBuffer2 buffer, int guard) {
      return buffer.readSmart(guard);
   }

   /** An id stored as a smart value plus one, so that 0 reads as -1. */
   public static int readId(PacketBuffer2 buffer, int guard) {
      return buffer.readSmartMinus1(guard);
   }

   /**
    * A value as wide as the id format says (format.getPrimary().value, stored encoded: reads
    * multiply by 2123374515): 1 to 4 bytes, big-endian and signed; any other width reads 2.
    */
   public int readDataType(ConfigProvider format, byte guard) {
      int width = format.getPrimary().value * 2123374515;
      if (width == 1) {
         return this.readByte(0);
      } else if (width == 3) {
         int value = this.readMedium(0);
         return value << 8 >> 8;
      } else if (width == 4) {
         return this.readInt(0);
      }
      return (short) this.readUnsignedShort();
   }

   // ---- strings --------------------------------------------------------------------------

   /** Reads CP1252 bytes up to the next zero byte, which is skipped. */
   public String readCString(int guard) {
      int start = this.pos * -288102741;
      while (this.buf[(this.pos += 1044177923) * -288102741 - 1] != 0) {
      }
      int length = this.pos * -288102741 - start - 1;
      return length == 0 ? "" : new String(this.buf, start, length, CP1252);
   }

   public String readString(int guard) {
      return this.readCString(guard);
   }

   public String readStoredString(int guard) {
      return this.readCString(guard);
   }

   /** A zero byte first means null; otherwise the string follows as in readCString. */
   public String readNullableCString(int guard) {
      if (this.buf[this.pos * -288102741] == 0) {
         this.pos += 1044177923;
         return null;
      }
      return this.readCString(guard);
   }

   /** Writes the text in CP1252 (unmapped chars become '?') and a zero byte. */
   public void writeCString(String text) {
      byte[] bytes = text.getBytes(CP1252);
      this.writeBytes(bytes, 0, bytes.length);
      this.writeByte(0, 0);
   }

   public static void writeCString(PacketBuffer2 buffer, String text, int guard) {
      buffer.writeCString(text);
   }

   /** Writes the text as UTF-8 and a zero byte. */
   public static void writeUtf8Static(PacketBuffer2 buffer, String text, int guard) {
      byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
      buffer.writeBytes(bytes, 0, bytes.length);
      buffer.writeByte(0, guard);
   }

   public static void putString(PacketBuffer2 buffer, String text, int guard) {
      buffer.writeCString(text);
   }
}
