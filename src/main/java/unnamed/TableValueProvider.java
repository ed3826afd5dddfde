package unnamed;

/**
 * ValueProvider over a ValueTable: the value at an index is the table's entry there.
 */
public class TableValueProvider implements ValueProvider {

   final ValueTable table;

   TableValueProvider(ValueTable table) {
      this.table = table;
   }

   @Override
   public int valueAt(int index, int guard) {
      return this.table.values[index];
   }
}
