package unnamed;

/**
 * Kind of a curve track, as its first byte names it; one kind (id 0) is known.
 */
public enum ConfigType implements Indexed {
   DEFAULT(0);

   final int id;

   ConfigType(int id) {
      this.id = id;
   }

   @Override
   public int getId(int guard) {
      return this.id;
   }
}
