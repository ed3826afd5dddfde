/*
 * Represents one Grand Exchange offer slot as RuneLite's GrandExchangeOffer. The packet
 * constructor fills the slot from a buffer, and when type64 is set it also reads an optional int
 * that handleSpecial then ignores. Each numeric field is stored scaled by a constant, and each
 * getter multiplies by its own constant to produce the value callers see. The one flags byte is
 * shared by every state method: setters clear and rewrite either the low three bits or bit 3, and
 * getState combines those bits with the sold and total counts.
 */
package unnamed;

import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.GrandExchangeOfferState;

public class GeOffer implements GrandExchangeOffer {

	// Low three bits hold the offer state, bit 3 marks a sell offer.
	byte flags;
	/**
	 * The counters below are stored scaled, so read them through their getters rather than
	 * directly.
	 */
	public int totalQuantity;
	public int itemId;
	public int price;
	public int quantitySold;
	public int spent;
	static int lastUpdate;
	static Archive2 cache;

	void setSellFlag(int sellFlag, byte checkValue) {
		try {
			// Mask -9 clears bit 3 first, so any sellFlag other than 1 leaves a buy offer. A
			// sellFlag of 1 with checkValue at most 105 throws before the bit is set.
			flags = (byte) (flags & -9);
			if (sellFlag == 1) {
				if (checkValue <= 105) {
					throw new IllegalStateException();
				}
				flags = (byte) (flags | 1 << 3);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lp.ap(" + ')');
		}
	}

	@Override
	public int getPrice() {
		return price * 915969597;
	}

	public GeOffer(PacketBuffer2 packetBuffer, boolean type64) {
		// The buffer is read in a fixed order: one flag byte, an unsigned short item id, then four
		// ints for price, total quantity, quantity sold and spent.
		this.flags = packetBuffer.readByte(-1319502239);
		this.itemId = PacketBuffer2.readUnsignedShortStatic(packetBuffer, 431102802) * 975791067;
		this.price = packetBuffer.readInt(-584853662) * 960639253;
		this.totalQuantity = packetBuffer.readInt(-482200856) * 1541200249;
		this.quantitySold = packetBuffer.readInt(-566118012) * -494995913;
		this.spent = packetBuffer.readInt(-523240475) * 1253893463;
		if (type64) {
			Integer extra = FileCacheEntry.readOptionalInt(packetBuffer, (short) 3185);
			this.handleSpecial(extra, (byte) -39);
		}

	}

	void handleSpecial(Integer value, byte dummy) {
		try {
			// The extra value is ignored.
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lp.ah(" + ')');
		}
	}

	public byte getFlags() {
		return flags;
	}

	@Override
	public int getSpent() {
		return spent * -1923099033;
	}

	static void resetClientState(int state) {
		try {
			client.lastResetCycle = -1277247273 * client.loopCycle;
			Clock.currentMode = Mode.INITIAL;
			client.resetCounter = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lp.bi(" + ')');
		}
	}

	void setOfferState(int offerState, byte dummy) {
		try {
			// Mask -8 clears the low three bits, and offerState & 7 keeps only three bits. For
			// example, passing 9 stores state 1 and leaves the sell bit untouched.
			this.flags = (byte) (this.flags & -8);
			this.flags = (byte) (this.flags | offerState & 7);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lp.az(" + ')');
		}
	}

	public int isSellBit(byte dummy) {
		try {
			int result;
			if ((this.flags & 8) == 8) {
				if (dummy >= 1) {
					throw new IllegalStateException();
				}
				result = 1;
			} else {
				result = 0;
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lp.aj(" + ')');
		}
	}

	@Override
	public int getQuantitySold() {
		return quantitySold * -589258873;
	}

	public int isSellOffer() {
		return (this.flags & 8) == 8 ? 1 : 0;
	}

	void setOfferStateDirect(int state) {
		this.flags = (byte) (this.flags & -8);
		this.flags = (byte) (this.flags | state & 7);
	}

	void onInteger(Integer integer) {
	}

	public int getStateBits() {
		return this.flags & 7;
	}

	public int getStateIndex() {
		return this.flags & 7;
	}

	public GeOffer() {
	}

	@Override
	public int getTotalQuantity() {
		return totalQuantity * -1621933879;
	}

	public int isSellOfferFlag() {
		return (this.flags & 8) == 8 ? 1 : 0;
	}

	@Override
	public GrandExchangeOfferState getState() {
		byte offerFlags = this.getFlags();
		// Bit 3 marks a sell and bit 2 marks a finished offer. For example, flags 12 with 5 of 10
		// sold gives CANCELLED_SELL, while 10 of 10 gives SOLD. Flags 8 gives SELLING, and flags 0
		// gives EMPTY.
		boolean selling = (offerFlags & 8) == 8;
		boolean completed = (offerFlags & 4) == 4;
		if (offerFlags == 0) {
			return GrandExchangeOfferState.EMPTY;
		} else {
			return completed && this.getQuantitySold() < this.getTotalQuantity() ? (selling ? GrandExchangeOfferState.CANCELLED_SELL : GrandExchangeOfferState.CANCELLED_BUY) : (selling ? (completed ? GrandExchangeOfferState.SOLD : GrandExchangeOfferState.SELLING) : (completed ? GrandExchangeOfferState.BOUGHT : GrandExchangeOfferState.BUYING));
		}
	}

	public int isSellOfferMask() {
		return ((int) this.flags & 8) == 8 ? 1 : 0;
	}

	public int getOfferState(int dummy) {
		try {
			return this.flags & 7;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lp.ae(" + ')');
		}
	}

	void setSellFlagMasked(int sellFlag) {
		this.flags = (byte) (this.flags & -9);
		if (sellFlag == 1) {
			this.flags = (byte) (this.flags | 1 << 3);
		}
	}

	void setSellFlagChecked(int sellFlag) {
		this.flags = (byte) (this.flags & -9);
		if (sellFlag == 1) {
			this.flags = (byte) (this.flags | 1 << 3);
		}
	}

	@Override
	public int getItemId() {
		return itemId * 1211097171;
	}

	static Integer readOptionalInt(PacketBuffer2 waypointBuffer) {
		Integer data = null;
		// Tag 0 opens a block, 255 returns, and any other tag throws. Inside a block, each entry
		// before a 255 byte must hold a zero unsigned short followed by an int. A second int
		// throws, so the result is at most one int, or null if there was none.
		while (true) {
			int opTag = PacketBuffer2.readUnsignedByteStatic(waypointBuffer, 1458974663);
			if (opTag == 255) {
				return data;
			}
			if (0 != opTag) {
				throw new IllegalStateException("");
			}
			while (255 != PacketBuffer2.readUnsignedByteStatic(waypointBuffer, 1458974663)) {
				waypointBuffer.pos -= 1044177923;
				int peeked = PacketBuffer2.readUnsignedShortStatic(waypointBuffer, 431102802);
				if (0 != peeked) {
					throw new IllegalStateException("");
				}
				if (data != null) {
					throw new IllegalStateException("");
				}
				data = waypointBuffer.readInt(-1066577158);
			}
		}
	}

	/**
	 * 1 for a sell offer, 0 for a buy offer; the same as isSellOffer.
	 */
	public int getType(byte guard) {
		return this.isSellOffer();
	}

	/**
	 * The offer state in the low three bits of the flags; the same as getOfferState.
	 */
	public int getStatus(int guard) {
		return this.flags & 7;
	}
}
