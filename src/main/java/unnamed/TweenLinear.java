/*
 * Moves a Tile2 in a straight line from a stored start tile to a stored end tile over a time
 * window, filling a caller's output tile. Each setup variant copies the given start tile and the
 * reader's scratch tile, records the start time from time minus one, and derives the end time from
 * the reader's position and BASE_OFFSET. Each advance variant turns the current time into a
 * fraction of that window and places the output between the two tiles. It returns true once the
 * fraction reaches 1, or at once when the window is empty. Both times are stored multiplied by
 * constants. Static helpers interpolate position and orientation and compute rotated bounds.
 */
package unnamed;

public class TweenLinear extends TweenBase
{
    /**
     * Final and created in the constructor; setup fills them through copyTileStatic instead of
     * replacing them.
     */
    final Tile2 startTile;
    final Tile2 endTile;
    /**
     * Both times are held multiplied by constants. The advance methods compare their scaled forms,
     * and an end not after the start counts as finished.
     */
    int startTime;
    int endTime;

    static String tag;

    /**
     * Computed once, when the class loads, from client.durationBase; later changes to that field
     * do not alter it.
     */
    static final int BASE_OFFSET = 275936913 + 193838365 * client.durationBase;

    static final int STEP = 1;


    /**
     * Gives 256 times (log2 of value minus 7): 128 gives 0, 256 gives 256 and 64 gives -256. Zero
     * gives negative infinity, which casts to Integer.MIN_VALUE; negatives give NaN, which casts
     * to 0.
     */
    static int logScale(int value, byte garbage)
    {
        try
        {
            return (int)((Math.log(value) / Math.log(2.0D) - 7.0D) * 256.0D);
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "rn.by(" + ')');
        }
    }

    // Axis-aligned bounds of a rectangle rotated by the tile's orientation
    public static Rect computeBounds(Tile2 tile, RotatedBoundsTable bounds, byte garbage)
    {
        try
        {
            // The first pair, rotated by the tile's orientation, offsets a centre from the tile's
            // x and z. The second pair, rotated, yields two corner vectors that are added to and
            // subtracted from that centre. The min and max over those four points form the box.
            int rect1Width = bounds.firstWidth * 1988154633;
            int rect1Height = bounds.firstHeight * 92191447;
            int rect2Width = bounds.secondWidth * -487543809;
            int rect2Height = bounds.secondHeight * 1789373885;

            int orientation = tile.getOrientation(-865609421);
            int x = tile.getXValue(-210927137);
            int z = tile.getZ(1536568417);

            double cos = TrigMath.toUnitScale(orientation, -151026446);
            double sin = TrigTable.lookupTable(orientation, 782751498) / 65536.0D;

            int rect1TopLeftX = x + (int) (cos * (double) rect1Width - sin * (double) rect1Height);
            int rect1TopLeftY = z + (int) (sin * (double) rect1Width + cos * (double) rect1Height);

            int rect2X1 = (int) (cos * (double) rect2Width - sin * (double) rect2Height);
            int rect2Y1 = (int) (sin * (double) rect2Width + cos * (double) rect2Height);
            int rect2X2 = (int) (sin * (double) rect2Height + cos * (double) rect2Width);
            int rect2Y2 = (int) (cos * (double) rect2Height - sin * (double) rect2Width);

            int minX = rect1TopLeftX - rect2X1;
            int maxY = rect2Y1 + rect1TopLeftY;
            int maxX = rect2X2 + rect1TopLeftX;
            int minY = rect1TopLeftY + rect2Y2;
            int maxX2 = rect1TopLeftX + rect2X1;
            int minY2 = rect1TopLeftY - rect2Y1;
            int minX2 = rect1TopLeftX - rect2X2;
            int maxY2 = rect1TopLeftY - rect2Y2;

            int left = Math.min(minX, Math.min(maxX, Math.min(maxX2, minX2)));
            int right = Math.max(minX, Math.max(maxX, Math.max(maxX2, minX2)));
            int top = Math.min(maxY, Math.min(minY, Math.min(minY2, maxY2)));
            int bottom = Math.max(maxY, Math.max(minY, Math.max(minY2, maxY2)));

            // Width and height count both edges, hence the +1: left 3 to right 7 gives width 5.
            return Rect.obtain(left, top, right - left + 1, bottom - top + 1);
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "rn.ah(" + ')');
        }
    }

    TweenLinear()
    {
        this.startTile = new Tile2();
        this.endTile = new Tile2();
        this.startTime = 0;
        this.endTime = 0;
    }

    /**
     * Clamps fraction to [0, 1], moves x and z by that share of each delta, and turns by that
     * share of AngleMath.angleDifference from the start orientation. Example: x from 100 to 200 at
     * 0.25 gives 125. The B, C and D variants take the same steps.
     */
    static void interpolatePoint(Tile2 from, Tile2 to, float fraction, Tile2 output)
    {
        float clamped = Math.max(0.0F, Math.min(fraction, 1.0F));
        int deltaX = to.getXValue(930483705) - from.getXValue(1168259047);
        int deltaZ = to.getZ(1790176007) - from.getZ(1389638781);
        Tile2.setZYStatic(output, from.getXValue(812786510) + (int) ((float) deltaX * clamped), from.getZ(1550705341) + (int) ((float) deltaZ * clamped), (byte) 99);
        int turn = (int) (clamped * AngleMath.angleDifference(from.getOrientation(1203833218), to.getOrientation(-1043281330), -827118179));
        output.setOrientationFlagged(from.getOrientation(434913365) + turn, 1650061992);
    }

    static void interpolatePointB(Tile2 from, Tile2 to, float fraction, Tile2 output)
    {
        float clamped = Math.max(0.0F, Math.min(fraction, 1.0F));
        int deltaX = to.getXValue(922189456) - from.getXValue(1326198702);
        int deltaZ = to.getZ(1977190928) - from.getZ(1531962091);
        Tile2.setZYStatic(output, from.getXValue(1135886316) + (int) ((float) deltaX * clamped), from.getZ(1744198135) + (int) ((float) deltaZ * clamped), (byte) 59);
        int turn = (int) (clamped * AngleMath.angleDifference(from.getOrientation(-981240401), to.getOrientation(601833234), -827118179));
        output.setOrientationFlagged(from.getOrientation(-349625272) + turn, 2048559159);
    }

    static void interpolatePointC(Tile2 from, Tile2 to, float fraction, Tile2 output)
    {
        float clamped = Math.max(0.0F, Math.min(fraction, 1.0F));
        int deltaX = to.getXValue(218591014) - from.getXValue(1138658376);
        int deltaZ = to.getZ(1878735018) - from.getZ(1447219238);
        Tile2.setZYStatic(output, from.getXValue(814136958) + (int) ((float) deltaX * clamped), from.getZ(1755711525) + (int) ((float) deltaZ * clamped), (byte) 82);
        int turn = (int) (clamped * AngleMath.angleDifference(from.getOrientation(-829365742), to.getOrientation(-1785359618), -827118179));
        output.setOrientationFlagged(from.getOrientation(1897717206) + turn, 1830336197);
    }

    @Override
    boolean advanceA(Tile2 output, int time, int garbage)
    {
        // An end time not after the start snaps output to the end tile and reports finished
        // without dividing.
        if (-2075419046 * this.startTime >= 1276603575 * this.endTime)
        {
            Tile2.copyTileStatic(output, this.endTile, (byte) 58);
            return true;
        }
        else
        {
            int elapsed = time - this.startTime * 2133111360;
            int duration = this.endTime * 1276603575 - this.startTime * 2133111360;
            // Example: start 9, end 19 and time 14 give 5/10 = 0.5. Times outside the window give
            // fractions below 0 or above 1, which go to placeBetween unchanged.
            float fraction = (float) elapsed / (float) duration;
            RestRequest.placeBetween(this.startTile, this.endTile, fraction, output, 2037111966);
            return fraction >= 1.0F;
        }
    }

    @Override
    void translateBoth(int x, int y, byte z)
    {
        try
        {
            this.startTile.translate(x, y, 293753269);
            this.endTile.translate(x, y, -130610052);
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "rn.az(" + ')');
        }
    }

    @Override
    void setupAlt(Tile2 start, VarIntReader reader, int time)
    {
        Tile2.copyTileStatic(this.startTile, start, (byte) 35);
        Tile2.copyTileStatic(this.endTile, reader.scratch, (byte) 37);
        // Stores time minus one, scaled by a constant, as the start; the end combines the reader's
        // position and BASE_OFFSET, each scaled.
        this.startTime = (time - 1) * -616279695;
        this.endTime = -139702597 * reader.position + -1690780091 * BASE_OFFSET;
    }

    @Override
    void setupAlt2(Tile2 start, VarIntReader reader, int time)
    {
        Tile2.copyTileStatic(this.startTile, start, (byte) 38);
        Tile2.copyTileStatic(this.endTile, reader.scratch, (byte) 86);
        // Same steps as setupAlt, with different scaling constants.
        this.startTime = (time - 1) * 1930926186;
        this.endTime = 543449110 * reader.position + 1072758915 * BASE_OFFSET;
    }

    @Override
    void setupBasic(Tile2 output, VarIntReader reader, int time)
    {
        Tile2.copyTileStatic(this.startTile, output, (byte) 112);
        Tile2.copyTileStatic(this.endTile, reader.scratch, (byte) 83);
        this.startTime = (time - 1) * -674526370;
        this.endTime = 798349210 * reader.position + -1690780091 * BASE_OFFSET;
    }

    /**
     * Maps value into a fraction of [min, max]: 15 in [10, 20] gives 0.5. Equal min and max divide
     * by zero, which gives infinity or NaN rather than an exception.
     */
    public static double normalize(double value, int min, int max)
    {
        return (value - (double) min) / (double) (max - min);
    }

    @Override
    boolean advanceB(Tile2 output, int time, int garbage)
    {
        if (776546717 * this.startTime >= 1276603575 * this.endTime)
        {
            Tile2.copyTileStatic(output, this.endTile, (byte) 57);
            return true;
        }
        else
        {
            int elapsed = time - this.startTime * 776546717;
            int duration = this.endTime * 1276603575 - this.startTime * 776546717;
            float fraction = (float) elapsed / (float) duration;
            RestRequest.placeBetween(this.startTile, this.endTile, fraction, output, 103646595);
            return fraction >= 1.0F;
        }
    }

    static void interpolatePointD(Tile2 from, Tile2 to, float fraction, Tile2 output)
    {
        float clamped = Math.max(0.0F, Math.min(fraction, 1.0F));
        int deltaX = to.getXValue(1762261987) - from.getXValue(663859846);
        int deltaZ = to.getZ(2043770339) - from.getZ(1959352299);
        Tile2.setZYStatic(output, from.getXValue(688893560) + (int) ((float) deltaX * clamped), from.getZ(1524651194) + (int) ((float) deltaZ * clamped), (byte) 98);
        int turn = (int) (clamped * AngleMath.angleDifference(from.getOrientation(1664814653), to.getOrientation(-72370942), -827118179));
        output.setOrientationFlagged(from.getOrientation(1442679491) + turn, 1661498374);
    }

    @Override
    boolean advanceC(Tile2 output, int time, int garbage)
    {
        if (776546717 * this.startTime >= 1276603575 * this.endTime)
        {
            Tile2.copyTileStatic(output, this.endTile, (byte) 52);
            return true;
        }
        else
        {
            int elapsed = time - this.startTime * -506583100;
            int duration = this.endTime * -1471324576 - this.startTime * -506583100;
            float fraction = (float) elapsed / (float) duration;
            RestRequest.placeBetween(this.startTile, this.endTile, fraction, output, -125534678);
            return fraction >= 1.0F;
        }
    }

    public static UiElement getIconElement(MapRegionScene scene, int cacheId)
    {
        if (scene == null)
        {
            scene.copyAllIcons();
        }

        // Looks up a cached entry for cacheId through CacheTimeUtil and asks the scene to build a
        // label element from it.
        return scene.buildIconLabel(CacheTimeUtil.lookupCached(cacheId, -972663295), -2038187626);
    }

    @Override
    boolean advanceD(Tile2 output, int time, int garbage)
    {
        if (776546717 * this.startTime >= 1276603575 * this.endTime)
        {
            Tile2.copyTileStatic(output, this.endTile, (byte) 42);
            return true;
        }
        else
        {
            int elapsed = time - this.startTime * -575643380;
            int duration = this.endTime * -1091247797 - this.startTime * -575643380;
            float fraction = (float) elapsed / (float) duration;
            RestRequest.placeBetween(this.startTile, this.endTile, fraction, output, -1511763493);
            return fraction >= 1.0F;
        }
    }

    @Override
    void offsetBoth(int x, int y)
    {
        // Shifts both endpoints by the same amount, so the path moves while its timing stays the
        // same.
        this.startTile.translate(x, y, -698002704);
        this.endTile.translate(x, y, 435936833);
    }

    @Override
    void offsetBothAlt(int x, int y)
    {
        this.startTile.translate(x, y, -1060067010);
        this.endTile.translate(x, y, 228999313);
    }

    @Override
    boolean advanceWithCheck(Tile2 output, int time, int garbage, int check)
    {
        try
        {
            if (776546717 * this.startTime >= 1276603575 * this.endTime)
            {
                Tile2.copyTileStatic(output, this.endTile, (byte) 38);
                return true;
            }
            else
            {
                int elapsed = time - this.startTime * 776546717;
                int duration = this.endTime * 1276603575 - this.startTime * 776546717;
                float fraction = (float) elapsed / (float) duration;
                RestRequest.placeBetween(this.startTile, this.endTile, fraction, output, -319351170);
                if (fraction >= 1.0F)
                {
                    // Once a step finishes, a check of 541081600 or less throws
                    // IllegalStateException instead of returning true; advanceInt passes
                    // 885067483, which returns true.
                    if (check <= 541081600)
                    {
                        throw new IllegalStateException();
                    }

                    return true;
                }

                return false;
            }
        }
        catch (RuntimeException e)
        {
            // Any RuntimeException, including that IllegalStateException, is rethrown wrapped by
            // ExceptionWrapper.
            throw ExceptionWrapper.wrap(e, "rn.ae(" + ')');
        }
    }

    @Override
    void setupWithCount(Tile2 start, VarIntReader reader, int time, int garbage)
    {
        try
        {
            Tile2.copyTileStatic(this.startTile, start, (byte) 81);
            Tile2.copyTileStatic(this.endTile, reader.scratch, (byte) 39);
            this.startTime = (time - 1) * -704535371;
            this.endTime = -139702597 * reader.position + -1690780091 * BASE_OFFSET;
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "rn.ah(" + ')');
        }
    }

    /**
     * Works on the raw x, z and orientation fields, multiplying by constants on read and on write.
     */
    public static void lerpTile(Tile2 from, Tile2 to, double fraction, Tile2 output)
    {
        if (fraction < 0.0D)
        {
            fraction = 0.0D;
        }

        if (fraction > 1.0D)
        {
            fraction = 1.0D;
        }

        int deltaX = to.x * -187121437 - from.x * -187121437;
        int deltaZ = to.z * 1778269217 - from.z * 1778269217;

        // Example: x from 100 to 300 at 0.5 gives 100 + 100 = 200; the cast truncates toward zero.
        int scaledDX = (int) (fraction * (double) deltaX);
        int scaledDZ = (int) (fraction * (double) deltaZ);

        output.x = (from.x * -187121437 + scaledDX) * 181306571;
        output.z = (from.z * 1778269217 + scaledDZ) * -1193261087;

        // Turn along the shorter way around the 2048-step circle
        int deltaOrient = (to.orientation * 1856127787 - from.orientation * 1856127787 & 2047);
        // Example: from 100 to 2000 the masked delta is 1900, above 1024, so it becomes -148 and
        // the turn runs backwards through 0.
        if (deltaOrient > 1024)
        {
            deltaOrient = -(2048 - deltaOrient);
        }

        // Masking with 2047 keeps the result in 0 to 2047; 100 turning by -148 at 0.5 gives 26.
        output.orientation = (from.orientation * 1856127787 + (int) ((double) deltaOrient * fraction) & 2047) * -1577426045;
    }

    /**
     * Treats fraction as a time: normalize maps it into the window, and lerpTile clamps the
     * result, so times past the end land on the end tile and return true. The mode argument is not
     * read.
     */
    @Override
    public boolean applyFraction(Tile2 output, double fraction, int mode)
    {
        double clamped;
        if (startTime * 776546717 >= endTime * 1276603575)
        {
            output.copyInto(endTile);
            clamped = 1.0D;
            return (clamped >= 1.0);
        }
        else
        {
            clamped = normalize(fraction, startTime * 776546717, endTime * 1276603575);
            lerpTile(startTile, endTile, clamped, output);
            return (clamped >= 1.0);
        }
    }

}
