/*
 * Abstract tween that is set up to move from a start Tile2 to an end supplied by a VarIntReader,
 * then advanced by time into an output tile, returning whether it has finished. Subclasses
 * implement the setup, advance and translate variants. setup and advanceInt forward to
 * setupWithCount and advanceWithCheck with fixed extra arguments. Callers set up before advancing.
 */
package unnamed;

public abstract class TweenBase
{
    static final int DEFAULT_MODE = 58;

    abstract void setupBasic(Tile2 output, VarIntReader reader, int time);

    /**
     * The cast truncates toward zero, so a fraction of 2.9 advances with time 2.
     */
    public boolean applyFraction(Tile2 output, double fraction, int garbage)
    {
        return this.advanceInt(output, (int)fraction, garbage);
    }

    abstract void setupWithCount(Tile2 start, VarIntReader reader, int time, int garbage);

    abstract boolean advanceWithCheck(Tile2 output, int time, int garbage, int check);

    abstract void offsetBoth(int x, int y);

    TweenBase()
    {
    }

    abstract void setupAlt(Tile2 start, VarIntReader reader, int time);

    public void setup(Tile2 start, VarIntReader reader, int time)
    {
        this.setupWithCount(start, reader, time, 1322926603);
    }

    abstract void translateBoth(int x, int y, byte garbage);

    abstract boolean advanceB(Tile2 output, int time, int garbage);

    abstract boolean advanceC(Tile2 output, int time, int garbage);

    abstract boolean advanceA(Tile2 output, int time, int garbage);

    public boolean advanceInt(Tile2 output, int i, int garbage)
    {
        return this.advanceWithCheck(output, i, garbage, 885067483);
    }

    abstract boolean advanceD(Tile2 output, int time, int garbage);

    abstract void setupAlt2(Tile2 output, VarIntReader reader, int count);

    abstract void offsetBothAlt(int x, int y);
}
