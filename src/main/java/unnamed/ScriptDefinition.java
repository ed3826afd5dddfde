/*
 * Holds one compiled script as parallel per-instruction arrays (opcode, int, long and string
 * operand), plus local and argument counts and switch lookup tables, and exposes the opcode and
 * int operand arrays through the Script interface. The static lookups check a shared LruCache
 * first. On a miss they read bytes from Resources.store, decode them with ScriptDecoder.decode and
 * cache the result, while findScript instead tries three keys through ResourceLoader. The decode
 * methods parse one byte layout, reading the trailer and header from the end and then the name and
 * instruction stream from the front. applyGamma and mergeComponents are standalone helpers that
 * use no shared state.
 */
package unnamed;

import net.runelite.api.Script;

/**
 * The decoders size every array to the header's instruction count, so index i in opcodes,
 * intOperands, longOperands and stringOperands describes the same instruction; only the array
 * matching that opcode's operand kind is written, and the others keep 0 or null.
 */
public class ScriptDefinition extends LinkedNode implements Script {

	int intLocalCount;
	/**
	 * Opcode of each instruction in stream order.
	 */
	int[] opcodes;
	int[] intOperands;
	/**
	 * Written only for opcode 61; other slots stay 0.
	 */
	long[] longOperands;
	/**
	 * Written only for opcode 3; other slots stay null.
	 */
	String[] stringOperands;
	String scriptName;
	int intArgCount;
	int stringArgCount;
	int longArgCount;
	int stringLocalCount;
	int longLocalCount;
	/**
	 * One table per switch declared in the header, mapping each case key to an IntValueNode; left
	 * null when the header declares no switches.
	 */
	NodeHashTable[] switchTables;
	/**
	 * Shared by every cached lookup: getScriptByKey stores under id << 16, while getScript,
	 * requestScript and fetchScript use the plain id.
	 */
	static LruCache cache;
	static int instanceCount;
	static int[][] scriptIndex;
	/**
	 * Seed byte that getScriptByKey passes to ScriptDecoder.decode.
	 */
	static final int DECODE_SEED = -117;
	public static final int LOOKUP_SHIFT = 131072;

	static {
		// Built once at class load, so all lookups share this single cache of capacity 128.
		cache = new LruCache(128);
		instanceCount = 0;
	}

	ScriptDefinition() {
	}

	/**
	 * Returns an array of nulls; the decoders fill each slot right after.
	 */
	NodeHashTable[] allocSwitchTables(int count) {
		return new NodeHashTable[count];
	}

