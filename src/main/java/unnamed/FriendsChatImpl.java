/*
 * Holds a friends chat's member table together with its owner, chat name, kick rank and the local
 * player's rank, and exposes them through RuneLite's FriendsChatManager. The factory overrides
 * make the inherited KeyedNodeTable build FriendsChatMemberImpl nodes, which the reader methods
 * rely on when they cast entries to that type. Full-list readers replace the owner, name, kick
 * rank and members from one Buffer4. Single-member readers add, update or remove one entry. Each
 * member add or update stamps a new sequence value and calls updateOwnRank, which refreshes the
 * local rank when the member's name matches the one ChatSource supplies. Loop helpers clear cached
 * per-member state, and static utilities for request headers, collision flags and key codes sit
 * alongside.
 */
package unnamed;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

public class FriendsChatImpl extends KeyedNodeTable implements FriendsChatManager
{
	static final int MAX_ENTRIES = 1002;
	/**
	 * Capacity handed to the KeyedNodeTable constructor.
	 */
	static final int DEFAULT_CAPACITY = 500;

	/**
	 * Consulted by updateOwnRank to decide which member is the local one.
	 */
	final ChatSource source;
	public String name = null;
	public String owner = null;
	/**
	 * Decremented by a fixed step on every member add or update, so each setWorldSlot call
	 * receives a new value.
	 */
	int sequence = -2069230291 * 1;
	/**
	 * Stored in scaled form by updateOwnRank; getMyRankValue multiplies it again, so read it
	 * through that getter.
	 */
	public int myRankValue;
	final Category client;
	/**
	 * Raw byte from the full-list record, turned into a FriendsChatRank by getKickRank without
	 * rescaling.
	 */
	public byte kickRankValue;

