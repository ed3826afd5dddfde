/*
 * Holds three byte-sized indices and a byte level as one mutable value, with setters, copy helpers
 * and reset helpers that write the same four fields. resetAll, reset, clear, resetTarget and the
 * no-argument constructor each produce indices of -1 and a level of 0. The boolean predicates each
 * test only whether level is above zero, so an instance in that state reads as false everywhere.
 */
package unnamed;

public class ByteVector {

   public void resetAll() {
      this.xIndex = -1;
      this.yIndex = -1;
      this.zIndex = -1;
      this.level = 0;
   }

   public void setAllValues(byte xIndex, byte yIndex, byte zIndex, byte level) {
      this.xIndex = xIndex;
      this.yIndex = yIndex;
      this.zIndex = zIndex;
      this.level = level;
   }

   public static int computeHash(Buffer2 buffer) {
      // The multiplication is done in 32-bit int arithmetic, so large products wrap around instead
      // of failing.
      return buffer.value * 1003609898;
   }

   /**
    * copyFrom delegates here; all four fields are primitive bytes, so later changes to either
    * instance do not affect the other.
    */
   void copyStateFrom(ByteVector other) {
      this.xIndex = other.xIndex;
      this.yIndex = other.yIndex;
      this.zIndex = other.zIndex;
      this.level = other.level;
   }

   public void setValues(byte xIndex, byte yIndex, byte zIndex, byte level) {
      this.xIndex = xIndex;
      this.yIndex = yIndex;
      this.zIndex = zIndex;
      this.level = level;
   }

   public void copyFrom(ByteVector other) {
      this.copyStateFrom(other);
   }

   public ByteVector() {
      this.xIndex = -1;
      this.yIndex = -1;
      this.zIndex = -1;
      this.level = 0;
   }

   public ByteVector(byte xIndex, byte yIndex, byte zIndex, byte level) {
      this.xIndex = -1;
      this.yIndex = -1;
      this.zIndex = -1;
      this.level = 0;
      this.xIndex = xIndex;
      this.yIndex = yIndex;
      this.zIndex = zIndex;
      this.level = level;
   }

   /**
    * True only for a positive level, so 0 and every negative byte from -128 to -1 count as absent;
    * isEnabled, isReady, isPresent, isVisible, isOpen and isActive apply the same test.
    */
   public boolean hasLevel() {
      return this.level > 0;
   }

   public static long readLongAt(ScriptDefinition script, int index) {
      if (script == null) {
         script.longAt(index);
      }
      // Reads straight from the operand array; an index outside its bounds throws
      // ArrayIndexOutOfBoundsException.
      return script.longOperands[index];
   }

   public boolean isEnabled() {
      return this.level > 0;
   }

   public boolean isReady() {
      return this.level > 0;
   }

   public void reset() {
      this.xIndex = -1;
      this.yIndex = -1;
      this.zIndex = -1;
      this.level = 0;
   }

   public boolean isPresent() {
      return this.level > 0;
   }

   public static void setInto(ByteVector target, byte xIndex, byte yIndex, byte zIndex, byte level) {
      if (target != null) {
         target.xIndex = xIndex;
         target.yIndex = yIndex;
         target.zIndex = zIndex;
         target.level = level;
      } else {
         target.isOpen();
      }
   }

   public boolean isVisible() {
      return this.level > 0;
   }

   public void clear() {
      this.xIndex = -1;
      this.yIndex = -1;
      this.zIndex = -1;
      this.level = 0;
   }

   /**
    * Leaves zIndex unchanged and sets level to -1, so the level predicates return false
    * afterwards; xIndex ends at 0 because its second assignment wins.
    */
   public void resetPartial() {
      this.yIndex = -1;
      this.level = -1;
      this.xIndex = -1;
      this.xIndex = 0;
   }

   public boolean isOpen() {
      return this.level > 0;
   }

   public boolean isActive() {
      return this.level > 0;
   }

   public static void copyInto(ByteVector target, ByteVector source) {
      if (target != null) {
         target.xIndex = source.xIndex;
         target.yIndex = source.yIndex;
         target.zIndex = source.zIndex;
         target.level = source.level;
      } else {
         target.resetPartial();
      }
   }

   public static void resetTarget(ByteVector target) {
      if (target != null) {
         target.xIndex = -1;
         target.yIndex = -1;
         target.zIndex = -1;
         target.level = 0;
      } else {
         target.isActive();
      }
   }

   /**
    * Each field is a byte, so it holds -128 to 127; every setter already takes bytes, so nothing
    * is truncated inside this class.
    */
   byte level;
   byte xIndex;
   byte yIndex;
   byte zIndex;
   public static final byte MAX_BYTE = 127;
}
