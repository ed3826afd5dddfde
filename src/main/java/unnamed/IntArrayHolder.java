package unnamed;

/**
 * The key filter of a text-field component: for each key code or char code, whether the field
 * takes that key (ACCEPT) and whether the key stops there instead of going on to the other key
 * handlers (CONSUME). A component reaches it through its binding ({@link WidgetBinding#holder});
 * script ops 1633 and 1634 (2633 and 2634) read the flags of a key code and of a char.
 * <p>
 * The class also holds one unrelated static: valueC, a camera value that ObjectDefinition moves
 * toward its target each frame.
 */
public class IntArrayHolder {

   /** The field takes the key: a char goes into the text, a key code runs its editing action. */
   static final int ACCEPT = 1;
   /** The key goes no further than the field. */
   static final int CONSUME = 2;

   /** Stored encoded: reads multiply by 609911313, writes by 2015670001. */
   static int valueC;

   /** The flags, indexed by key code or char code; codes past the end have none. */
   int[] values = new int[0];

   /** Whether a code has its own entry. */
   boolean hasValue(int code, int guard) {
      return code >= 0 && code < this.values.length;
   }

   /** Sets the flags of a key code or char code. */
   void update(int code, int flags) {
      if (code >= this.values.length) {
         this.values = java.util.Arrays.copyOf(this.values, code + 1);
      }
      this.values[code] = flags;
   }

   /** The flags of a key code; 0 for a code with no entry. */
   int get(int code, int guard) {
      return this.hasValue(code, guard) ? this.values[code] : 0;
   }

   int lookup(int code, int guard) {
      return this.get(code, guard);
   }

   /** The flags of a char; 0 for a char with no entry. */
   int indexOf(char c, byte guard) {
      return this.get(c, guard);
   }

   int lookupChar(char c, byte guard) {
      return this.indexOf(c, guard);
   }

   /** Whether a typed char goes into the field's text. */
   boolean acceptsChar(char c, int guard) {
      return (this.indexOf(c, (byte) 0) & ACCEPT) != 0;
   }

   /** Whether the typed char goes no further than the field. */
   static boolean consumesChar(IntArrayHolder holder, char c, byte guard) {
      return (holder.indexOf(c, guard) & CONSUME) != 0;
   }

   /** Whether the field runs its editing action for a key code. */
   static boolean acceptsKey(IntArrayHolder holder, int code, byte guard) {
      return (holder.get(code, guard) & ACCEPT) != 0;
   }

   /** Whether the key goes no further than the field. */
   static boolean consumesKey(IntArrayHolder holder, int code, byte guard) {
      return (holder.get(code, guard) & CONSUME) != 0;
   }
}
