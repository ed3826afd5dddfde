package unnamed;

/**
 * A table of int values by index.
 */
public class ValueTable {

   final int[] values;

   public ValueTable(int[] values) {
      this.values = values;
   }
}
