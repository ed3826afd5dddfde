/*
 * Declares the position and motion queries a ticking object answers, such as idle and settled
 * checks, current x and y, floor, and screen and world coordinates, several in two forms.
 */
package unnamed;

public interface Tickable
{
    boolean isIdle(byte garbage);

    int getCurrentX(byte garbage);

    int getCurrentY(byte garbage);

    int getFloor(byte garbage);

    boolean isActive();

    boolean hasNoSteps();

    boolean isStationary();

    boolean isSettled();

    int getScreenX();

    int getWorldX();

    int getBaseX();

    int getScreenY();

    int getFloor();

    int getCurrentY();
}
