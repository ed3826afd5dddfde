/*
 * A static integer noise function that mixes two ints into a value from 0 to 255; the class cannot
 * be instantiated, because its constructor always throws.
 */
package unnamed;

public class HashUtil {

	static final int MASK_A = 507;
	static final int MASK_B = 32;
	static final int MASK_C = 2;
	static final int MASK_D = 8;
	static final int MASK_E = 128;
	static final int MASK_F = 1;
	static final int MASK_G = 338;
	static final int MASK_H = 32;
	static final int MASK_I = 40;

	static int[] table;

	static final int noiseHash(int freq, int hash, byte mask) {
		try {
			int noise = 57 * hash + freq;
			noise = noise << 13 ^ noise;
			// Masking with 0x7fffffff clears the sign bit, so shifting right by 19 and masking
			// with 0xff leaves eight bits, a result from 0 to 255.
			return ((789221 + noise * noise * 15731) * noise + 1376312589 & 0x7fffffff) >> 19 & 0xff;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ss.ak(" + ')');
		}
	}

	HashUtil()
			throws Throwable
	{
		throw new Error();
	}
}
