package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of names whose entries each keep their own copy of the names.
 */
public class NameTable {
   String[] names;
   /** Holds only NameTableEntry objects, indexed by position. */
   final List entries = new ArrayList();

   /** Takes the names as the table's own and gives each entry a copy. */
   void setNames(String[] names) {
      this.names = names;
      ClientStateReader.applyNameTable(this, names);
   }
}
