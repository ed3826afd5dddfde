/*
 * LinkedNode2 subtype carrying one long value, set at construction.
 */
package unnamed;

public class LongValueNode extends LinkedNode2
{

        public long value;

        public LongValueNode(long value)
        {
                this.value = value;
        }
}
