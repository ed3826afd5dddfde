/*
 * Identifies a resource by a major number, a minor number and a label, read from a Buffer4 or
 * given directly, and renders them as one key string.
 */
package unnamed;

public class ResourceKey {
	final String label;
	final int major;
	final int minor;

	ResourceKey(int major, int minor, String label) {
		this.major = major;
		this.minor = minor;
		this.label = label;
	}

	ResourceKey(Buffer4 buf) {
		// Arguments are evaluated left to right, so the first byte read becomes major, the second
		// minor, and the C string read after them becomes the label.
		this(Buffer4.readUnsignedByte(buf, 1458974663), Buffer4.readUnsignedByte(buf, 1458974663), buf.readCString(1839463827));
	}

	public static String keyStringOf(ResourceKey k) {
		if (k == null) {
			k.keyText();
		}
		// Hex digits of major and minor are joined with no separator: major 10, minor 2 and label
		// "x" give "a2x".
		return Integer.toHexString(k.major) +
				Integer.toHexString(k.minor) + k.label;
	}

	/**
	 * Returns null for a null key instead of building a string.
	 */
	public static String keyStringOrNull(ResourceKey k) {
		return k != null ? Integer.toHexString(k.major) +
				Integer.toHexString(k.minor) + k.label : null;
	}

	int getMinorVersion() {
		return minor;
	}

	String toKeyString() {
		return Integer.toHexString(major) + Integer.toHexString(minor) + label;
	}

	int getMinorNumber() {
		return minor;
	}

	int getMinorRevision() {
		return minor;
	}

	int getMinorIndex() {
		return minor;
	}

	String keyText() {
		return Integer.toHexString(major) + Integer.toHexString(minor) + label;
	}
}
