/*
 * Static arithmetic helpers: two-product sums and differences in float and in fixed point with 16
 * fraction bits, a reciprocal curve, and a quaternion dot product. The constructor throws, so the
 * class is never instantiated.
 */
package unnamed;

public class MathUtil {

	static final int ZERO = 0;
	static final int HUNDRED = 100;

	/**
	 * Returns Quaternion.dot of the two quaternions; the byte argument is not read.
	 */
	static final float interpolate(Quaternion first, Quaternion second, byte unused) {
		try {
			return Quaternion.dot(first, second, -1645063831);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "fs.ae(" + ')');
		}
	}

	/**
	 * Adds two products of 16.16 fixed-point values and shifts out the extra 16 fraction bits. The
	 * int products overflow once they pass 2^31. Example: 0.5 times 0.5 plus zero is
	 * (32768*32768)>>16 = 16384, which is 0.25.
	 */
	static final int fixedSumA(int a, int b, int c, int d) {
		return (a * c + b * d) >> 16;
	}

	static final float floatSumA(float a, float b, float c, float d) {
		return b * c + a * d;
	}

	static final int fixedSumB(int a, int b, int c, int d) {
		return (a * c + b * d) >> 16;
	}

	static final int fixedSumC(int a, int b, int c, int d) {
		return (a * c + b * d) >> 16;
	}

	static final int fixedSumD(int a, int b, int c, int d) {
		return (a * c + b * d) >> 16;
	}

	/**
	 * Computes b*c minus a*d, shifted back to 16 fraction bits.
	 */
	static final int fixedDiffA(int a, int b, int c, int d) {
		return (b * c - a * d) >> 16;
	}

	static final int fixedDiffB(int a, int b, int c, int d) {
		return (b * c - a * d) >> 16;
	}

	static final float floatDiffB(float a, float b, float c, float d) {
		return b * c - a * d;
	}

	static final float floatSumB(float a, float b, float c, float d) {
		return b * c + a * d;
	}

	static final float floatSumC(float a, float b, float c, float d) {
		return b * c + a * d;
	}

	static final float floatSumD(float a, float b, float c, float d) {
		return a * c + b * d;
	}

	static final float floatSumE(float a, float b, float c, float d) {
		return a * c + b * d;
	}

	static final float floatDiffA(float a, float b, float c, float d) {
		return b * c - a * d;
	}

	MathUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * Reciprocal curve with a pole at t = 75, where the float division gives positive infinity; it
	 * approaches 1.0100503 as t grows. Example: t = 175 gives 1.0100503 + 150.75377 / 101.00503,
	 * about 2.50.
	 */
	static final float scaleCurveA(float t) {
		return 1.0100503F + 150.75377F / (1.0100503F * (t - 75.0F));
	}

	static final float scaleCurveB(float t) {
		return 1.0100503F + 150.75377F / (1.0100503F * (t - 75.0F));
	}

	static final float scaleCurveC(float t) {
		return 1.0100503F + 150.75377F / (1.0100503F * (t - 75.0F));
	}

	static final int fixedSumE(int a, int b, int c, int d) {
		return (a * c + b * d) >> 16;
	}
}
