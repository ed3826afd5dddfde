/*
 * Decodes a database row from an opcode stream and serves its column values. Each read loop takes
 * unsigned-byte opcodes until it reads a 0, handing each one to readEntry or a decoder with the
 * same layout. Opcode 3 fills per-column value arrays and their type lists, opcode 4 sets the
 * table id, and any other opcode consumes no bytes. The getters return a column's decoded values,
 * or null before any opcode 3 has been read.
 */
package unnamed;

import net.runelite.api.dbtable.DBRowConfig;

public class DbRow extends LinkedNode implements DBRowConfig {

	public int tableId = 126489537;

	/**
	 * Indexed by column number. Each entry holds the values decoded for that column, or null if
	 * the column never appeared in an opcode 3 block.
	 */
	Object[][] columns;

	/**
	 * Type ids for each column, stored beside the values decoded with them.
	 */
	int[][] columnIndexes;

	public static Archive2 tableRegistry;

	public static LruCache cache = new LruCache(64);

	/**
	 * The check argument gates every read: at or below 1423348417 nothing is read. Every caller in
	 * this class passes a larger value, so for them the guards never return or throw. A
	 * RuntimeException, such as a column number at or past the allocated count, is rethrown
	 * through ExceptionWrapper.wrap.
	 */
	void readEntry(PacketBuffer2 buffer, int opcode, int check) {
		try {
		if(3 == opcode) {
			int columnCount;
			if(check <= 1423348417) {
				return;
			}

			// The count is read each time opcode 3 appears, but the arrays are allocated only the
			// first time. A later block's count is consumed and ignored, so its column numbers
			// must fit within the first count.
			columnCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			if(this.columns == null) {
				if(check <= 1423348417) {
					throw new IllegalStateException();
				}

				this.columns = new Object[columnCount][];
				this.columnIndexes = new int[columnCount][];
			}

			// Column entries repeat until the byte 255, so 255 cannot serve as a column number.
			// Example: count 2, then column 1 with one type and its values, then 255 leaves column
			// 0 null.
			for(int column = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663); 255 != column; column = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663)) {
				if(check <= 1423348417) {
					throw new IllegalStateException();
				}

				int typeCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				int[] types = new int[typeCount];

				for(int index = 0; index < typeCount; ++index) {
					if(check <= 1423348417) {
						throw new IllegalStateException();
					}

					types[index] = buffer.readSmartUnsigned(-769084776);
				}

				// ArrayDecoder.decode is given the type list just read, and that same list is
				// stored for the column.
				this.columns[column] = ArrayDecoder.decode(buffer, types, -1178034219);
				this.columnIndexes[column] = types;
			}
		} else if(opcode == 4) {
			if(check <= 1423348417) {
				return;
			}

			// The var-int is stored times a constant, and getTableID multiplies by another
			// constant to read it back.
			this.tableId = buffer.readVarIntRaw((byte) -67) * -126489537;
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yh.az(" + ')');
		}
	}

	/**
	 * Same opcode 3 and 4 layout as readEntry, without the check gate or the exception wrapping.
	 */
	void decodeField(PacketBuffer2 buffer, int opcode) {
		if(3 == opcode) {

			int columnCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			if(this.columns == null) {
				this.columns = new Object[columnCount][];
				this.columnIndexes = new int[columnCount][];
			}

			for (int column = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663); 255 != column; column = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663)) {
				int typeCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				int[] types = new int[typeCount];

				for (int index = 0; index < typeCount; ++index) {
					types[index] = buffer.readSmartUnsigned(796377870);
				}
				this.columns[column] = ArrayDecoder.decode(buffer, types, -468977099);
				this.columnIndexes[column] = types;
			}
		} else if(opcode == 4) {
			this.tableId = buffer.readVarIntRaw((byte)95) * -126489537;
		}
	}

	void skipField(int check) {
		try {

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yh.aj(" + ')');
		}
	}

	/**
	 * Runs the same opcode loop as readEntries on the given row.
	 */
	public static void decodeAll(DbRow row, PacketBuffer2 buffer, byte check) {
		if(row == null) {
			row.readEntries(buffer, check);
		} else {
			try {
				while(true) {
					int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
					if(0 == opcode) {
						return;
					}

					row.readEntry(buffer, opcode, 1467239934);
				}
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "yh.ah(" + ')');
			}
		}
	}

	@Override
	public int getTableID() {
		return tableId * 834667455;
	}

	/**
	 * Returns the stored array itself, so a caller's changes show in the row. A column outside the
	 * allocated range throws, and the exception is wrapped.
	 */
	public Object[] getRowValues(int column, int check) {
		try {
		if(null == this.columns) {
			return null;
		} else {
			return this.columns[column];
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yh.ae(" + ')');
		}
	}

	DbRow() {
	}

	/**
	 * Only opcode 0 ends the record; every other opcode keeps the loop going.
	 */
	void readEntries(PacketBuffer2 buffer, byte check) {
		try {
			while(true) {
				int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				if(0 == opcode) {
					return;
				}

				this.readEntry(buffer, opcode, 1467239934);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yh.ah(" + ')');
		}
	}

	/**
	 * Reads viewLeft from the given data through a multiplier; it does not read this class's
	 * tableId.
	 */
	public static int getTableIdStatic(DbRowData data) {
		return 1043330481 * data.viewLeft;
	}

	/**
	 * readAll and readRemaining repeat readEntries with different check values, each above
	 * readEntry's gate.
	 */
	void readAll(PacketBuffer2 buffer) {
		while(true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			if(0 == opcode) {
				return;
			}

			this.readEntry(buffer, opcode, 2081681359);
		}
	}

	void readRemaining(PacketBuffer2 buffer) {
		while(true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			if(0 == opcode) {
				return;
			}

			this.readEntry(buffer, opcode, 1625498341);
		}
	}

	/**
	 * getRowAt, getRowAlt and getRowChecked match getRowValues, except that an out-of-range column
	 * throws unwrapped.
	 */
	public Object[] getRowAt(int column) {
		if(null == this.columns) {
			return null;
		} else {
			return this.columns[column];
		}
	}

	public Object[] getRowAlt(int column) {
		if(null == this.columns) {
			return null;
		} else {
			return this.columns[column];
		}
	}

	public Object[] getRowChecked(int column) {
		if(null == this.columns) {
			return null;
		} else {
			return this.columns[column];
		}
	}

	public Object[] getRow(int column) {
		return this.getRowValues(column, -1494338886);
	}

	/**
	 * Same opcode 3 and 4 decoding as decodeField.
	 */
	void readColumnsLegacy(PacketBuffer2 buffer, int opcode) {
		if(3 == opcode) {
			int columnCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			if(this.columns == null) {
				this.columns = new Object[columnCount][];
				this.columnIndexes = new int[columnCount][];
			}

			for(int column = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663); 255 != column; column = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663)) {
				int typeCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				int[] types = new int[typeCount];

				for(int index = 0; index < typeCount; ++index) {
					types[index] = buffer.readSmartUnsigned(402973998);
				}

				this.columns[column] = ArrayDecoder.decode(buffer, types, -2088704343);
				this.columnIndexes[column] = types;
			}
		} else if(opcode == 4) {
			this.tableId = buffer.readVarIntRaw((byte) -43) * -126489537;
		}
	}

}
