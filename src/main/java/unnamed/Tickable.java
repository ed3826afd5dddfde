package unnamed;

/**
 * Only accessors here; no method changes state.
 */
public interface Tickable
{
    boolean isReady(byte garbage);

    int getPhase(byte garbage);

    int getStep(byte garbage);

    int getSpan(byte garbage);

    boolean isActive();

    boolean isPaused();

    boolean isStopped();

    boolean isDone();

    int getCountA();

    int getValueA();

    int getCurrentA();

    int getCountB();

    int getTotal();

    int getLimit();
}
