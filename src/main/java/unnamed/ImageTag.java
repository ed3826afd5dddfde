/*
 * Holds an int setting owned by a Container, read as an unsigned value from Buffer4 and written as
 * an int through StringDecoder. Each side multiplies the stored field by its own constant. Static
 * helpers build an image markup tag, assign a row's secondary click listener and scale a curve
 * track's maxKey.
 */
package unnamed;

public class ImageTag extends Clamp {

	int value;
	final Container container;
	static final int VALUE_30 = 30;
	public static final int VALUE_2 = 2;
	static final int VALUE_8 = 8;
	public static final int VALUE_512 = 512;
	static SpriteImage cachedSprite;
	static final int VALUE_76 = 76;
	@Override
	void writeDefault(StringDecoder string_decoder) {
		string_decoder.writeInt(value * -1044418197, -161699295);
	}
	@Override
	void writeChecked(StringDecoder string_decoder, int guard) {
		try {
			string_decoder.writeInt(value * -1044418197, 934397810);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ig.ah(" + ')');
		}
	}
	@Override
	void writeValue(StringDecoder string_decoder) {
		string_decoder.writeInt(-1044418197 * value, -915492577);
	}
	@Override
	void readDefault(Buffer4 buffer) {
		value = Buffer4.readUnsigned(buffer, 431102802) * -1608043709;
	}
	public static void setTarget(DbRowData dbrowdata, ClickListener clicklistener) {
		// dereferences null on purpose to raise a NullPointerException
		if (dbrowdata == null) {
			dbrowdata.scrollDown(0);
		}
		// Replaces any listener already set, and a null listener is stored as is.
		dbrowdata.secondaryListener = clicklistener;
	}
	@Override
	void readValue(Buffer4 buffer) {
		value = Buffer4.readUnsigned(buffer, 431102802) * -1608043709;
	}
	@Override
	void readChecked(Buffer4 buffer, int guard) {
		try {
			value = Buffer4.readUnsigned(buffer, 431102802) * -1608043709;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ig.aq(" + ')');
		}
	}
	/**
	 * Returns maxKey times a fixed multiplier, with int overflow wrapping.
	 */
	public static int getSlot(CurveTrack curvetrack) {
		return -446798318 * curvetrack.maxKey;
	}
	ImageTag(Container owner) {
		super();
		value = 1608043709;
		container = owner;
	}
	/**
	 * Wraps the id in img tag markup, so an imageId of 5 gives "<img=5>"; guard is not read.
	 */
	static String imageTag(int imageId, int guard) {
		try {
			return new StringBuilder().append("<img=").append(imageId).append(">").toString();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ig.aq(" + ')');
		}
	}
}
