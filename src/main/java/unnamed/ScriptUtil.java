package unnamed;

public class ScriptUtil {

	/**
	 * Always throws, so the class is never instantiated and only its static helpers are used.
	 */
	ScriptUtil() throws Throwable {
		throw new Error();
	}
	static final int MAX_LENGTH_16 = 16;
	static final int FLAG_TWO = 2;
	public static final int LIMIT_1000000 = 1000000;
	static final int FLAG_TWO_ALT = 2;
	public static void clearFaceColors(Model2 model) {
		// dereferences null on purpose to raise a NullPointerException
		if (model == null) {
			model.getUnlitFaceColors();
		}
		// Every face not flagged in Model2.faceMarked is passed to updateFace.
		for (int face = 0; face < model.faceCount; face++) {
			if (Model2.faceMarked[face] == false) {
				Model2.updateFace(model, face);
			}
		}
	}
	public static boolean isNewline(CharSequence charsequence, int guard) {
		try {
			// Returns whether the text parses as a base-10 number, whatever the method name
			// suggests.
			return IndexComparator.isParsableRadix(charsequence, 10, true, -1863049240);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "if.ae(" + ')');
		}
	}
	public static void resetBe(PlayerEntity player) {
		// dereferences null on purpose to raise a NullPointerException
		if (player == null) {
			player.isFriendChatMember2();
		}
		player.clanStatus = JsonFloats.UNKNOWN;
	}
}
