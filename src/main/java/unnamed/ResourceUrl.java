/*
 * Holds a URL together with fetch state. lastStamp and payload are volatile, so values written by
 * one thread are seen by readers on other threads without locking. Each hasChanged variant
 * compares lastStamp and the shared sharedStamp after scaling each by its own multiplier. The
 * accessor variants return the same values, differing only in their arguments and exception
 * wrapping.
 */
package unnamed;

import java.net.URL;

public class ResourceUrl {

	/**
	 * HttpFetcher sets this from defaultStamp when a fetch fails or the protocol is unsupported.
	 */
	volatile int lastStamp;
	volatile byte[] payload;
	final URL url;

	static int sharedStamp = -516680837;
	static int defaultStamp = -970866214;

	/**
	 * Makes the same comparison as hasChanged() and hasChanged3().
	 */
	public boolean hasChanged2() {
		return sharedStamp * 1961307213 != lastStamp * 1743230873;
	}

	public static String urlString(ResourceUrl resource) {
		if (null == resource)
			resource.getUrlText3();

		return resource.url.toString();
	}

	ResourceUrl(URL url) {
		// The initial stamp is derived from the current sharedStamp when the object is built.
		this.lastStamp = 1654954709 * sharedStamp;
		this.url = url;
	}

	public byte[] getPayload(byte dummy) {
		try {
			return this.payload;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dw.ah(").append(')').toString());
		}
	}

	public static String toUrlString(ResourceUrl resource, byte dummy) {
		if (null == resource)
			resource.getUrlText(dummy);

		try {
			return resource.url.toString();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dw.ae(").append(')').toString());
		}
	}

	public byte[] getPayload() {
		return this.payload;
	}

	public static String toUrlString(ResourceUrl resource) {
		return resource.url.toString();
	}

	public boolean hasChanged() {
		return sharedStamp * 1961307213 != lastStamp * 1743230873;
	}

	public String getUrlText3() {
		return this.url.toString();
	}

	/**
	 * When the stamps differ, dummy must be 1; any other value gives a wrapped
	 * IllegalStateException instead of true.
	 */
	public static boolean hasChanged(ResourceUrl resource, byte dummy) {
		if (resource == null)
			resource.hasChanged(dummy);

		try {
			if (sharedStamp * 1961307213 != resource.lastStamp * 1743230873) {
				if (dummy != 1) { throw new IllegalStateException(); }

				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dw.aq(").append(')').toString());
		}
	}

	public String getUrlText2() {
		return this.url.toString();
	}

	public String getUrlText() {
		return this.url.toString();
	}

	public boolean hasChanged3() {
		return sharedStamp * 1961307213 != lastStamp * 1743230873;
	}

	/**
	 * Adds the sign bit before dividing and subtracts it afterwards. For a positive divisor this
	 * rounds toward negative infinity: -7 by 2 gives (-6)/2 - 1 = -4, while 7 by 2 gives 3. A zero
	 * divisor raises ArithmeticException, which is wrapped.
	 */
	public static int divideTowardZero(int dividend, int divisor, int dummy) {
		try {
			final int sign = dividend >>> 31;
			return (sign + dividend) / divisor - sign;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dw.ab(").append(')').toString());
		}
	}

	public String getUrlText(byte dummy) {
		try {
			return this.url.toString();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dw.ae(").append(')').toString());
		}
	}

	/**
	 * When the stamps differ and dummy is not 1, the exception is thrown and then wrapped.
	 */
	public boolean hasChanged(byte dummy) {
		try {
			if (sharedStamp * 1961307213 != lastStamp * 1743230873) {
				if (dummy != 1) { throw new IllegalStateException(); }

				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dw.aq(").append(')').toString());
		}
	}

	public byte[] getPayload2() {
		return this.payload;
	}


}
