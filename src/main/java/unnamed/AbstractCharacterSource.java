/*
 * Declares an abstract Base subtype that only passes a cycle range on to Base and leaves nine
 * int-valued getters, some taking a guard argument, to concrete subclasses.
 */
package unnamed;

public abstract class AbstractCharacterSource extends Base
{

        public static String name;

        static final String CHARACTER_ID_KEY = "JX_CHARACTER_ID";

        public abstract int getFirst();

        /**
         * Package-private, so only subclasses in this package can call it.
         */
        AbstractCharacterSource(int startCycle, int endCycle)
        {
                super(startCycle, endCycle);
        }

        public abstract int getSecond(byte guard);

        public abstract int getThird();

        public abstract int getFourth();

        public abstract int getFifth(int guard);

        public abstract int getSixth();

        public abstract int getSeventh();

        public abstract int getEighth(byte guard);

        public abstract int getNinth();
}
