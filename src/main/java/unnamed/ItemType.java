package unnamed;

/**
 * The three item types that ItemHelpers.getTypes lists, in order, with ids 0, 1 and 2.
 */
public enum ItemType implements Indexed {
   PRIMARY(0),
   SECONDARY(1),
   TERTIARY(2);

   final int id;

   ItemType(int id) {
      this.id = id;
   }

   @Override
   public int getId(int guard) {
      return this.id;
   }
}
