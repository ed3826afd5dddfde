package unnamed;

/**
 * The scene layer a location shape goes to, numbered as the second argument of the Mode shape
 * constants: 0 for the wall shapes 0 to 3, 1 for the wall decorations 4 to 8, 2 for the objects
 * 9 to 21 (game object slots) and 3 for shape 22 (the ground decoration).
 *
 * Encoded field (read / write): id * 1863287387 / * 2034097619.
 */
public class ObjType {

   static final ObjType WALL = new ObjType(0);
   static final ObjType WALL_DECORATION = new ObjType(1);
   static final ObjType FLOOR_DECORATION = new ObjType(2);
   static final ObjType OBJECT = new ObjType(3);

   final int id;

   ObjType(int id) {
      this.id = id * 2034097619;
   }
}
