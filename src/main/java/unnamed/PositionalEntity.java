/*
 * Moves a tile's x and z by dx and dz, each kept in scaled form.
 */
package unnamed;

public interface PositionalEntity {

    static void offsetPosition(Tile2 tile, int dx, int dz) {
        if (tile == null) {
            tile.shiftXZ(dx, dx);
        }
        tile.x += dx * 181306571;
        tile.z += dz * -1193261087;
    }
}
