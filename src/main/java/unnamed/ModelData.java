/*
 * Parses a frame base: a count byte, one type byte per slot (frameIds, read by AnimationFrames),
 * then one length byte per slot followed by every slot's entry bytes in order. A trailing section
 * is optional. When bytes remain, an unsigned short size is read, and a size above zero builds an
 * EntryList from the rest. The file also holds a reset helper for ByteVector and a decoder that
 * wraps image bytes in a ModelHolder.
 */
package unnamed;

public class ModelData extends LinkedNode2 {
	
	public static final int TYPE_B = 2;
	public static final int TYPE_A = 1;
	public static final int TYPE_C = 7;
	int count;
	static final int DEFAULT_LIMIT = 118;
	int[][] frameEntries;
	EntryList model;	
	static final int DEFAULT_CAPACITY = 60;
	int[] frameIds;

	public EntryList getModel(int unused) {
		try {
			return this.model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.ah(" + ')');
		}
	}
	
	public int getCount(int unused) {
		try {
			return this.count * 1846541053;
		} catch (RuntimeException e) { 
			throw ExceptionWrapper.wrap(e, "ev.aq(" + ')');
		}
	}
	public EntryList getModelData() {
		return model;
	}
	
	public ModelData(int id, byte[] src) {
		PacketBuffer loader = new PacketBuffer(src);
		this.count = PacketBuffer2.readUnsignedByteStatic(loader, 1458974663) * 1722905173;
		this.frameIds = new int[1846541053 * this.count];
		this.frameEntries = new int[1846541053 * this.count][];

		for (int i = 0; i < this.count * 1846541053; i++) {
			this.frameIds[i] = PacketBuffer2.readUnsignedByteStatic(loader, 1458974663);
		}

		// All lengths are read before any entries, so entry bytes for every slot come after the
		// whole length table.
		for (int i = 0; i < this.count * 1846541053; i++) {
			this.frameEntries[i] = new int[PacketBuffer2.readUnsignedByteStatic(loader, 1458974663)];
		}

		for (int i = 0; i < this.count * 1846541053; i++) {
			for (int j = 0; j < this.frameEntries[i].length; j++) {
				this.frameEntries[i][j] = PacketBuffer2.readUnsignedByteStatic(loader, 1458974663);
			}
		}

		// Data that ends right after the entries is accepted, and model stays null.
		if (loader.pos * -288102741 < loader.buf.length) {
			int size = PacketBuffer2.readUnsignedShortStatic(loader, 431102802);
			if (size > 0) {
				model = new EntryList(loader, size);
			}

		}
	}

	/**
	 * A null vector is ignored; otherwise the three indices go back to -1 and level to 0.
	 */
	public static void resetState(ByteVector vector) {
		if (vector == null) {
			return;
		} else {

			vector.xIndex = -1;
			vector.yIndex = -1;
			vector.zIndex = -1;
			vector.level = 0;
		}
	}

	/**
	 * Null data, or bytes that decode to no image, give an empty ModelHolder unless magic equals
	 * the checked value, in which case it throws. A decoded image's payload goes into the holder.
	 */
	static ModelHolder decodeHeader(byte[] data, int magic) {
		try {
			if (data == null) {
				if (magic != -450582743) {
					return new ModelHolder();
				} else {
					throw new IllegalStateException();
				}
			} else {
				Context2 image = ImageUtils.decodeImage(data, -1364976248);
				
				if(image == null) {
					if(magic == -450582743) {
						throw new IllegalStateException();
					} else {
						return new ModelHolder();
					}
				}
				
				return new ModelHolder(image.payload);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.aq(" + ')');
		}
	}
}
