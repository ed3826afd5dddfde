/*
 * Stores up to 128 integer key/value pairs appended in order, with the count kept in size in an
 * encoded form that most readers multiply by -1205454493. Lookups scan keys from index 0 up to the
 * count, while the indexed getters read the arrays directly. The methods with try blocks rethrow
 * any RuntimeException through ErrorReporter.wrap with a short tag.
 */
package unnamed;

/**
 * Parallel key and value arrays with a fixed capacity of 128 and no growth. Pushing past 128
 * entries fails with an index exception.
 */
public class PairList {
	
	static final int INITIAL_SIZE = 0;
	/**
	 * Encoded count: each push adds 52236363, which the -1205454493 read turns into exactly one
	 * more entry, and 0 stays 0.
	 */
	int size;
	static final int CAPACITY = 128;
	
	int[] keys;
	int[] values;
	
	public static final int KIND_INT = 2;
	public static final int MAX_LEVEL = 67;
	
	/**
	 * Only the count is reset. Old entries stay in the arrays but are no longer counted or
	 * scanned.
	 */
	public void reset(int setting) {
		try {
			size = 0;	
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrap(exception, "fx.aq(" + ')');
		}
	} public int getSize(byte setting) {
		try {
			// The number of counted entries, decoded.
			return -1205454493 * size;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, "fx.ah(" + ')');
		}
	} public static int getKeyStatic(PairList pairList, int index, byte setting) {
		// Dereferencing the null list here throws NullPointerException before the key is read.
		if(pairList == null) {
			pairList.getValueSafe(index, setting);
		} try {
			return pairList.keys[index];
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, "fx.aj(" + ')');
		}
	} public static EventBuilder withSize(EventBuilder builder, int setting) {
		
		if(builder == null) {
			// A null builder throws NullPointerException here; otherwise duration is set and the
			// same builder is returned for chaining.
			builder.setIntervalValue(setting);
		}
		
		// duration is stored encoded, so a setting of 1 stores 113239053.
		builder.duration = setting * 113239053;
		return builder;
	} public boolean isFullChecked(byte setting) {
		try {
			boolean full;
			// The list is full at 128 entries. A setting of 8 or more throws instead of returning
			// true.
			if(size * -1205454493 >= CAPACITY) {
				if(setting >= 8) {
					throw new IllegalStateException();
				}
				full = true;
			} else {
				full =  false;
			}
			
			return full; 
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrap(exception, "fx.ae(" + ')');
		}
	} public void pushTagged(int value, int tag, int type) {
		try {
			// value goes in keys and tag in values; type is not read. The write happens before the
			// count grows, so on a full list it throws and leaves the count unchanged.
			keys[size * -1205454493] = value;
			values[-1205454493 * size] = tag;
			size += 52236363;
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrap(exception, "fx.az(" + ')');
		}
	} public int getValueAt(int index) {
		// Reads any slot below 128 whether or not it is counted, so an index past the count
		// returns an old entry or 0.
		return values[index];
	} public boolean containsPair(int pair, int setting) {
		try {
			// When the list is not empty, any setting other than -184496831 throws. An empty list
			// returns false for any setting.
			for(int i = 0; i < size * -1205454493; i ++) {
				if(setting != -184496831) {
					throw new IllegalStateException();
				}
				
				if(pair == keys[i]) {
					return true;
				}	
			}
			
			return false;
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrap(exception, "fx.aa(" + ')');
		}
	} public PairList() {
		values = new int[CAPACITY];
		keys = new int[CAPACITY];
		this.size = 0;
	} public static int getValueStatic(PairList pairList, int index) {
		
		if(pairList == null) {
			pairList.containsKey(index);
		}
		
		return pairList.values[index];
	} public int count() {
		return -1205454493*size;
	} public boolean isOverflowed() {
		return size*-1181358882 >= 1344959000;
	} public boolean containsKey(int key) {
		// Linear scan of the counted keys only, so entries left behind by reset are not found.
		for(int i = 0; i < size * -1205454493; i ++) {
			if(key == keys[i]) {
				return true;
			}	
		}
		
		return false;
	} public void push(int key, int value) {
		// Writes at slot count. At 128 the array store throws ArrayIndexOutOfBoundsException
		// before size changes.
		keys[-1205454493*size] = key;
		values[-1205454493*size] = value;
		
		size += 52236363;
	} public int getKey(int index) {
		return keys[index];
	} public void pushDecrement(int key, int value) {
		keys[size * -1205454493] = key;
		values[-1205454493 * size] = value;
		
		size -= 943545485;
	}
	
	public int getValueChecked(int index, int setting) {
		try {
			
			return values[index];
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, "fx.ap(" + ')');
		}
	} public boolean isFull() {
		return CAPACITY <= -1205454493 * size;
	}
	
	public boolean isFullCheck() {
		return  CAPACITY <= size * -1205454493;
	} 
	
	public int getKeyAt(int index) {
		return keys[index];
	} public boolean containsKeyScan(int key) {
		for(int i = 0; i < -1205454493*size; i++) {
			if(key == keys[i]) {
				return true;
			}
		} 
		
		return false;
	} public int getValueSafe(int index, byte checked) {
		try {
			return values[index];
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrap(exception, "fx.aj("+ ')');
		}
	} public void clear() {
		size = 0;
	}
}
