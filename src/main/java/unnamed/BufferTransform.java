/*
 * Declares block operations that each take and return a Buffer4, plus a static range check.
 */
package unnamed;

public interface BufferTransform {
	Buffer4 encodeBlock(Buffer4 buf);

	Buffer4 decodeBlock(Buffer4 buf);

	/**
	 * Forwards every argument to ValidatorUtil.validate, adding the context's bounds as the second
	 * argument.
	 */
	static boolean validateRange(Context ctx, int offset, int length, int maxLen, int bufferLen, boolean strict) {
		return ValidatorUtil.validate(ctx, ctx.bounds, offset, length, maxLen, bufferLen, strict);
	}

	Buffer4 finishBlock(Buffer4 buf);

	Buffer4 transformBlock(Buffer4 buf);

	Buffer4 resetBlock(Buffer4 buf);
}
