package unnamed;

/**
 * The base kinds of script values and of {@link ValueArray} elements: int, long and string. Each
 * kind has a serial id (the type byte of saved values and value arrays: 0 int, 1 long, 2 string;
 * read {@code * -872786601}) and the interpreter stack it lives on ({@code kind}: 0 the long
 * stack, 1 the object stack, 2 the int stack; read {@code * -470758583}).
 */
public class ArrayKind implements Indexed {
   public static final ArrayKind INT = new ArrayKind(0, 2, Integer.class);
   public static final ArrayKind LONG = new ArrayKind(1, 0, Long.class);
   public static final ArrayKind STRING = new ArrayKind(2, 1, String.class);

   /** Other names the files use for the same kinds. */
   public static final ArrayKind INTS = INT;
   public static final ArrayKind LONGS = LONG;
   public static final ArrayKind OBJECT = STRING;
   public static final ArrayKind OBJECTS = STRING;
   public static final ArrayKind SLOT_SIZES = INT;

   /** Kinds of the script type table ({@link TypeTable}): most types are ints. */
   public static final ArrayKind DEFAULT = INT;
   public static final ArrayKind ALTERNATE = STRING;
   public static final ArrayKind FALLBACK = LONG;

   /** Scratch row of the map loader (one entry per tile column of a region). */
   public static int[] cellBuffer;

   /** Serial id; read {@code * 451434387}, as VarCache.saveValues writes it. */
   final int id;
   /** Interpreter stack of the kind; read {@code * -470758583}. */
   final int kind;
   /** Class of the boxed values of this kind. */
   final Class valueClass;

   ArrayKind(int id, int kind, Class valueClass) {
      this.id = id * 185163419;
      this.kind = kind * 750917369;
      this.valueClass = valueClass;
   }

   @Override
   public int getId(int guard) {
      return this.id * 451434387;
   }

   /** All kinds, for a lookup by serial id. */
   public static ArrayKind[] kinds(byte guard) {
      return new ArrayKind[]{INT, LONG, STRING};
   }

   public static ArrayKind[] forCode(byte guard) {
      return kinds(guard);
   }

   /** Reads one value of this kind as {@link #writeValue} wrote it. */
   public Object readValue(PacketBuffer2 buffer, int guard) {
      if (this == INT) {
         return buffer.readInt(guard);
      } else if (this == LONG) {
         return buffer.readLong(guard);
      } else {
         return buffer.readCString(guard);
      }
   }

   /** Writes a boxed Integer, Long or String: 4 bytes, 8 bytes, or the 0-terminated string. */
   public static void writeValue(Object value, PacketBuffer2 buffer, short guard) {
      if (value instanceof Integer) {
         buffer.writeInt((Integer) value, guard);
      } else if (value instanceof Long) {
         buffer.writeLong((Long) value);
      } else if (value instanceof String) {
         buffer.writeCString((String) value);
      } else {
         throw new IllegalArgumentException();
      }
   }
}
