/*
 * Defines fourteen shared Rank instances for codes 0 through 13, each keeping its code only in
 * encoded form, with static checks on encoded helper fields and on raw codes.
 */
package unnamed;

public class Rank {
    static final Rank SEVEN;
    static final int NINE_CODE = 9;
    static final Rank TWO;
    public static final Rank THREE;
    public final int value;
    public static final Rank FIVE;
    static final Rank SIX;
    static final Rank EIGHT;
    static final Rank FOUR;
    static final Rank ONE;
    static final Rank TEN;
    static final Rank ZERO;
    static final Rank TWELVE;
    static final Rank NINE;
    public static final int TWELVE_CODE = 12;
    static final Rank THIRTEEN;
    static final int THREE_CODE = 3;
    public static final Rank ELEVEN;
    static final int SIX_CODE = 6;
    
    // Field values are stored multiplied by constants and decoded on read.
    public static boolean isAbove(RenderHelper helper, int threshold) {
        return 1068935323 * helper.end - -1987109505 * helper.start > threshold;
    }
    
    
    static {
        ZERO = new Rank(0);
        ONE = new Rank(1);
        TWO = new Rank(2);
        THREE = new Rank(3);
        FOUR = new Rank(4);
        FIVE = new Rank(5);
        SIX = new Rank(6);
        SEVEN = new Rank(7);
        EIGHT = new Rank(8);
        NINE = new Rank(9);
        TEN = new Rank(10);
        ELEVEN = new Rank(11);
        TWELVE = new Rank(12);
        THIRTEEN = new Rank(13);
        
    }
    
    static final int MAX_CODE = 249;
    
    
    
    // True for code 16, 17 or 18..22.
    static final boolean isValidCode(int code, int check) {
        // Any RuntimeException below is rethrown through ExceptionWrapper.wrap with a fixed
        // context string.
        try {
            if (16 != code) {
                // The check argument never changes the result; it only raises
                // IllegalStateException when it equals this value, so code 20 with any other check
                // returns true.
                if (check == -937945786) {
                    throw new IllegalStateException();
                }
                if (17 != code) {
                    if (check == -937945786) {
                        throw new IllegalStateException();
                    }
                    if (code >= 18) {
                        if (check == -937945786) {
                            throw new IllegalStateException();
                        }
                        if (code <= 22) {
                            if (check == -937945786) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                    }
                    
                    return false;
                }
            }
            
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nr.aj(" + ')');
        }
    }
    
    /**
     * The odd multiplier makes 32-bit wraparound multiplication one-to-one, so distinct codes give
     * distinct values and only code 0 gives 0.
     */
    Rank(int code) {
        this.value = 1052607687 * code;
    }
}
