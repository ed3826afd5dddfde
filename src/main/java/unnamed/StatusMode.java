/*
 * Five fixed modes with ids 0 to 4, each storing its id multiplied by a constant; index(),
 * getIndex and getId all return that field times a second constant, getId by calling index(). pow
 * is a separate integer power helper.
 */
package unnamed;

public class StatusMode implements Indexed {
    final int value;
    static final StatusMode TYPE_A = new StatusMode(0);
    static final StatusMode TYPE_B = new StatusMode(1);
    static final StatusMode TYPE_C = new StatusMode(2);
    public static final StatusMode TYPE_D = new StatusMode(3);
    static final StatusMode TYPE_E = new StatusMode(4);

    public static final int DEFAULT_ID = 4;

    StatusMode(int id) {
        this.value = 584054693 * id;
    }

    @Override
    public int getIndex(int unused) {
        try {
            return value * -1271785427;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pb.ah()");
        }
    }

    /**
     * Exponentiation by squaring: for base 3 and exp 5, 5 is odd so result becomes 3 and base 9;
     * then 2 is even so base becomes 81; the remaining 1 gives 243. An exp of 0 or below returns
     * 1, and results overflow silently. Whenever the loop or the final multiply runs, check must
     * be 1482234670, or an IllegalStateException is thrown and wrapped by ErrorReporter.
     */
    public static int pow(int base, int exp, int check) {
        try {
            int result = 1;
            int remaining = exp;
            while (remaining > 1) {
                if (check != 1482234670) {
                    throw new IllegalStateException();
                }
                if (remaining % 2 != 0) {
                    if (check != 1482234670) {
                        throw new IllegalStateException();
                    }
                    result *= base;
                }
                base *= base;
                remaining /= 2;
            }

            if (remaining == 1) {
                if (check != 1482234670) {
                    throw new IllegalStateException();
                }
                result *= base;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pb.aq()");
        }
    }


    @Override
    public int index() {
        return value * -1271785427;
    }

    @Override
    public int getId(int guard) {
        return this.index();
    }
}
