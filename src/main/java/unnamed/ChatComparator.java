/*
 * Keeps a singly linked chain of comparators through the delegate field. The chain, attach, link,
 * replace and static append methods walk down nested ChatComparator delegates and store a new
 * comparator in the first empty slot. The compare helpers pass a pair of NamedEntry values to the
 * delegate, or answer 0 when none is set, so a subclass can fall through to the next comparator on
 * a tie. The class also carries separate static helpers: allocating the per-level tile arrays,
 * sending a friends-chat packet, summing an int-typed ValueArray and rotating a ValueArray in
 * place.
 */
package unnamed;

import java.util.Comparator;

/**
 * Implements the raw Comparator type, so compare takes Object arguments and is left abstract for
 * subclasses to supply.
 */
public abstract class ChatComparator implements Comparator
{
	/**
	 * With no delegate attached, every pair counts as equal and 0 is returned. Otherwise the
	 * delegate's answer comes back unchanged, which is how a subclass reaches the next comparator
	 * in the chain.
	 */
	protected final int compareNullSafe(NamedEntry name1, NamedEntry name2)
	{
		if (null == this.delegate)
		{
			return 0;
		}
		else
		{
			return this.delegate.compare(name1, name2);
		}
	}

	/**
	 * Forwards the same way as compareNullSafe, but a RuntimeException from the delegate is
	 * rethrown through ExceptionWrapper.wrap with a location tag.
	 */
	protected final int compareChecked(NamedEntry name1, NamedEntry name2, int unused)
	{
		try
		{
			if (null == this.delegate)
			{
				if (unused != 1588800245)
				{
					throw new IllegalStateException();
				}

				return 0;
			}
			else
			{
				return this.delegate.compare(name1, name2);
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qk.af(" + ')');
		}
	}

	@Override
	public boolean equals(Object other)
	{
		try
		{
			// super.equals is Object.equals, so two comparators are equal only when they are the
			// same instance.
			return super.equals(other);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qk.equals(" + ')');
		}
	}

	/**
	 * Performs the same identity test as equals, but without the exception wrapping.
	 */
	public boolean equalsIdentity(Object other)
	{
		return super.equals(other);
	}

	protected ChatComparator()
	{
	}

	/**
	 * Appends recursively. An empty slot takes the comparator, and a ChatComparator delegate
	 * passes the call one level further down. A delegate of any other Comparator type ends the
	 * walk without storing anything. Example: for A -> B -> null with B a ChatComparator, a call
	 * on A recurses into B and sets B.delegate.
	 */
	final void chainComparator(Comparator comparator, int unused)
	{
		try
		{
			if (null == this.delegate)
			{
				if (unused == 621487246)
				{
					throw new IllegalStateException();
				}

				this.delegate = comparator;
			}
			else if (this.delegate instanceof ChatComparator)
			{
				if (unused == 621487246)
				{
					throw new IllegalStateException();
				}

				ChatComparator comparator1 = (ChatComparator)this.delegate;
				comparator1.chainComparator(comparator, 1704355082);
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qk.ad(" + ')');
		}
	}

	static final int lowSentinel = 57;
	/**
	 * Holds the next comparator in the chain; null marks the end of the chain, and the compare
	 * helpers then return 0.
	 */
	Comparator delegate;
	static final int highSentinel = 72;

	/**
	 * Static form of attachComparator: it does the same one-level check on target and hands deeper
	 * levels to chainComparator.
	 */
	public static void appendComparator(ChatComparator target, Comparator comparator)
	{
		if (target == null)
		{
			target.linkComparator(comparator);
		}

		if (null == target.delegate)
		{
			target.delegate = comparator;
		}
		else if (target.delegate instanceof ChatComparator)
		{
			ChatComparator comparator2 = (ChatComparator)target.delegate;
			comparator2.chainComparator(comparator, -1259905052);
		}
	}

	/**
	 * Allocates per-level arrays for four levels of 104 by 104 tiles. The height and level tables
	 * are 105 by 105, one larger in each dimension, and the 104-entry int arrays are single rows.
	 * Each call replaces the static references with new arrays.
	 */
	static void initArrays(byte unused)
	{
		try
		{
			TileArrays.seed = 1559551181;
			TileArrays.tileOverlays = new short[4][104][104];
			ModelCache.tileUnderlays = new short[4][104][104];
			Ignored.sharedTables = new byte[4][104][104];
			TileArrays.tileFlags = new byte[4][104][104];
			Buffer.heightMap = new int[4][105][105];
			PendingSpawn.tileLevels = new byte[4][105][105];
			ScriptDefinition.scriptIndex = new int[105][105];
			RegionTable.table = new int[104];
			FadeOutMusicTask.lineBuffer = new int[104];
			CacheConstants.rowBuffer = new int[104];
			ArrayKind.cellBuffer = new int[104];
			TileArrays.heightBuffer = new int[104];
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qk.aq(" + ')');
		}
	}

	/**
	 * attachComparator, replaceComparator and linkComparator share one body. replaceComparator,
	 * like the others, never overwrites a delegate that is already set.
	 */
	final void attachComparator(Comparator comparator)
	{
		if (null == this.delegate)
		{
			this.delegate = comparator;
		}
		else if (this.delegate instanceof ChatComparator)
		{
			ChatComparator comparator1 = (ChatComparator)this.delegate;
			comparator1.chainComparator(comparator, 1584290414);
		}
	}

	final void replaceComparator(Comparator comparator)
	{
		if (null == this.delegate)
		{
			this.delegate = comparator;
		}
		else if (this.delegate instanceof ChatComparator)
		{
			ChatComparator comparator1 = (ChatComparator)this.delegate;
			comparator1.chainComparator(comparator, -185171591);
		}
	}

	/**
	 * Gives the same result as compareNullSafe.
	 */
	protected final int compareDefault(NamedEntry entry1, NamedEntry entry2)
	{
		if (null == this.delegate)
		{
			return 0;
		}
		else
		{
			return this.delegate.compare(entry1, entry2);
		}
	}

	/**
	 * Performs the same identity test as equalsIdentity.
	 */
	public boolean isSameReference(Object other)
	{
		return super.equals(other);
	}

	/**
	 * Writes the friendChatSend fields in a fixed order that sets their wire layout. intValue goes
	 * first as a short, then shortValue as a little-endian short. Next comes a little-endian int:
	 * 0 unless generateSequence is set, in which case it is derived from client.sequence.
	 * byteValue comes last as a single byte.
	 */
	public static void sendPacketWithOptions(int shortValue, int intValue, int byteValue, boolean generateSequence, int unused)
	{
		try
		{
			Packet packet = PacketBuilder.build(PacketType.friendChatSend, client.connection.serverId, (byte)86);
			PacketBuffer2.writeShort(packet.buffer, intValue, (byte)-17);
			packet.buffer.writeShortLE(shortValue, -1644874411);
			BitBuffer2 buffer = packet.buffer;
			int sequenceValue;
			if (generateSequence)
			{
				if (unused != 1283977919)
				{
					throw new IllegalStateException();
				}

				sequenceValue = client.sequence * 1553573475;
			}
			else
			{
				sequenceValue = 0;
			}

			buffer.writeIntLE(sequenceValue, -526363926);
			packet.buffer.writeByte(byteValue, -2002643679);
			// Hands the finished packet to Network.sendPacket for client.connection.
			Network.sendPacket(client.connection, packet, (byte)-34);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qk.he(" + ')');
		}
	}

	public static int getCount(Tile2 tile)
	{
		return tile.y * -1041292573;
	}

	/**
	 * Adds the first getSize entries of the int view into a long, so totals past the int range do
	 * not wrap. Two entries of Integer.MAX_VALUE give 4294967294, and a size of 0 returns 0.
	 */
	public static long sumIntArray(ValueArray values, int unused)
	{
		try
		{
			ClanMemberSlot.applyRecord(values, ArrayKind.INTS, (byte)-94);
			int[] array = values.getInts((byte)6);
			int size = values.getSize(257585404);
			long sum = 0L;

			for (int i = 0; i < size; ++i)
			{
				if (unused != 553045492)
				{
					throw new IllegalStateException();
				}

				sum += (long)array[i];
			}

			return sum;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qk.aw(" + ')');
		}
	}

	/**
	 * Rotates right by rotation. With [1,2,3,4,5] and rotation 2, the full reverse gives
	 * [5,4,3,2,1], reversing the first two gives [4,5,3,2,1], and reversing the rest gives
	 * [4,5,1,2,3].
	 */
	public static void rotateArray(ValueArray array, int rotation, int unused)
	{
		try
		{
			ByteCodec2.checkArray(array, (byte)-85);
			int size = array.getSize(1000423239);
			// Arrays of zero or one element look the same under any rotation, so they return
			// unchanged; this also keeps the modulo below from dividing by zero.
			if (size <= 1)
			{
				if (unused == -471597516)
				{
					throw new IllegalStateException();
				}

				return;
			}

			// Java's % keeps the sign of the dividend, so -1 with size 5 stays -1 here and becomes
			// 4 below, the same as rotating right by 4.
			rotation %= size;
			if (0 == rotation)
			{
				if (unused == -471597516)
				{
					throw new IllegalStateException();
				}

				return;
			}

			if (rotation < 0)
			{
				if (unused == -471597516)
				{
					throw new IllegalStateException();
				}

				rotation += size;
			}

			// rotates in place: reverse the whole range, then each of the two parts
			int i;
			int j;
			if (array.type == ArrayKind.INTS)
			{
				if (unused == -471597516)
				{
					throw new IllegalStateException();
				}

				int[] ints = array.getInts((byte)6);

				for (i = 0, j = size - 1; i < j; ++i, --j)
				{
					int temp = ints[i];
					ints[i] = ints[j];
					ints[j] = temp;
				}

				for (i = 0, j = rotation - 1; i < j; ++i, --j)
				{
					if (unused == -471597516)
					{
						throw new IllegalStateException();
					}

					int temp = ints[i];
					ints[i] = ints[j];
					ints[j] = temp;
				}

				for (i = rotation, j = size - 1; i < j; ++i, --j)
				{
					if (unused == -471597516)
					{
						throw new IllegalStateException();
					}

					int temp = ints[i];
					ints[i] = ints[j];
					ints[j] = temp;
				}
			}
			else if (array.type == ArrayKind.LONGS)
			{
				if (unused == -471597516)
				{
					throw new IllegalStateException();
				}

				long[] longs = array.getLongs(-92393987);

				for (i = 0, j = size - 1; i < j; ++i, --j)
				{
					long temp = longs[i];
					longs[i] = longs[j];
					longs[j] = temp;
				}

				for (i = 0, j = rotation - 1; i < j; ++i, --j)
				{
					if (unused == -471597516)
					{
						throw new IllegalStateException();
					}

					long temp = longs[i];
					longs[i] = longs[j];
					longs[j] = temp;
				}

				for (i = rotation, j = size - 1; i < j; ++i, --j)
				{
					if (unused == -471597516)
					{
						throw new IllegalStateException();
					}

					long temp = longs[i];
					longs[i] = longs[j];
					longs[j] = temp;
				}
			}
			else
			{
				// Any other element type goes through ArrayUtil.sortRange over the same three
				// inclusive ranges that the int and long branches reverse.
				Object[] objArray = array.getObjects(-294708691);
				ArrayUtil.sortRange(objArray, 0, size - 1, 634445412);
				ArrayUtil.sortRange(objArray, 0, rotation - 1, 183926894);
				ArrayUtil.sortRange(objArray, rotation, size - 1, -375156376);
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qk.af(" + ')');
		}
	}

	final void linkComparator(Comparator comparator)
	{
		if (null == this.delegate)
		{
			this.delegate = comparator;
		}
		else if (this.delegate instanceof ChatComparator)
		{
			ChatComparator comparator1 = (ChatComparator)this.delegate;
			comparator1.chainComparator(comparator, -185171591);
		}
	}
}
