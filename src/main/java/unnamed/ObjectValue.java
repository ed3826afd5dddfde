package unnamed;

import java.io.IOException;

/**
 * Wraps any object. It always reports itself as non-primitive and non-nullable, and both getters
 * return the same stored reference.
 */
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
	public static void readField(EnumDefinition erc, Buffer4 buffer, int opcode) {
		// dereferences null on purpose to raise a NullPointerException
		if (erc == null) {
			erc.decode(opcode);
		}
		// The opcode picks the field to fill. Opcodes 1 and 2 read one unsigned byte as a char, 3
		// reads a string, 4 an int and 8 a long. Any other opcode outside 1 to 8 reads nothing.
		if (opcode == 1) {
			erc.firstChar = (char) Buffer4.readUnsignedByte(buffer, 1458974663);
		} else if (opcode == 2) {
			erc.secondChar = (char) Buffer4.readUnsignedByte(buffer, 1458974663);
		} else if (opcode == 3) {
			erc.text = buffer.readCString5(1427362836);
		} else if (4 == opcode) {
			erc.intValue = buffer.readInt(-1659033338) * 2089312309;
		} else if (opcode == 8) {
			erc.longValue = buffer.readLong(-1881946655) * -2733765006226265845L;
		} else if (opcode == 5) {
			// Opcodes 5 to 7 read a count, then that many int keys, each followed by its value.
			// The key and value arrays are always replaced, and a count of 0 leaves them empty.
			erc.entryCount = Buffer4.readUnsigned(buffer, 431102802) * 1157447637;
			erc.keys = new int[erc.entryCount * -1430781571];
			erc.stringValues = new String[erc.entryCount * -1430781571];
			for (int index = 0; index < erc.entryCount * -1430781571; index++) {
				erc.keys[index] = buffer.readInt(-1199981013);
				erc.stringValues[index] = buffer.readCString5(1979805942);
			}
		} else if (7 == opcode) {
			erc.entryCount = Buffer4.readUnsigned(buffer, 431102802) * 1157447637;
			erc.keys = new int[erc.entryCount * -1430781571];
			erc.longValues = new long[erc.entryCount * -1430781571];
			for (int index = 0; index < -1430781571 * erc.entryCount; index++) {
				erc.keys[index] = buffer.readInt(-2097894951);
				erc.longValues[index] = buffer.readLong(-1881946655);
			}
		} else if (opcode == 6) {
			erc.entryCount = Buffer4.readUnsigned(buffer, 431102802) * 1157447637;
			erc.keys = new int[erc.entryCount * -1430781571];
			erc.intValues = new int[erc.entryCount * -1430781571];
			for (int index = 0; index < erc.entryCount * -1430781571; index++) {
				erc.keys[index] = buffer.readInt(-755262487);
				erc.intValues[index] = buffer.readInt(-762870346);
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
