/*
 * Stores a current NameKey and an optional previous NameKey and exposes them through the Nameable
 * interface. The text getters return an empty string when a key is missing, while getPrevName
 * returns null. Ordering compares only the current names through NameKey.compareKeys. setNames
 * posts a NameableNameChanged event through the client callbacks after assigning, while
 * setNamesRaw assigns without any event.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.events.NameableNameChanged;

public class NamedEntry implements Comparable, Nameable {

	/**
	 * Not read by any method in this class.
	 */
	static final int baseFlags = 17;
	NameKey name;
	NameKey prevName;

	void setNames(NameKey name, NameKey prevName, int type) {
		try {
			// The null check comes before either assignment, so a rejected call leaves both names
			// unchanged; prevName may be null.
			if (name == null)
				throw new NullPointerException();
			this.name = name;
			this.prevName = prevName;
			// The event is posted after both fields are set, so listeners see the new names.
			fireNameChanged(-1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qu.bh(" + ')');
		}
	}

	NamedEntry() {
	}

	public NameKey getNameRef(int i) {
		try {
			return name;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qu.bl(" + ')');
		}
	}

	public static String nameTextOf(NamedEntry e, int type) {
		if (e == null)
			e.getNameTextChecked(type);
		try {
			if (e.name == null) {
				// With this one type value, a missing name is an error instead of an empty string.
				if (type == 431093449)
					throw new IllegalStateException();
				return "";
			}
			return NameKey.nameOf(e.name, -296564217);
		} catch (RuntimeException e1) {
			throw ExceptionWrapper.wrap(e1, "qu.be(" + ')');
		}
	}

	public String getPrevNameTextShort(short dummy) {
		try {
			if (null == prevName) {
				return "";
			}
			return NameKey.nameOf(prevName, 511930075);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qu.ba(" + ')');
		}
	}
	public String getPrevNameText() {
		if (null == prevName) {
			return "";
		}
		return NameKey.nameOf(prevName, -869887968);
	}


	public int compareToAlt(Object o) {
		return compareName((NamedEntry) o, 1117850131);
	}

	public String getPrevNameTextAlt() {
		if (null == prevName) {
			return "";
		}
		return NameKey.nameOf(prevName, -372480336);
	}

	public String getPrevNameString() {
		if (null == prevName) {
			return "";
		}
		return NameKey.nameOf(prevName, 490191158);
	}

	public String getNameText() {
		if (name == null) {
			return "";
		}
		return NameKey.nameOf(name, -1890582399);
	}

	@Override
	public String getName() {
		// Unlike getNameText, this dereferences the key directly, so a null name raises
		// NullPointerException instead of returning "".
		return getNameKey().getName();
	}

	public NameKey getPrevKey() {
		return this.prevName;
	}

	@Override
	public String getPrevName() {
		NameKey prevKey = this.getPrevKey();
		// Returns null rather than "" when there is no previous name, unlike the getPrevNameText
		// variants.
		return prevKey == null ? null : prevKey.getName();
	}

	void setNamesRaw(NameKey name, NameKey prevName) {
		if (name == null)
			throw new NullPointerException();
		this.name = name;
		this.prevName = prevName;
	}

	public NameKey getNameKeyCopy() {
		return this.name;
	}

	public NameKey getNameKey() {
		return this.name;
	}

	public String getNameTextChecked(int type) {
		try {
			if (name == null) {
				if (type == 431093449) {
					throw new IllegalStateException();
				} else{
					return "";
				}

			}
			return NameKey.nameOf(name, -296564217);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qu.be(" + ')');
		}
	}

	public void fireNameChanged(int dummy) {
		NameableNameChanged event = new NameableNameChanged(this);
		WorldPosition.activeClient.getCallbacks().post(event);
	}

	public int compareToObject(Object o) {
		return compareName((NamedEntry) o, 1117850131);
	}

	public int compareName(NamedEntry other, int type) {
		try {
			// Only the current names take part; prevName has no effect on ordering.
			return name.compareKeys(other.name, 1683949454);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qu.ag(" + ')');
		}
	}
	
	@Override
	public int compareTo(Object o) {
		try {
			// A non-NamedEntry argument fails the cast; only this path wraps that failure with
			// ExceptionWrapper, while compareToAlt and compareToObject let it pass through
			// unwrapped.
			return compareName((NamedEntry) o, 1117850131);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qu.compareTo(" + ')');
		}
	}
	

	public int compareNameTo(NamedEntry other) {
		return name.compareKeys(other.name, 1792960905);
	}

	public int compareNameToAlt(NamedEntry other) {
		return name.compareKeys(other.name, 274311916);
	}


}
