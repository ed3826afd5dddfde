package unnamed;

/**
 * Spawns the graphics effect a zone packet (OBJ_SOUND) places on a tile of the current area: an
 * AnimatedObject at the tile, raised by height above the ground and started delay cycles from now,
 * as the OBJ_MODEL packet places one.
 */
public class EffectSpawner {

   EffectSpawner() {
   }

   static void spawn(int level, int x, int y, int id, int height, int delay, int guard) {
      Scene scene = GameContext.current;
      int localX = Coordinate.fromTile(x, (byte) -53);
      int localY = Coordinate.fromTile(y, (byte) -15);
      int z = ClientStateReader.getWorldViewOffset((PathInfo) scene, localX, localY, level, (byte) -44) - height;
      scene.objects.add(new AnimatedObject(scene, id, level, localX, localY, z, delay, client.cycle * -41736171));
   }
}
