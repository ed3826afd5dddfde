/*
 * Pairs a LinkedNode2 subtype holding flags, an owning Archive, a byte payload and a child
 * CacheResource with two static helpers. Each helper does a checked cast or lookup. Any
 * RuntimeException it raises, including the IllegalStateException the guard argument can trigger,
 * is rethrown through ExceptionWrapper.wrap with a short tag string.
 */
package unnamed;

public class ComponentHolder extends LinkedNode2
{

        int flags;

        public Archive owner;

        public byte[] data;

        public CacheResource child;

        ComponentHolder()
        {

        }

        /**
         * Returns value as a ValueArray. A null value throws IllegalStateException when guard is
         * at most 1 and a plain RuntimeException otherwise. A value of another type fails the cast
         * with ClassCastException, and each of these leaves wrapped with the tag "ui.cu()".
         */
        static ValueArray cast(Object value, String description, byte guard)
        {
                try
                {
                        if (value == null)
                        {
                                if (guard <= 1)
                                {
                                        throw new IllegalStateException();
                                }

                                throw new RuntimeException();
                        }
                        else
                        {
                                return (ValueArray) value;
                        }
                }
                catch (RuntimeException ex)
                {
                        throw ExceptionWrapper.wrap(ex, "ui.cu(" + ')');
                }
        }

        /**
         * Returns the int stored under key. A null table or an absent key gives defaultValue, so
         * key 7 with no entry returns defaultValue. Only a guard of -361897157 turns either miss
         * into an IllegalStateException.
         */
        static int getValueOrDefault(NodeHashTable table, int key, int defaultValue, int guard)
        {
                try
                {
                        if (table == null)
                        {
                                if (guard == -361897157)
                                {
                                        throw new IllegalStateException();
                                }

                                return defaultValue;
                        }
                        else
                        {
                                // Entries reached through this table are assumed to be
                                // IntValueNode; any other node type fails the cast and is wrapped
                                // below.
                                IntValueNode node = (IntValueNode) table.find(key);
                                if (node == null)
                                {
                                        if (guard == -361897157)
                                        {
                                                throw new IllegalStateException();
                                        }

                                        return defaultValue;
                                }
                                else
                                {
                                        return node.value;
                                }
                        }
                }
                catch (RuntimeException ex)
                {
                        throw ExceptionWrapper.wrap(ex, "ui.ah(" + ')');
                }
        }
}
