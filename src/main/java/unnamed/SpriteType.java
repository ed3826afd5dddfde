package unnamed;

/**
 * Kind of the sprite a world entity's definition names (opcode 23 of WorldEntityDefinition picks
 * it by id from IconLoader.spriteTypes); one kind, the default (id 0), is known.
 */
public enum SpriteType implements Indexed {
   DEFAULT(0);

   final int id;

   SpriteType(int id) {
      this.id = id;
   }

   @Override
   public int getId(int guard) {
      return this.id;
   }
}
