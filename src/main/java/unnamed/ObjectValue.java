/*
 * Wraps an arbitrary object as a ValueNode that reports itself as neither primitive nor nullable.
 * Both getValue and getValue2 hand back the same stored reference. Static helpers decode one
 * opcode-tagged field of an EnumDefinition from a Buffer4, write one MidiSynth pitchBend entry and
 * return a DataFile's file length.
 */
package unnamed;

import java.io.IOException;

public class ObjectValue extends ValueNode {

	Object value;
	@Override
	boolean isPrimitive() {
		return false;
	}
	@Override
	Object getValue2() {
		return this.value;
	}
	ObjectValue(Object value, int kind) {
		super(kind);
		this.value = value;
	}
	public static void readField(EnumDefinition definition, Buffer4 buffer, int opcode) {
		// dereferences null on purpose to raise a NullPointerException
		if (definition == null) {
			definition.decode(opcode);
		}
		// Opcodes 1 to 4 and 8 each set a single field. Opcodes 5, 6 and 7 store an unsigned count
		// in entryCount and size keys and one value array from entryCount scaled by its
		// multiplier. They then read one key and value pair per entry. Any other opcode reads
		// nothing.
		if (opcode == 1) {
			definition.firstChar = (char) Buffer4.readUnsignedByte(buffer, 1458974663);
		} else if (opcode == 2) {
			definition.secondChar = (char) Buffer4.readUnsignedByte(buffer, 1458974663);
		} else if (opcode == 3) {
			definition.text = buffer.readCString(1427362836);
		} else if (4 == opcode) {
			definition.intValue = buffer.readInt(-1659033338) * 2089312309;
		} else if (opcode == 8) {
			definition.longValue = buffer.readLong(-1881946655) * -2733765006226265845L;
		} else if (opcode == 5) {
			// When the scaled entryCount is 2, this reads an int key, a C string, an int key and a
			// C string, in that order.
			definition.entryCount = Buffer4.readUnsigned(buffer, 431102802) * 1157447637;
			definition.keys = new int[definition.entryCount * -1430781571];
			definition.stringValues = new String[definition.entryCount * -1430781571];
			for (int index = 0; index < definition.entryCount * -1430781571; index++) {
				definition.keys[index] = buffer.readInt(-1199981013);
				definition.stringValues[index] = buffer.readCString(1979805942);
			}
		} else if (7 == opcode) {
			definition.entryCount = Buffer4.readUnsigned(buffer, 431102802) * 1157447637;
			definition.keys = new int[definition.entryCount * -1430781571];
			definition.longValues = new long[definition.entryCount * -1430781571];
			for (int index = 0; index < -1430781571 * definition.entryCount; index++) {
				definition.keys[index] = buffer.readInt(-2097894951);
				definition.longValues[index] = buffer.readLong(-1881946655);
			}
		} else if (opcode == 6) {
			definition.entryCount = Buffer4.readUnsigned(buffer, 431102802) * 1157447637;
			definition.keys = new int[definition.entryCount * -1430781571];
			definition.intValues = new int[definition.entryCount * -1430781571];
			for (int index = 0; index < definition.entryCount * -1430781571; index++) {
				definition.keys[index] = buffer.readInt(-755262487);
				definition.intValues[index] = buffer.readInt(-762870346);
			}
		}
	}
	public static void setElement(MidiSynth midisynth, int i, int value) {
		midisynth.pitchBend[i] = value;
	}
	public static long getFileLength(DataFile file) throws IOException {
		return file.file.length();
	}
	@Override
	public Object getValue() {
		return this.value;
	}
	@Override
	boolean isNullable() {
		return false;
	}
}
