/*
 * Immutable pair of ints kept as scaled values. The constructor multiplies each argument by one
 * constant and the formatters multiply by another, so the printed coordinates are derived from the
 * fields, not the raw fields themselves. The class also carries static helpers that resolve a
 * texture or plane index for an actor, test model slots and read a position offset.
 */
package unnamed;

public final class Vec2 {


    /**
     * Scaled field; every formatter reads x times 1118693317 and y times -998123197.
     */
    public final int x;
    public final int y;


    public String formatCoords() {
        return "Vec2(" + 1118693317 * x + ", " + -998123197 * y + ")";
    }
    public String formatCoordsAlt() {
        return "Vec2(" + 1118693317 * x + ", " + -998123197 * y + ")";
    }

    public static String formatVec(Vec2 v) {
        if (v == null) { v.formatCoords(); }
        return "Vec2(" + v.x * 1118693317 + ", " + -998123197 * v.y + ")";
    }

    /**
     * Returns sp's texture id when the current id's product equals k, and m's texture when that
     * product is zero. Otherwise it looks up the active actor in the handler's slots. For a found
     * actor whose scene texture matches its own lookup, a k of zero gives its plane and any other
     * k gives m's texture. Every other case yields -1, and n equal to 2056652559 throws at the
     * first guard reached.
     */
    static int resolveComponentIndex(int k, Actor2 m, Scene sp, int n) {
        try {
            int resolvedIndex = -1;
            if (919109735 * client.currentId == k) {
                if (n == 2056652559) { throw new IllegalStateException(); }
                resolvedIndex = -634207825 * sp.textureId;
            } else if (client.currentId * 919109735 == 0) {
                if (n == 2056652559) { throw new IllegalStateException(); }
                resolvedIndex = TextureLookup.getTextureStatic(m.id * -955833931, (byte)4);
            } else {
                Actor2 v = (Actor2)ElementType2.activeHandler.slots.get(919109735 * client.currentId);
                if (v != null) {
                    if (n == 2056652559) { throw new IllegalStateException(); }
                    if (v.scene.textureId * -634207825 == TextureLookup.getTextureStatic(v.id * -955833931, (byte)-23)) {
                        if (k == 0) {
                            if (n == 2056652559) { throw new IllegalStateException(); }
                            resolvedIndex = v.getPlane((byte)-127);
                        } else { resolvedIndex = TextureLookup.getTextureStatic(m.id * -955833931, (byte)-64); }
                    }
                }
            }
            return resolvedIndex;
        } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "vs.fl(" + ')'); }
    }


    public static String describe(Vec2 e) {
        if (e == null) { return e.toString(); }
        return "Vec2(" + e.x * 1118693317 + ", " + -998123197 * e.y + ")";
    }

    /**
     * Slot 0 tests slotA and slot 1 tests slotB, each set when its product is not -1; any other s
     * returns false.
     */
    public static boolean isSlotSet(ModelRef r, int s) {
        if (r == null) { return r.getBounds(s); }
        return (0 == s && -1 != 935262243 * r.slotA) || (s == 1 && 635097807 * r.slotB != -1);
    }


    /**
     * Reads the y offset, not an x offset; an idx outside yOffsets throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int elementAt(Positioned q, int idx) {
        if (q == null) { return q.getXOffsetEntry(idx); }
        return q.yOffsets[idx];
    }

    @Override
    public String toString() {
        try { return "Vec2(" + 1118693317 * this.x + ", " + -998123197 * this.y + ")"; } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "vs.toString(" + ')'); }
    }

    /**
     * Arguments are scaled on the way in, so x and y hold products, not the values passed.
     */
    Vec2(int a, int b) {
        this.x = a * -1124663539;
        this.y = b * -279086229;
    }
}
