package unnamed;

/**
 * The mouse state that an interface renderer works from during one pass: the pointer position, the
 * button held, the last press (button and position) and the wheel rotation. The renderer copies
 * them in from the mouse handler before it walks the interface, so every component of the pass
 * sees the same values.
 * <p>
 * Three static helpers in other files name their argument with this type for unrelated data (a
 * buffer offset, a hash value, values with primary and secondary overrides); those fields are held
 * here too.
 */
public class Buffer2 {

   int button;
   int x;
   int y;
   int pressedButton;
   int pressedX;
   int pressedY;
   int wheelRotation;

   /** Offset read by AudioConfig.readOffset (times -856280829). */
   int offset;
   /** Value read by ByteVector.computeHash. */
   int value;
   /** The current values, their base values and the two sets of overrides. */
   int[] values;
   int[] baseValues;
   int[] primaryData;
   int[] secondaryData;
   /** Override counts: primaryCount read times 1001791665, secondaryCount times -975627029. */
   int primaryCount;
   int secondaryCount;

   /**
    * Copies one pass's mouse state: the button held, the pointer, the button and position of the
    * last press and the wheel rotation.
    */
   static void setBounds(Buffer2 cursor, int button, int x, int y, int pressedButton, int pressedX, int pressedY, int wheelRotation, int guard) {
      cursor.button = button;
      cursor.x = x;
      cursor.y = y;
      cursor.pressedButton = pressedButton;
      cursor.pressedX = pressedX;
      cursor.pressedY = pressedY;
      cursor.wheelRotation = wheelRotation;
   }

   /** Pointer x. */
   int getX(int guard) {
      return this.x;
   }

   /** Pointer y. */
   int getY(byte guard) {
      return this.y;
   }

   /** The button held (0 when none). */
   int getButton(int guard) {
      return this.button;
   }

   int getFlags(int guard) {
      return this.button;
   }

   /** The button of the press in this pass (0 when none). */
   int getMode(int guard) {
      return this.pressedButton;
   }

   /** Where that press was. */
   static int getOffsetX(Buffer2 cursor, int guard) {
      return cursor.pressedX;
   }

   int getOffsetY(byte guard) {
      return this.pressedY;
   }

   /** Wheel notches of this pass. */
   int getWheelRotation(int guard) {
      return this.wheelRotation;
   }

   int getCount(int guard) {
      return this.wheelRotation;
   }

   /**
    * Sets the current values from an override set: its first count entries, the rest from the base
    * values.
    */
   static void applyData(Buffer2 buffer, int count, int[] data, int guard) {
      int copied = Math.min(count, buffer.values.length);
      System.arraycopy(data, 0, buffer.values, 0, copied);
      System.arraycopy(buffer.baseValues, copied, buffer.values, copied, buffer.values.length - copied);
   }

   /** Keeps the value that the values were refreshed for. */
   void update(int value, int guard) {
      this.value = value;
   }
}
