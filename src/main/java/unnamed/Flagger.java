package unnamed;

import net.runelite.api.SceneTilePaint;

/**
 * The flat ground of a tile: one colour over the whole tile.
 */
public class Flagger implements SceneTilePaint {
   /** The RGB colour of the tile. */
   public int rgb;
}
