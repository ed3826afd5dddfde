package unnamed;

import net.runelite.api.SceneTilePaint;

/**
 * The flat ground of a tile: one colour over the whole tile.
 */
public class Flagger implements SceneTilePaint {
   /** The RGB colour of the tile. */
   public int rgb;

   /** Records on a world entity of view whether it overlaps others (Actor2.overlapping). */
   static void flagActor(PathInfo view, Actor2 actor, boolean overlapping, byte guard) {
      actor.overlapping = overlapping;
   }
}
