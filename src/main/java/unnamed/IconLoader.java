package unnamed;

/**
 * The sprite kinds a world-entity definition may name, for the lookup by id.
 */
public final class IconLoader {

   static SpriteType[] spriteTypes(byte guard) {
      return SpriteType.values();
   }
}
