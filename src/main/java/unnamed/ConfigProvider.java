/*
 * Supplies TitleState objects by role or by index; applyOptions passes a holder's scaled state and
 * three switches to its testFlags.
 */
package unnamed;

public interface ConfigProvider {
    TitleState getPrimary();

    TitleState getTertiary();

    TitleState getSecondary();

    static boolean applyOptions(FlagHolder holder, boolean enabledA, boolean enabledB, boolean enabledC) {
        return holder.testFlags(holder.state * -160784507, enabledA, enabledB, enabledC, -601744567);
    }

    TitleState getFor(int index);
}
