/*
 * Wraps one int in a LinkedNode2 so it can sit in node tables and be read or changed through the
 * IntegerNode interface. Two static helpers for other types share the class.
 */
package unnamed;

import net.runelite.api.IntegerNode;

public class IntValueNode extends LinkedNode2 implements IntegerNode
{

        public int value;

        @Override
        public int getValue()
        {
                return this.value;
        }

        @Override
        public void setValue(int value)
        {
                this.value = value;
        }

        public static float[] getFloatArray(ModelSet models, int index)
        {
                if (models == null)
                {
                        models.positionSlice(index);
                }

                return models.rotations[index];
        }

        /**
         * Runs curveCache.decode on the task's packet and version for its side effect; the return
         * value is always null.
         */
        public static Object invokeAndReturnNull(ReadTask task)
        {
                task.curveCache.decode(task.packet, task.version, 2073628927);
                return null;
        }

        public IntValueNode(int value)
        {
                this.value = value;
        }
}
