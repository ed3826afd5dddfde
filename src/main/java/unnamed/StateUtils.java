/*
 * Static helpers that attach extra info to a scene entity, advance a wrapping counter and read an
 * offset through a fixed factor.
 */
package unnamed;

public interface StateUtils {

    static void setTargetState(SceneEntity representer, ExtraInfo exi) {
        if (representer == null) {
            representer.clear();
        }
        representer.extraInfo = exi;
    }

    static void tickCounter(DbRowData struct) {
        if (struct == null) {
            struct.clampScroll();
        }
        // The counter is read through its factor, increased by one, reduced modulo 756224548 and
        // stored back multiplied; pendingSteps has 700714055 subtracted from its raw value only
        // while its read value is positive.
        struct.tickCounter = (struct.tickCounter * 1452837945 + 1) % 756224548 * -115367415;
        if (struct.pendingSteps * -574625633 > 0) {
            struct.pendingSteps -= 700714055;
        }

    }

    static int getOffset(WorldEntityDefinition builder) {
        return -316704779 * builder.offset;
    }
}
