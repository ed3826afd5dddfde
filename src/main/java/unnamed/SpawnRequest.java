package unnamed;

/**
 * A projectile that a zone packet (OBJ_FLAG) fires: from a tile of the current area to a target
 * tile, between a start and an end cycle. The packet gives tiles and heights above the ground; the
 * projectile flies in scene units between the tile centres at those heights. The graphic id and the
 * packet's other values (the source and target entity, the slope and the start distance) are kept
 * as given.
 */
public class SpawnRequest extends Projectile {

   final int graphicId;
   final int sourceEntity;
   final int targetEntity;
   final int slope;
   final int startDistance;

   SpawnRequest(int level, int x, int y, int startHeight, int sourceEntity, int targetX, int targetY, int targetPlane, int endHeight, int targetEntity,
         int graphicId, int startCycle, int endCycle, int slope, int startDistance) {
      super(level, toLocal(x, true), toLocal(y, false), heightAt(toLocal(x, true), toLocal(y, false), level) - startHeight,
            toLocal(targetX, true), toLocal(targetY, false), heightAt(toLocal(targetX, true), toLocal(targetY, false), targetPlane) - endHeight,
            startCycle, endCycle);
      this.graphicId = graphicId;
      this.sourceEntity = sourceEntity;
      this.targetEntity = targetEntity;
      this.slope = slope;
      this.startDistance = startDistance;
   }

   /** The scene-unit centre of a world tile of the current area. */
   private static int toLocal(int tile, boolean isX) {
      Scene scene = GameContext.current;
      int base = isX ? scene.baseX * 1129685275 : scene.baseY * -1011578259;
      return Coordinate.fromTile(tile - base, (byte) 0);
   }

   /** The ground height at a scene-unit point, 0 outside the area. */
   private static int heightAt(int localX, int localY, int plane) {
      return ClientStateReader.getWorldViewOffset((PathInfo) GameContext.current, localX, localY, plane, (byte) -44);
   }
}