	/**
	 * A RuntimeException, such as NegativeArraySizeException, is rethrown through
	 * ExceptionWrapper.wrap with a tag. The decoders read the count as an unsigned byte, so they
	 * never pass a negative count.
	 */
	NodeHashTable[] createSwitchTables(int count, byte unused) {
		try {
			return new NodeHashTable[count];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "by.aa(" + ')');
		}
	}

	/**
	 * An out-of-range index raises ArrayIndexOutOfBoundsException, which is rethrown wrapped; a
	 * valid index whose opcode was not 3 returns null.
	 */
	String getStringOperand(int index, int unused) {
		try {
			return stringOperands[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "by.aj(" + ')');
		}
	}

	/**
	 * No wrapper, so a bad index throws ArrayIndexOutOfBoundsException directly; instructions
	 * other than opcode 61 read 0.
	 */
	long longAt(int index) {
		return longOperands[index];
	}

	long longAtUnchecked(int index) {
		return longOperands[index];
	}

	@Override
	public int[] getInstructions() {
		return opcodes;
	}

	/**
	 * Same read as longAt, but failures are rethrown through ExceptionWrapper.
	 */
	long getLongOperand(int index, int unused) {
		try {
			return longOperands[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "by.ap(" + ')');
		}
	}

	@Override
	public int[] getIntOperands() {
		return intOperands;
	}

	/**
	 * Adds offset into the Vec3 that VectorFactory.cloneVec returns for base and returns that
	 * vector; a failure in either call is rethrown wrapped.
	 */
	public static final Vec3 mergeComponents(Vec3 base, Vec3 offset, int unused) {
		try {
			Vec3 result = VectorFactory.cloneVec(base, -23704145);
			Vec3.addInPlace(result, offset, 1973453414);
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "by.ae(" + ')');
		}
	}

	/**
	 * Scales each 8-bit channel of rgb into [0, 1), raises it to gamma, and multiplies back by 256
	 * with truncation. For 0x808080 and gamma 2, each channel is 128/256 = 0.5, squared to 0.25,
	 * giving 64, so the result is 0xFF404040.
	 */
	public static int applyGamma(int rgb, double gamma) {
		try {
			// Dividing by 256 keeps each fraction below 1, so any positive gamma keeps each output
			// at 255 or less. With gamma 0 every channel becomes 256, which carries into the
			// neighbouring channel's bits.
			double red = (double) (rgb >> 16 & 255) / 256.0D;
			double green = (double) (rgb >> 8 & 255) / 256.0D;
			double blue = (double) (rgb & 255) / 256.0D;
			double redPow = Math.pow(red, gamma);
			double greenPow = Math.pow(green, gamma);
			double bluePow = Math.pow(blue, gamma);
			int redOut = (int) (redPow * 256.0D);
			int greenOut = (int) (greenPow * 256.0D);
			int blueOut = (int) (bluePow * 256.0D);
			int greenShifted = greenOut << 8;
			int redShifted = redOut << 16;
			// Subtracting 0x1000000 from a value below 0x1000000 wraps to the same low 24 bits
			// with the top byte set to 0xFF.
			return greenShifted + redShifted + blueOut - 16777216;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "by.aq(" + ')');
		}
	}

	/**
	 * Same unwrapped read as longAt.
	 */
	long longOperandAt(int index) {
		return longOperands[index];
	}

	/**
	 * Looks the file up in Resources.store by the id's decimal string. A result of -1 from
	 * indexOf, data of one byte or less, or a null decode all return null and cache nothing.
	 */
	static ScriptDefinition getScriptByKey(int id, int unused) {
		// For id 5 the key is 5 << 16 = 327680, which lies outside the plain-id keys that
		// getScript uses for ids below 65536.
		ScriptDefinition script = (ScriptDefinition) cache.get(id << 16);
		if (script != null) {
			return script;
		}
		String name = String.valueOf(id);
		int fileIndex = Resources.store.indexOf(name, 1479170524);
		if (-1 == fileIndex) {
			return null;
		}
		byte[] data = Resources.store.readBytes(fileIndex, -2126406019);
		if (data != null) {
			if (data.length <= 1) {
				return null;
			}
			// Reached only when the data has at least two bytes.
			script = ScriptDecoder.decode(data, (byte) DECODE_SEED);
			if (script != null) {
				cache.put(script, id << 16);
				return script;
			}
		}
		return null;
	}

	/**
	 * Tries three keys in fixed order and returns the first non-null result of
	 * ResourceLoader.loadResource, or null if all three miss; this path neither reads nor fills
	 * the cache.
	 */
	static ScriptDefinition findScript(int id, int key, int offset) {
		ScriptDefinition script = ResourceLoader.loadResource(PacketType.lookupKey(key, id, 258721237), id, 844333919);
		if (script != null) {
			return script;
		} else {
			// Shift binds looser than subtraction, so the key is id + ((-3 - offset) << 8); for id
			// 10 and offset 0 it is 10 - 768 = -758.
			script = ResourceLoader.loadResource((id + (-3 - offset << 8)), id, 2123031079);
			if (null != script) {
				return script;
			} else {
				script = ResourceLoader.loadResource(WeightedSpawner.unbias(id, (byte) -1), id, 720815095);
				if (script != null) {
					return script;
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * A cache miss reads file (id, 0). A null read returns null without caching; otherwise the
	 * decoded result is cached under the plain id.
	 */
	static ScriptDefinition getScript(int id) {
		ScriptDefinition script = (ScriptDefinition) cache.get(id);
		if (script != null) {
			return script;
		}
		byte[] data = Resources.store.readFile(id, 0, 409847397);
		if (data == null) {
			return null;
		}
		script = ScriptDecoder.decode(data, (byte) -45);
		cache.put(script, id);
		return script;
	}

	/**
	 * Same steps as getScript with a different seed byte. Because the cache is shared, whichever
	 * of these three lookups runs first for an id decides the object the others return.
	 */
	static ScriptDefinition requestScript(int id) {
		ScriptDefinition script = (ScriptDefinition) cache.get(id);
		if (script != null) {
			return script;
		}
		byte[] data = Resources.store.readFile(id, 0, 409847397);
		if (data == null) {
			return null;
		}
		script = ScriptDecoder.decode(data, (byte) -75);
		cache.put(script, id);
		return script;
	}

	/**
	 * Third plain-id lookup; unlike getScriptByKey it passes data to the decoder without a
	 * minimum-length check.
	 */
	static ScriptDefinition fetchScript(int id) {
		ScriptDefinition script = (ScriptDefinition) cache.get(id);
		if (script != null) {
			return script;
		}
		byte[] data = Resources.store.readFile(id, 0, 409847397);
		if (data == null) {
			return null;
		}
		script = ScriptDecoder.decode(data, (byte) -81);
		cache.put(script, id);
		return script;
	}

	/**
	 * Works back to front: the trailer gives switchLength, which locates the header, and then the
	 * instructions are read from the start up to codeEnd. For a 100-byte array with switchLength 9
	 * on the newer branch, codeEnd is 100 - 2 - 9 - 16 = 73, so header and switch data fill bytes
	 * 73 to 97.
	 */
	static ScriptDefinition decodeScriptLegacy(byte[] data) {
		ScriptDefinition script = new ScriptDefinition();
		PacketBuffer2 buffer = new PacketBuffer2(data);
		// the last two bytes hold the length of the switch table block
		buffer.pos = (buffer.buf.length - 2) * 1044177923;
		int switchLength = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
		int codeEnd;
		// The newer header adds stringLocalCount and longArgCount, which is why its fixed part is
		// 16 bytes instead of 12. This check and the two checks at the reads below must agree, or
		// the header is read misaligned.
		if (ClientSettings.revision * -522197821 >= 237) {
			int headerStart = buffer.buf.length - 2 - switchLength - 16;
			codeEnd = headerStart;
		} else {
			int headerStart = buffer.buf.length - 2 - switchLength - 12;
			codeEnd = headerStart;
		}
		// codeEnd is both where the header starts and where instruction parsing stops.
		buffer.pos = 1044177923 * codeEnd;
		int instructionCount = buffer.readInt(-390474647);
		// Fields must be read in exactly this order. On the older branch stringLocalCount and
		// longArgCount are skipped and stay 0.
		script.intLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 1706138949;
		script.intArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 2014082817;
		if (-522197821 * ClientSettings.revision >= 237) {
			script.stringLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 783481973;
		}
		script.longLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 1698391141;
		script.stringArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -500805083;
		if (-522197821 * ClientSettings.revision >= 237) {
			script.longArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -1402044677;
		}
		// One unsigned byte, so at most 255 tables; a count of 0 leaves switchTables null.
		int switchCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		if (switchCount > 0) {
			script.switchTables = script.createSwitchTables(switchCount, (byte) 32);

			for (int table = 0; table < switchCount; ++table) {
				int caseCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
				// A table with no cases still gets capacity 1; otherwise the capacity comes from
				// ArrayMath.roundUpPow2 of the case count.
				int capacity = caseCount > 0 ? ArrayMath.roundUpPow2(caseCount, (byte) -44) : 1;
				NodeHashTable switchTable = new NodeHashTable(capacity);
				script.switchTables[table] = switchTable;

				while (caseCount-- > 0) {
					// Each case is a key int followed by a value int, and the value is stored as
					// an IntValueNode under that key.
					int key = buffer.readInt(-1054846488);
					int value = buffer.readInt(-532025398);
					NodeHashTable.insertStatic2(switchTable, new IntValueNode(value), key);
				}
			}
		}

		// Goes back to the start, where the name comes first and the instructions follow
		// immediately after it.
		buffer.pos = 0;
		script.scriptName = buffer.readNullableCString(-1383923950);
		// The loop below never compares index with instructionCount, so a stream with more
		// instructions than the header states throws ArrayIndexOutOfBoundsException.
		script.opcodes = new int[instructionCount];
		script.intOperands = new int[instructionCount];
		script.stringOperands = new String[instructionCount];
		script.longOperands = new long[instructionCount];
		int index = 0;

		while (buffer.pos * -288102741 < codeEnd) {
			int opcode = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
			// Operand width depends only on the opcode. Opcode 3 takes a C string; 21, 38, 39, 62
			// and 63 take one unsigned byte; 61 takes a long; other opcodes up to 99 take an int;
			// and opcodes above 99 take one unsigned byte.
			switch(opcode) {
				case 3:
					script.stringOperands[index] = buffer.readCString(939609469);
					break;
				case 21:
				case 38:
				case 39:
				case 62:
				case 63:
					script.intOperands[index] = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
					break;
				case 61:
					script.longOperands[index] = buffer.readLong(-1881946655);
					break;
				default:
					if (opcode <= 99) {
						script.intOperands[index] = buffer.readInt(-1098299656);
					} else {
						script.intOperands[index] = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
					}
			}

			// The opcode is stored after its operand, so index advances once per instruction.
			script.opcodes[index++] = opcode;
		}

		return script;
	}

	/**
	 * Parses the same layout with the same steps as decodeScriptLegacy; only the extra int
	 * arguments passed to the buffer reads differ, so any format change must be made in each
	 * decoder.
	 */
	static ScriptDefinition decodeScript(byte[] data) {
		ScriptDefinition script = new ScriptDefinition();
		PacketBuffer2 buffer = new PacketBuffer2(data);
		// the last two bytes hold the length of the switch table block
		buffer.pos = (buffer.buf.length - 2) * 1044177923;
		int switchLength = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
		int codeEnd;
		// On the older branch, a 60-byte array with switchLength 1 (a count byte and no tables)
		// gives codeEnd 60 - 2 - 1 - 12 = 45.
		if (ClientSettings.revision * -522197821 >= 237) {
			int headerStart = buffer.buf.length - 2 - switchLength - 16;
			codeEnd = headerStart;
		} else {
			int headerStart = buffer.buf.length - 2 - switchLength - 12;
			codeEnd = headerStart;
		}
		buffer.pos = 1044177923 * codeEnd;
		int instructionCount = buffer.readInt(-2002354119);
		script.intLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 1706138949;
		script.intArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 2014082817;
		if (-522197821 * ClientSettings.revision >= 237) {
			script.stringLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 783481973;
		}
		script.longLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 1698391141;
		script.stringArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -500805083;
		if (-522197821 * ClientSettings.revision >= 237) {
			script.longArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -1402044677;
		}
		// Declaring zero switches still takes this one byte, which switchLength must include.
		int switchCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		if (switchCount > 0) {
			script.switchTables = script.createSwitchTables(switchCount, (byte) 32);

			for (int table = 0; table < switchCount; ++table) {
				int caseCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
				int capacity = caseCount > 0 ? ArrayMath.roundUpPow2(caseCount, (byte) 74) : 1;
				NodeHashTable switchTable = new NodeHashTable(capacity);
				script.switchTables[table] = switchTable;

				while (caseCount-- > 0) {
					int key = buffer.readInt(-339595607);
					int value = buffer.readInt(-762819057);
					NodeHashTable.insertStatic2(switchTable, new IntValueNode(value), key);
				}
			}
		}

		buffer.pos = 0;
		script.scriptName = buffer.readNullableCString(-1721329398);
		script.opcodes = new int[instructionCount];
		script.intOperands = new int[instructionCount];
		script.stringOperands = new String[instructionCount];
		script.longOperands = new long[instructionCount];
		int index = 0;

		// Parsing ends by position, not by count, so codeEnd and instructionCount must describe
		// the same stream.
		while (buffer.pos * -288102741 < codeEnd) {
			int opcode = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
			switch(opcode) {
				case 3:
					script.stringOperands[index] = buffer.readCString(-4528728);
					break;
				case 21:
				case 38:
				case 39:
				case 62:
				case 63:
					script.intOperands[index] = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
					break;
				case 61:
					script.longOperands[index] = buffer.readLong(-1881946655);
					break;
				default:
					if (opcode <= 99) {
						script.intOperands[index] = buffer.readInt(-580045705);
					} else {
						script.intOperands[index] = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
					}
			}

			script.opcodes[index++] = opcode;
		}

		return script;
	}

	/**
	 * Decodes the same layout as the other decoders, with the same trailer, header, switch and
	 * instruction order.
	 */
	static ScriptDefinition decodeScriptModern(byte[] data) {
		ScriptDefinition script = new ScriptDefinition();
		PacketBuffer2 buffer = new PacketBuffer2(data);
		// the last two bytes hold the length of the switch table block
		buffer.pos = (buffer.buf.length - 2) * 1044177923;
		int switchLength = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
		int codeEnd;
		if (ClientSettings.revision * -522197821 >= 237) {
			int headerStart = buffer.buf.length - 2 - switchLength - 16;
			codeEnd = headerStart;
		} else {
			int headerStart = buffer.buf.length - 2 - switchLength - 12;
			codeEnd = headerStart;
		}
		// The header starts at codeEnd: an int instruction count followed by the local and
		// argument counts.
		buffer.pos = 1044177923 * codeEnd;
		int instructionCount = buffer.readInt(-1749800128);
		script.intLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 1706138949;
		script.intArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 2014082817;
		if (-522197821 * ClientSettings.revision >= 237) {
			script.stringLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 783481973;
		}
		script.longLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 1698391141;
		script.stringArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -500805083;
		if (-522197821 * ClientSettings.revision >= 237) {
			script.longArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -1402044677;
		}
		int switchCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		if (switchCount > 0) {
			script.switchTables = script.createSwitchTables(switchCount, (byte) 32);

			for (int table = 0; table < switchCount; ++table) {
				int caseCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
				int capacity = caseCount > 0 ? ArrayMath.roundUpPow2(caseCount, (byte) -67) : 1;
				NodeHashTable switchTable = new NodeHashTable(capacity);
				script.switchTables[table] = switchTable;

				while (caseCount-- > 0) {
					int key = buffer.readInt(-737747375);
					int value = buffer.readInt(-1580601898);
					NodeHashTable.insertStatic2(switchTable, new IntValueNode(value), key);
				}
			}
		}

		// The switch tables are complete before the instruction stream is read, so jumps can
		// already be resolved against switchTables.
		buffer.pos = 0;
		script.scriptName = buffer.readNullableCString(-1776255760);
		script.opcodes = new int[instructionCount];
		script.intOperands = new int[instructionCount];
		script.stringOperands = new String[instructionCount];
		script.longOperands = new long[instructionCount];
		int index = 0;

		// The last instruction's operand must end exactly at codeEnd, or parsing would read into
		// the header.
		while (buffer.pos * -1995528467 < codeEnd) {
			int opcode = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
			switch(opcode) {
				case 3:
					script.stringOperands[index] = buffer.readCString(913915006);
					break;
				case 21:
				case 38:
				case 39:
				case 62:
				case 63:
					script.intOperands[index] = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
					break;
				case 61:
					script.longOperands[index] = buffer.readLong(-1881946655);
					break;
				default:
					if (opcode <= 99) {
						script.intOperands[index] = buffer.readInt(-1236371791);
					} else {
						script.intOperands[index] = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
					}
			}

			script.opcodes[index++] = opcode;
		}

		return script;
	}

	/**
	 * Another copy of the same decode steps; the header branch, switch tables and operand widths
	 * all match decodeScript.
	 */
	static ScriptDefinition decodeScriptPlain(byte[] data) {
		ScriptDefinition script = new ScriptDefinition();
		PacketBuffer2 buffer = new PacketBuffer2(data);
		// the last two bytes hold the length of the switch table block
		buffer.pos = (buffer.buf.length - 2) * 1044177923;
		int switchLength = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
		int codeEnd;
		if (ClientSettings.revision * -522197821 >= 237) {
			int headerStart = buffer.buf.length - 2 - switchLength - 16;
			codeEnd = headerStart;
		} else {
			int headerStart = buffer.buf.length - 2 - switchLength - 12;
			codeEnd = headerStart;
		}
		buffer.pos = 1044177923 * codeEnd;
		int instructionCount = buffer.readInt(-942829299);
		script.intLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 1706138949;
		script.intArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 2014082817;
		if (-522197821 * ClientSettings.revision >= 237) {
			script.stringLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 783481973;
		}
		script.longLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 1698391141;
		script.stringArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -500805083;
		if (-522197821 * ClientSettings.revision >= 237) {
			script.longArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -1402044677;
		}
		int switchCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		// When switchCount is 0, switchTables stays null rather than becoming an empty array.
		if (switchCount > 0) {
			script.switchTables = script.createSwitchTables(switchCount, (byte) 32);

			for (int table = 0; table < switchCount; ++table) {
				int caseCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
				int capacity = caseCount > 0 ? ArrayMath.roundUpPow2(caseCount, (byte) -78) : 1;
				NodeHashTable switchTable = new NodeHashTable(capacity);
				script.switchTables[table] = switchTable;

				while (caseCount-- > 0) {
					int key = buffer.readInt(-2023559346);
					int value = buffer.readInt(-1832099621);
					NodeHashTable.insertStatic2(switchTable, new IntValueNode(value), key);
				}
			}
		}

		buffer.pos = 0;
		script.scriptName = buffer.readNullableCString(2141970506);
		script.opcodes = new int[instructionCount];
		script.intOperands = new int[instructionCount];
		script.stringOperands = new String[instructionCount];
		script.longOperands = new long[instructionCount];
		int index = 0;

		// An opcode above 99 reads only one unsigned byte operand, so its intOperands value lies
		// between 0 and 255.
		while (buffer.pos * -288102741 < codeEnd) {
			int opcode = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
			switch(opcode) {
				case 3:
					script.stringOperands[index] = buffer.readCString(-127775688);
					break;
				case 21:
				case 38:
				case 39:
				case 62:
				case 63:
					script.intOperands[index] = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
					break;
				case 61:
					script.longOperands[index] = buffer.readLong(-1881946655);
					break;
				default:
					if (opcode <= 99) {
						script.intOperands[index] = buffer.readInt(-1264961797);
					} else {
						script.intOperands[index] = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
					}
			}

			script.opcodes[index++] = opcode;
		}

		return script;
	}

	/**
	 * Same layout once more: trailer length, header at codeEnd, switch tables, then the name and
	 * instructions from offset 0.
	 */
	static ScriptDefinition decodeScriptCompact(byte[] data) {
		ScriptDefinition script = new ScriptDefinition();
		PacketBuffer2 buffer = new PacketBuffer2(data);
		// the last two bytes hold the length of the switch table block
		buffer.pos = (buffer.buf.length - 2) * 1044177923;
		int switchLength = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
		int codeEnd;
		if (ClientSettings.revision * -522197821 >= 237) {
			int headerStart = buffer.buf.length - 2 - switchLength - 16;
			codeEnd = headerStart;
		} else {
			int headerStart = buffer.buf.length - 2 - switchLength - 12;
			codeEnd = headerStart;
		}
		buffer.pos = 1044177923 * codeEnd;
		int instructionCount = buffer.readInt(-1110063754);
		script.intLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 1706138949;
		script.intArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 2014082817;
		if (-522197821 * ClientSettings.revision >= 237) {
			script.stringLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 783481973;
		}
		script.longLocalCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 1698391141;
		script.stringArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -500805083;
		if (-522197821 * ClientSettings.revision >= 237) {
			script.longArgCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -1402044677;
		}
		int switchCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		// Each table is stored in switchTables before its cases are inserted, so table i matches
		// the i-th switch in the data.
		if (switchCount > 0) {
			script.switchTables = script.createSwitchTables(switchCount, (byte) 32);

			for (int table = 0; table < switchCount; ++table) {
				int caseCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
				int capacity = caseCount > 0 ? ArrayMath.roundUpPow2(caseCount, (byte) -46) : 1;
				NodeHashTable switchTable = new NodeHashTable(capacity);
				script.switchTables[table] = switchTable;

				while (caseCount-- > 0) {
					int key = buffer.readInt(-1423278532);
					int value = buffer.readInt(-1539394878);
					NodeHashTable.insertStatic2(switchTable, new IntValueNode(value), key);
				}
			}
		}

		buffer.pos = 0;
		script.scriptName = buffer.readNullableCString(1500800653);
		script.opcodes = new int[instructionCount];
		script.intOperands = new int[instructionCount];
		script.stringOperands = new String[instructionCount];
		script.longOperands = new long[instructionCount];
		int index = 0;

		while (buffer.pos * -288102741 < codeEnd) {
			int opcode = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
			switch(opcode) {
				case 3:
					script.stringOperands[index] = buffer.readCString(2124404255);
					break;
				case 21:
				case 38:
				case 39:
				case 62:
				case 63:
					script.intOperands[index] = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
					break;
				case 61:
					script.longOperands[index] = buffer.readLong(-1881946655);
					break;
				default:
					if (opcode <= 99) {
						script.intOperands[index] = buffer.readInt(-1804459369);
					} else {
						script.intOperands[index] = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
					}
			}

			// Index ends equal to the number of instructions parsed; if that is below
			// instructionCount, the remaining slots keep opcode 0.
			script.opcodes[index++] = opcode;
		}

		return script;
	}
}
