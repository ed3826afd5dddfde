package unnamed;

/**
 * Joins a dynamic loc table (StringTable) to the loc it changes in a scene.
 */
public class TransformFactory {

   /**
    * Keys table by the loc it changes: the tag of the loc now in the table's layer (enabledFlags)
    * on its level (width) and tile (originX, nameCount) of scene, without its flag bit
    * (PathInfo.encodeKey, the key of the scene's ops table); 0 while no loc stands there.
    */
   static void attachTable(Scene scene, StringTable table, int guard) {
      Context context = scene.context;
      int plane = table.width * 1498803255;
      int x = table.originX * -1851770009;
      int y = table.nameCount * -1540718645;
      int layer = table.enabledFlags * 1817906715;
      long tag = locTag(context, plane, x, y, layer);
      table.hash = tag == 0L ? 0L : PathInfo.encodeKey(tag);
   }

   /** The tag of the loc in layer (a StringTable's enabledFlags) on tile x, y of plane; 0 for none. */
   static long locTag(Context context, int plane, int x, int y, int layer) {
      long tag = 0L;
      if (layer == ObjType.WALL.id * 1863287387) {
         tag = Context.boundaryTag(context, plane, x, y);
      } else if (layer == ObjType.WALL_DECORATION.id * 1863287387) {
         WallSlot decoration = context.findWall(plane, x, y);
         tag = decoration == null ? 0L : decoration.hashValue * -7462052195964888183L;
      } else if (layer == ObjType.FLOOR_DECORATION.id * 1863287387) {
         tag = Context.objectTag(context, plane, x, y);
      } else if (layer == ObjType.OBJECT.id * 1863287387) {
         tag = context.decorationTag(plane, x, y);
      }
      return tag;
   }
}