	/**
	 * Calls clearSecondary on each member in index order; the count is re-read on every pass, so
	 * the loop follows the table's current size.
	 */
	public final void resetMembers()
	{
		for (int i = 0; i < getCountRaw(1619087555); ++i)
		{
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) getAt(i, (byte) 5);
			FriendsChatMemberImpl.clearSecondary(member, (byte) -71);
		}

	}

	/**
	 * Removes headerName from the headers map; a null or empty name leaves the map alone.
	 */
	public static void removeFromList(RequestHeaders requestHeaders, String headerName)
	{
		if (requestHeaders == null) { requestHeaders.removeHeader(headerName); }
		if (null != headerName && !headerName.isEmpty()) { requestHeaders.headers.remove(headerName); }
	}

	/**
	 * Like the other factory overrides below, this returns a FriendsChatMemberImpl; runtime
	 * failures are rethrown wrapped with a location tag.
	 */
	@Override
	NamedEntry newNodeAt(int ignored)
	{
		try
		{
			return new FriendsChatMemberImpl();
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qv.aq(" + ')');
		}
	}

	@Override
	NamedEntry[] newNodeArray(int size, byte flag)
	{
		try
		{
			return new FriendsChatMemberImpl[size];
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qv.ah(" + ')');
		}
	}

	public FriendsChatImpl(Category client_, ChatSource source_)
	{
		super(DEFAULT_CAPACITY);
		this.client = client_;
		this.source = source_;
	}

	/**
	 * Stores the normalized form of value as the owner.
	 */
	final void setOwnerName(String value, int ignored)
	{
		try
		{
			this.owner = NameNormalizer.normalizeName(value, (short) 17089);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qv.ai(" + ')');
		}
	}


	@Override
	public FriendsChatRank getKickRank()
	{
		return FriendsChatRank.valueOf(this.getKickRankValue());
	}

	/**
	 * Reads a whole list in this order: owner string, packed chat name as a long, kick rank byte,
	 * member count, then for each member a name, a world short, a rank byte and one more string.
	 * Several checks throw IllegalStateException unless guard is -149523137.
	 */
	public final void readMembers(Buffer4 buffer, int guard)
	{
		try
		{
			this.setOwnerName(buffer.readCString(1861737664), -825279302);
			long encoded = buffer.readLong(-1881946655);
			String decodedName;
			// decode the base-37 packed name
			if (encoded > 0L && encoded < 6582952005840035281L)
			{
				// A multiple of 37 has 0 as its lowest base-37 digit and decodes to null rather
				// than to a name.
				if (encoded % 37L == 0L) { decodedName = null; }
				else
				{
					// The first pass only counts digits to size the builder; for example, 40 gives
					// two digits (40, then 1, then 0).
					int length = 0;

					for (var remaining = encoded; remaining != 0L; remaining /= 37L)
					{
						if (guard != -149523137) {
							throw new IllegalStateException();
						}

						++length;
					}

					StringBuilder builder = new StringBuilder(length);

					// Digits come out least significant first, hence the reverse afterwards: for
					// 40 the digits are 3 and then 1, giving CHARS[1] followed by CHARS[3].
					while (encoded != 0L)
					{
						if (guard != -149523137) {
							throw new IllegalStateException();
						}
						long previous = encoded;
						encoded /= 37L;
						builder.append(CharTable.CHARS[(int) (previous - encoded * 37L)]);
					}

					decodedName = builder.reverse().toString();
				}
			} else
			{
				if (encoded > 0L && guard != -149523137) {
					throw new IllegalStateException();
				}
				// Zero, negative values and values at or above the upper bound all yield a null
				// name.
				decodedName = null;
			}

			this.setName(decodedName, -933805507);
			this.kickRankValue = buffer.readByte(-1540689321);
			// A count of -1 means no member list follows, and the current members stay as they
			// are.
			int count = buffer.readSmartMinus1(-737392863);
			if (count == -1)
			{
				if (guard != -149523137) {
					throw new IllegalStateException();
				}
			} else
			{
				// Any other count, zero included, empties the table first, so the list fully
				// replaces the old members.
				this.reset(1860450220);

				for (int i = 0; i < count; ++i)
				{
					if (guard != -149523137) {
						throw new IllegalStateException();
					}
					FriendsChatMemberImpl member = (FriendsChatMemberImpl) this.addIfAbsent(new DisplayName(buffer.readCString(1005108529), client), -1548455523);
					member.setWorldSlot(Buffer4.readUnsignedShortStatic(buffer, 431102802), (this.sequence -= 2069230291) * -1878996315 - 1, (byte) 0);
					member.rank = buffer.readByte(-1863135123) * 902432101;
					// The trailing string is read only to advance the buffer; its value is
					// dropped.
					buffer.readCString(813443706);
					this.updateOwnRank(member, 2035367514);
				}

				return;
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qv.ad(" + ')');
		}
	}

	/**
	 * Applies one member record made of a name, a world short and a rank byte, where rank -128
	 * means removal. With a guard other than 40, removal throws IllegalStateException and a new
	 * name is dropped, while an existing member is still updated.
	 */
	public final void updateMember(Buffer4 buffer, byte guard)
	{
		try
		{
			DisplayName displayName = new DisplayName(buffer.readCString(2014240048), client);
			int world = Buffer4.readUnsignedShortStatic(buffer, 431102802);
			byte rankByte = buffer.readByte(-1685717374);
			int removeFlag = 0;

			if (-128 == rankByte) {
				removeFlag = 1;
			}

			if (removeFlag != 0) {
				if (guard != 40) {
					throw new IllegalStateException();
				}
				// An empty table has nothing to remove, so the lookup is skipped.
				if (getCountRaw(-841694240) == 0)
				{
					return;
				}

				FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByKey(displayName, (byte) -11);
				if (member != null)
				{
					if (guard != 40) {
						throw new IllegalStateException();
					}
					// The member is removed only when its stored world equals the record's world;
					// on a mismatch it stays in place.
					if (member.getWorld(-1677306181) == world)
					{
						if (guard != 40) {
							return;
						}
						this.removeNode(member, 1612482071);
					}
				}
			} else
			{
				// This string is read before the lookup, so the buffer is advanced even when the
				// record is later dropped.
				buffer.readCString(662801329);
				FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByKey(displayName, (byte) -46);
				if (member == null)
				{
					if (guard != 40) {
						return;
					}
					// A new name is refused once the count exceeds the scaled capacity, but
					// existing members can still be updated.
					if (getCountRaw(2016683524) > capacity * -858914793)
					{
						if (guard != 40) {
							throw new IllegalStateException();
						}
						return;
					}

					member = (FriendsChatMemberImpl) addIfAbsent(displayName, 1016588424);
				}

				member.setWorldSlot(world, (sequence -= 2069230291) * -1878996315 - 1, (byte) 0);
				member.rank = rankByte * 902432101;
				updateOwnRank(member, 1097472929);
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qv.af(" + ')');
		}
	}

	@Override
	NamedEntry[] createNodeArray(int size)
	{
		return new FriendsChatMemberImpl[size];
	}

	/**
	 * Same per-member clearSecondary loop as resetMembers, with exceptions wrapped.
	 */
	public final void clearMembers(byte flag)
	{
		try
		{
			for (int i = 0; i < getCountRaw(84628201); ++i)
			{
				FriendsChatMemberImpl member = (FriendsChatMemberImpl) this.getAt(i, (byte) 5);
				FriendsChatMemberImpl.clearSecondary(member, (byte) 5);
			}

		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qv.am(" + ')');
		}
	}

	@Override
	NamedEntry createNodeAlt()
	{
		return new FriendsChatMemberImpl();
	}


	public byte getKickRankValue()
	{
		return this.kickRankValue;
	}

	/**
	 * Same record layout and rules as updateMember, without guard checks; readMemberUpdate,
	 * updateOwnRankAlt and readMemberStatic repeat this logic.
	 */
	public final void readRankUpdate(Buffer4 buffer)
	{
		DisplayName displayName = new DisplayName(buffer.readCString(2029502776), client);
		int world = Buffer4.readUnsignedShortStatic(buffer, 431102802);
		byte rankByte = buffer.readByte(-2138179086);
		int removeFlag = 0;
		if (-128 == rankByte) {
			removeFlag = 1;
		}
		if (removeFlag != 0)
		{
			if (getCountRaw(-2059470550) == 0)
			{
				return;
			}

			FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByKey(displayName, (byte) -30);
			if (member != null && member.getWorld(1384271233) == world)
			{
				removeNode(member, -1242755985);
			}
		} else
		{
			buffer.readCString(326164161);
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByKey(displayName, (byte) -51);
			if (member == null)
			{
				if (getCountRaw(-880795224) > capacity * -858914793)
				{
					return;
				}

				member = (FriendsChatMemberImpl) addIfAbsent(displayName, 275070597);
			}

			member.setWorldSlot(world, (sequence -= 2069230291) * -1878996315 - 1, (byte) 0);
			member.rank = rankByte * 902432101;
			updateOwnRank(member, 2118574627);
		}
	}

	@Override
	NamedEntry createNode()
	{
		return new FriendsChatMemberImpl();
	}

	@Override
	NamedEntry createEmptyNode()
	{
		return new FriendsChatMemberImpl();
	}

	/**
	 * Calls clearPrimaryState on each member; notifyAllMembers, updateAllMembers and
	 * flushAllMembers do the same without exception wrapping.
	 */
	public final void refreshMembers(int ignored)
	{
		try
		{
			for (int i = 0; i < getCountRaw(521009768); ++i)
			{
				FriendsChatMemberImpl member = (FriendsChatMemberImpl) getAt(i, (byte) 5);
				FriendsChatMemberImpl.clearPrimaryState(member, 1937601430);
			}

		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qv.ab(" + ')');
		}
	}

	/**
	 * setOwnerFirst, setOwnerThird and setOwnerKey also store a normalized owner; only the
	 * constant passed to normalizeName differs.
	 */
	final void setOwnerSecond(String value)
	{
		this.owner = NameNormalizer.normalizeName(value, (short) 14364);
	}


	@Override
	public String getName()
	{
		return this.name;
	}

	final void setOwnerFirst(String value)
	{
		this.owner = NameNormalizer.normalizeName(value, (short) 17636);
	}

	/**
	 * Compares the member's name with source.getConfigString(-1475551860) using equals and, on a
	 * match, stores the scaled rank. The int argument must exceed 946594907, or a match throws
	 * IllegalStateException; every call in this class passes a larger value.
	 */
	final void updateOwnRank(FriendsChatMemberImpl member, int ignored)
	{
		try
		{
			if (member.getNameRef(32768).equals(this.source.getConfigString(-1475551860)))
			{
				if (ignored <= 946594907) {
					throw new IllegalStateException();
				}
				this.myRankValue = 110610697 * member.rank;
			}

		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qv.as(" + ')');
		}
	}

	final void setOwnerThird(String value)
	{
		this.owner = NameNormalizer.normalizeName(value, (short) 6023);
	}

	/**
	 * Unguarded copy of readMembers, with the same field order, base-37 decoding and -1 count
	 * rule.
	 */
	public final void readFullList(Buffer4 buffer)
	{
		this.setOwnerName(buffer.readCString(1129466936), 1216571030);
		long encoded = buffer.readLong(-1881946655);
		String decodedName;
		// decode the base-37 packed name
		if (encoded > 0L && encoded < 6582952005840035281L)
		{
			if (encoded % 37L == 0L) { decodedName = null; }
			else
			{
				int length = 0;

				for (var remaining = encoded; remaining != 0L; remaining /= 37L)
				{
					++length;
				}

				StringBuilder builder = new StringBuilder(length);

				while (encoded != 0L)
				{
					long previous = encoded;
					encoded /= 37L;
					builder.append(CharTable.CHARS[(int) (previous - encoded * 37L)]);
				}

				decodedName = builder.reverse().toString();
			}
		} else { decodedName = null; }

		this.setName(decodedName, -933805507);
		this.kickRankValue = buffer.readByte(-1754960757);
		int count = buffer.readSmartMinus1(-897358997);
		if (count != -1)
		{
			this.reset(585179374);

			for (int i = 0; i < count; ++i)
			{
				FriendsChatMemberImpl member = (FriendsChatMemberImpl) this.addIfAbsent(new DisplayName(buffer.readCString(847244337), client), 54833314);
				member.setWorldSlot(Buffer4.readUnsignedShortStatic(buffer, 431102802), (this.sequence -= 2069230291) * -1878996315 - 1, (byte) 0);
				member.rank = buffer.readByte(-1729030283) * 902432101;
				buffer.readCString(865632269);
				this.updateOwnRank(member, 1875953878);
			}

		}
	}

	public final void readMemberUpdate(Buffer4 buffer)
	{
		DisplayName displayName = new DisplayName(buffer.readCString(1460051222), client);
		int world = Buffer4.readUnsignedShortStatic(buffer, 431102802);
		byte rankByte = buffer.readByte(-1451395448);
		int removeFlag = 0;
		if (-128 == rankByte) {
			removeFlag = 1;
		}
		if (removeFlag != 0)
		{
			if (getCountRaw(-1073794970) == 0)
			{
				return;
			}

			FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByKey(displayName, (byte) -48);
			if (member != null && member.getWorld(-890008982) == world)
			{
				removeNode(member, -1544106850);
			}
		} else
		{
			buffer.readCString(1001696928);
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByKey(displayName, (byte) -108);
			if (member == null)
			{
				if (getCountRaw(1599014777) > capacity * -858914793)
				{
					return;
				}

				member = (FriendsChatMemberImpl) this.addIfAbsent(displayName, 317109198);
			}

			member.setWorldSlot(world, (sequence -= 2069230291) * -1878996315 - 1, (byte) 0);
			member.rank = rankByte * 902432101;
			this.updateOwnRank(member, 1645202173);
		}
	}

	/**
	 * Sets collision flags over a rectangle after shifting x and y by the map origin into
	 * map-local coordinates.
	 */
	public static void fillArea(CollisionMap map, int x, int y, int width, int height, int orientation, boolean extraFlag)
	{
		if (map == null) {  map.getFlags(); }
		// 256 is the object bit (CollisionMap.BLOCK_OBJECT) that path finding tests.
		int flags = 256;
		// extraFlag adds a second bit, 131072, on top of the object bit.
		if (extraFlag)
		{
			flags += 131072;
		}

		x -= map.originX * -200562175;
		y -= map.originY * 1643201713;
		// For orientations 1 and 3 the footprint is transposed, so a request of width 2 and height
		// 3 covers 3 columns and 2 rows.
		if (1 == orientation || orientation == 3)
		{
			int temp = width;
			//Swaps width and height
			width = height;
			height = temp;
		}

		int column;
		// Clipping is done cell by cell, so a rectangle that is partly off the map still flags its
		// in-bounds cells.
		for (column = x; column < x + width; ++column)
		{
			if (column >= 0 && column < -1478705651 * map.width)
			{
				for (int row = y; row < height + y; ++row)
				{
					if (row >= 0 && row < 479326941 * map.height)
					{
						map.setFlag(column, row, flags, -1108493957);
					}
				}
			}
		}

	}

	/**
	 * Stores the normalized chat name; a null decoded name is passed straight to normalizeName.
	 */
	final void setName(String value, int ignored)
	{

		try {
			this.name = NameNormalizer.normalizeName(value, (short) 9195);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qv.ae(" + ')');
		}
	}

	/**
	 * Static form of updateOwnRank without its argument check.
	 */
	public static void updateRankStatic(FriendsChatImpl chat, FriendsChatMemberImpl member)
	{
		if (chat == null)
		{
			chat.resetMembers();
		}
		else if(member.getNameRef(32768).equals(chat.source.getConfigString(-1475551860)))
		{
			chat.myRankValue = 110610697 * member.rank;
		}
	}

	public final void updateOwnRankAlt(Buffer4 buffer)
	{
		DisplayName displayName = new DisplayName(buffer.readCString(2092447374), client);
		int world = Buffer4.readUnsignedShortStatic(buffer, 431102802);
		byte rankByte = buffer.readByte(-1700194844);
		int removeFlag = 0;
		if (-128 == rankByte) {
			removeFlag = 1;
		}
		if (removeFlag != 0)
		{
			if (getCountRaw(-255807451) == 0)
			{
				return;
			}

			FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByKey(displayName, (byte) -79);
			if (member != null && member.getWorld(157429664) == world)
			{
				removeNode(member, -835680455);
			}
		} else
		{
			buffer.readCString(1851431774);
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByKey(displayName, (byte) -116);
			if (member == null)
			{
				if (getCountRaw(1342175431) > capacity * -858914793)
				{
					return;
				}

				member = (FriendsChatMemberImpl) addIfAbsent(displayName, 1976720576);
			}

			member.setWorldSlot(world, (sequence -= 2069230291) * -1878996315 - 1, (byte) 0);
			member.rank = rankByte * 902432101;
			updateOwnRank(member, 1151404393);
		}
	}

	/**
	 * Static copy of the single-member reader that works on chat's fields and counter.
	 */
	public static void readMemberStatic(FriendsChatImpl chat, Buffer4 buffer)
	{
		if (chat == null)
		{
			chat.readMemberDeferred(buffer);
		}
		else
		{
			DisplayName displayName = new DisplayName(buffer.readCString(1345085430), chat.client);
			int world = Buffer4.readUnsignedShortStatic(buffer, 431102802);
			byte rankByte = buffer.readByte(-1794330609);
			int removeFlag = 0;
			if (-128 == rankByte) {
				removeFlag = 1;
			}
			if (removeFlag != 0)
			{
				if (chat.getCountRaw(362675541) == 0)
				{
					return;
				}

				FriendsChatMemberImpl existing = (FriendsChatMemberImpl)chat.getByKey(displayName, (byte) -51);
				if (existing != null && existing.getWorld(838158841) == world)
				{
					chat.removeNode(existing, 1525277943);
				}
			} else
			{
				buffer.readCString(1470476809);
				FriendsChatMemberImpl member = (FriendsChatMemberImpl) chat.getByKey(displayName, (byte) -89);
				if (member == null)
				{
					if (chat.getCountRaw(-1558044435) > chat.capacity * -858914793)
					{
						return;
					}

					member = (FriendsChatMemberImpl)chat.addIfAbsent(displayName, -527122111);
				}

				member.setWorldSlot(world, (chat.sequence -= 2069230291) * -1878996315 - 1, (byte) 0);
				member.rank = rankByte * 902432101;
				chat.updateOwnRank(member, 1428693096);
			}
		}

	}

	/**
	 * Static form of resetMembers.
	 */
	public static void resetStatic(FriendsChatImpl chat)
	{
		if (chat == null)
		{
			chat.createEmptyNode();
		}
		for (int i = 0; i < chat.getCountRaw(-328434587); ++i)
		{
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) chat.getAt(i, (byte) 5);
			FriendsChatMemberImpl.clearSecondary(member, (byte) -62);
		}
	}

	final void setOwnerKey(String value)
	{
		this.owner = NameNormalizer.normalizeName(value, (short) 21131);
	}

	public final void notifyAllMembers()
	{
		for (int i = 0; i < getCountRaw(-1937254819); ++i)
		{
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) getAt(i, (byte) 5);
			FriendsChatMemberImpl.clearPrimaryState(member, 1642978376);
		}

	}

	public final void updateAllMembers()
	{
		for (int i = 0; i < getCountRaw(61864130); ++i)
		{
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) getAt(i, (byte) 5);
			FriendsChatMemberImpl.clearPrimaryState(member, 696261384);
		}

	}

	@Override
	public String getOwner()
	{
		return this.owner;
	}

	public final void flushAllMembers()
	{
		for (int i = 0; i < getCountRaw(-1883392904); ++i)
		{
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) getAt(i, (byte) 5);
			FriendsChatMemberImpl.clearPrimaryState(member, 657098111);
		}

	}


	@Override
	public FriendsChatRank getMyRank()
	{
		// Uses the rescaled value from getMyRankValue, not the raw field.
		return FriendsChatRank.valueOf(this.getMyRankValue());
	}

	/**
	 * Writes twelve entries of KeyCodeTable.keyCodes, choosing which indices by whether the
	 * lower-cased JsonSource.osName contains "microsoft". The second branch writes index 520, so
	 * the table must hold more than 520 entries.
	 */
	static void initKeyCodes(byte flag) {
		try
		{
			if (JsonSource.osName.toLowerCase().indexOf("microsoft") != -1)
			{
				KeyCodeTable.keyCodes[186] = 57;
				KeyCodeTable.keyCodes[187] = 27;
				KeyCodeTable.keyCodes[188] = 71;
				KeyCodeTable.keyCodes[189] = 26;
				KeyCodeTable.keyCodes[190] = 72;
				KeyCodeTable.keyCodes[191] = 73;
				KeyCodeTable.keyCodes[192] = 58;
				KeyCodeTable.keyCodes[219] = 42;
				KeyCodeTable.keyCodes[220] = 74;
				KeyCodeTable.keyCodes[221] = 43;
				KeyCodeTable.keyCodes[222] = 59;
				KeyCodeTable.keyCodes[223] = 28;
			} else
			{
				KeyCodeTable.keyCodes[44] = 71;
				KeyCodeTable.keyCodes[45] = 26;
				KeyCodeTable.keyCodes[46] = 72;
				KeyCodeTable.keyCodes[47] = 73;
				KeyCodeTable.keyCodes[59] = 57;
				KeyCodeTable.keyCodes[61] = 27;
				KeyCodeTable.keyCodes[91] = 42;
				KeyCodeTable.keyCodes[92] = 74;
				KeyCodeTable.keyCodes[93] = 43;
				KeyCodeTable.keyCodes[192] = 28;
				KeyCodeTable.keyCodes[222] = 58;
				KeyCodeTable.keyCodes[520] = 59;
			}

		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "qv.aq(" + ')');
		}
	}

	/**
	 * Looks the member up by the current key and posts a deferred FriendsChatMemberJoined through
	 * the active client's callbacks; an unknown key posts nothing.
	 */
	@Override
	public void onNamesChanged(NameKey current, NameKey previous)
	{
		FriendsChatMember member = (FriendsChatMember)this.get(current);
		if (member == null)
		{
			return;
		}

		FriendsChatMemberJoined event = new FriendsChatMemberJoined(member);
		ClientHolder.activeClient.getCallbacks().postDeferred(event);
	}

	/**
	 * Posts a deferred FriendsChatMemberLeft if the node's name key still finds a member;
	 * otherwise nothing is posted.
	 */
	@Override
	public void onNodeUpdated(NamedEntry node) {
		FriendsChatMember member = (FriendsChatMember)this.get(node.getNameKey());
		if(member == null)
		{
			return;
		}

		FriendsChatMemberLeft event = new FriendsChatMemberLeft(member);
		ClientHolder.activeClient.getCallbacks().postDeferred(event);
	}

	/**
	 * Rescales the stored field; this product is what getMyRank passes to FriendsChatRank.valueOf.
	 */
	public int getMyRankValue()
	{
		return this.myRankValue * -2018177723;
	}

	/**
	 * Same as readRankUpdate, except that the skipped string is read with readNullableCString.
	 */
	public final void readMemberDeferred(Buffer4 buffer)
	{
		DisplayName displayName = new DisplayName(buffer.readCString(1345085430), client);
		int world = Buffer4.readUnsignedShortStatic(buffer, 431102802);
		byte rankByte = buffer.readByte(-1794330609);
		int removeFlag = 0;
		if (-128 == rankByte) {
			removeFlag = 1;
		}
		if (removeFlag != 0)
		{
			if (getCountRaw(362675541) == 0)
			{
				return;
			}

			FriendsChatMemberImpl existing = (FriendsChatMemberImpl) getByKey(displayName, (byte) -51);
			if (existing != null && existing.getWorld(838158841) == world)
			{
				removeNode(existing, 1525277943);
			}
		} else
		{
			buffer.readNullableCString(1470476809);
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByKey(displayName, (byte) -89);
			if (member == null)
			{
				if (getCountRaw(-1558044435) > capacity * -858914793)
				{
					return;
				}

				member = (FriendsChatMemberImpl) addIfAbsent(displayName, -527122111);
			}

			member.setWorldSlot(world, (sequence -= 2069230291) * -1878996315 - 1, (byte) 0);
			member.rank = rankByte * 902432101;
			updateOwnRank(member, 1428693096);
		}
	}

	/**
	 * Whether a member is held under this name or has it as a previous name.
	 */
	public boolean contains(NameKey name, short guard)
	{
		return this.hasKeyOrName(name, guard);
	}

	/**
	 * Drops every member's cached friend and ignore status; each is worked out again when next
	 * read. Run after the friend or ignore list has changed.
	 */
	public final void refresh(int guard)
	{
		for (int i = 0; i < getCountRaw(1619087555); ++i)
		{
			FriendsChatMemberImpl member = (FriendsChatMemberImpl) getAt(i, (byte) 5);
			FriendsChatMemberImpl.clearPrimaryState(member, 1642978376);
			FriendsChatMemberImpl.clearSecondary(member, (byte) 5);
		}
	}
}
