/*
 * Defines a fixed set of numbered opcode instances, each keeping its number times -756968859 in
 * code. FIRST to FOURTH also carry a second number in opcode, which MiscUtil.findByOpcode matches;
 * the other entries leave it at 0. extractBits is a bit-field helper.
 */
package unnamed;

public class Opcode {

    public static final Opcode SEVEN = new Opcode(7);

    public static final Opcode NONE = new Opcode(0);

    /**
     * The constructor's number times -756968859; int overflow wraps, so the stored value is not
     * the plain number.
     */
    public final int code;

    public static final Opcode TWO = new Opcode(2);

    public static final Opcode THREE = new Opcode(3);

    public static final Opcode FOUR = new Opcode(4);

    public static final Opcode FIVE = new Opcode(5);

    public static final Opcode EIGHTEEN = new Opcode(18);

    public static final Opcode THIRTEEN = new Opcode(13);

    public static final Opcode TWELVE = new Opcode(12);

    public static final Opcode NINE = new Opcode(9);

    public static final Opcode TWENTY_TWO = new Opcode(22);

    public static final Opcode ELEVEN = new Opcode(11);

    public static final Opcode SIX = new Opcode(6);

    /**
     * Holds 255, the largest value one unsigned byte can hold.
     */
    static final Opcode MAX_VALUE = new Opcode(255);

    public static final Opcode FOURTEEN = new Opcode(14);

    public static final Opcode ONE = new Opcode(1);

    public static final Opcode SEVENTEEN = new Opcode(17);

    public static final Opcode TEN = new Opcode(10);

    public static final Opcode NINETEEN = new Opcode(19);

    public static final Opcode TWENTY = new Opcode(20);

    public static final Opcode TWENTY_ONE = new Opcode(21);

    public static final Opcode EIGHT = new Opcode(8);

    public static final Opcode TWENTY_THREE = new Opcode(23);

    static final Opcode TWENTY_FOUR = new Opcode(24);

    static final Opcode TWENTY_FIVE = new Opcode(25);

    public static final Opcode FIFTEEN = new Opcode(15);

    static Scene sharedCache;

    /*
     * The four entries MiscUtil.findByOpcode looks up by their opcode (read opcode * 401087325).
     */
    public static final Opcode FIRST = new Opcode(0, 0);

    public static final Opcode SECOND = new Opcode(1, 1);

    public static final Opcode THIRD = new Opcode(2, 2);

    public static final Opcode FOURTH = new Opcode(3, 3);

    /**
     * The number findByOpcode matches, stored times -414707467 (read * 401087325); 0 in the
     * numbered entries above.
     */
    int opcode;

    /**
     * Shifts out the low 3 bits and keeps the next 11, since 2047 is eleven one-bits. Example: 72
     * >> 3 is 9, which stays 9; 16392 >> 3 is 2049, and 2049 & 2047 is 1. guard is not read.
     */
    public static int extractBits(int value, int guard) {
		try {
			return value >> 3 & 2047;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ug.ae(" + ')');
		}
	}

    static final String PLAY_PATH = "public/v1/games/GAME_ID_PLACEHOLDER/play";

    Opcode(int value) {
		this.code = -756968859 * value;
	}

    /**
     * Runs the one-argument constructor first so code is set, then encodes opcode.
     */
    Opcode(int value, int opcode) {
        this(value);
        this.opcode = opcode * -414707467;
    }
}
