/*
 * Finishes loading one CurveTrack and stores it in the cache's track grid. The kind picks
 * primaryTracks or secondaryTracks, the slot picks the row and the source's index picks the
 * column. Both call and runStore do this work, and call also wraps runtime failures. The static
 * helpers only read or set fields of other classes.
 */
package unnamed;

import java.util.concurrent.Callable;

public class CurveLoadTask
        implements Callable {
    final CurveCache curveCache;
    final CurveTrack tile;
    final CurveType kind;
    final CurveSource source;
    final int slot;
    public static final int PRIORITY_BASE = 99;
    static final int CHUNK_SIZE = 256;

    @Override
    public Object call() {
        try {
            CurveTrack.finishLoad(this.tile, (byte) -49);
            CurveTrack[][] tracks;
            if (CurveType.PRIMARY == this.kind) {
                tracks = this.curveCache.primaryTracks;
            } else {
                tracks = this.curveCache.secondaryTracks;
            }

            // The tile is finished before it is written into the grid, so this method never stores
            // an unfinished tile in a grid cell.
            tracks[1617735345 * this.slot][this.source.getIndex(1182819553)] = this.tile;
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ry.call(" + ')');
        }
    }

    public static void setStaticSource(Archive2 archive, int guard) {
        try {
            KeyRegistry.archive = archive;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ry.aq(" + ')');
        }
    }

    public static int[] getIntData(PathGrid grid) {
        return grid.queueX;
    }

    public Object runStore() {
        CurveTrack.finishLoad(this.tile, (byte) -35);
        CurveTrack[][] tracks;
        if (CurveType.PRIMARY == this.kind) {
            tracks = this.curveCache.primaryTracks;
        } else {
            tracks = this.curveCache.secondaryTracks;
        }

        tracks[1617735345 * this.slot][this.source.getIndex(1182819553)] = this.tile;
        return null;
    }

    static int getCodeCount(byte guard) {
        try {
            return KeyCodeTable.codes.length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ry.ae(" + ')');
        }
    }

    CurveLoadTask(CurveCache curveCache, CurveTrack tile, CurveType kind, CurveSource source, int slot) {
        this.curveCache = curveCache;
        this.tile = tile;
        this.kind = kind;
        this.source = source;
        // The slot is kept multiplied by one constant and is multiplied by a different constant
        // where it indexes the grid. Pass the plain slot here.
        this.slot = slot * -654648751;
    }
}
