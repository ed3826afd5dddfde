/*
 * Orders NamedEntry objects by an int value field, with every comparison method computing the same
 * scaled subtraction. The instance overrides cast the argument to IndexedEntry and delegate to
 * compareValues. Two static helpers fill an Element's label and a ValueArray from a PacketBuffer2.
 * shiftIndex is a separate bit helper.
 */
package unnamed;

import net.runelite.api.Ignore;

public class IndexedEntry extends NamedEntry implements Ignore
{
	public static final int VALUE_LIMIT = 1010;

	/**
	 * Kept multiplied by a constant; each comparison multiplies it by -211304607 before
	 * subtracting.
	 */
	int value;

	/** The text of IF_SET_TEXT into the field that the text ops (1602, 2602) read. */
	public static void readElementField(Element element, PacketBuffer2 buffer)
	{
		if (element == null)
		{
			element.getId();
		}

		// Reads a string through readCString and stores it as the element's label.
		element.label = buffer.readCString(661892607);
	}

	/**
	 * The cast throws ClassCastException if other is a different NamedEntry subclass.
	 */
	@Override
	public int compareNameTo(NamedEntry other)
	{
		return this.compareValues((IndexedEntry) other, 1691730265);
	}

	public static void readArrayState(Handler handler, ValueArray array, PacketBuffer2 buffer)
	{
		if (handler == null)
		{
			handler.handle(buffer);
		}
		// Hands the buffer to the array's writeVerified, which fills the array.
		array.writeVerified(buffer, 1849370610);
	}

	/**
	 * The sign of the int difference of the two scaled values gives the order; cmpValue is not
	 * read.
	 */
	int compareValues(IndexedEntry other, int cmpValue)
	{
		try
		{
			return -211304607 * this.value - other.value * -211304607;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "rm.aq(" + ')');
		}
	}

	@Override
	public int compareName(NamedEntry other, int cmpValue)
	{
		try
		{
			// A ClassCastException from the cast leaves wrapped by ExceptionWrapper with a tag.
			return this.compareValues((IndexedEntry) other, 1691730265);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "rm.ag(" + ')');
		}
	}

	@Override
	public int compareTo(Object other)
	{
		try
		{
			return this.compareValues((IndexedEntry) other, 1691730265);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "rm.compareTo(" + ')');
		}
	}

	int compareValueDirect(IndexedEntry other)
	{
		return -211304607 * this.value - other.value * -211304607;
	}

	@Override
	public int compareToAlt(Object other)
	{
		return this.compareValues((IndexedEntry) other, 1691730265);
	}

	/**
	 * Unsigned shift that drops the low 12 bits, so 8192 gives 2 and -1 gives 1048575.
	 */
	public static int shiftIndex(int value, int garbage)
	{
		try
		{
			return value >>> 12;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "rm.aq(" + ')');
		}
	}


	/**
	 * Same ordering as compareValues, callable without an instance.
	 */
	public static int compareStatic(IndexedEntry first, IndexedEntry second)
	{
		return -211304607 * first.value - second.value * -211304607;
	}

	@Override
	public int compareToObject(Object other)
	{
		return this.compareValues((IndexedEntry) other, 1691730265);
	}

	@Override
	public int compareNameToAlt(NamedEntry other)
	{
		return this.compareValues((IndexedEntry) other, 1691730265);
	}

	IndexedEntry()
	{
	}
}
