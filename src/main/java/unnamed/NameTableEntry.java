package unnamed;

/**
 * An entry of a NameTable with its own copy of the table's names.
 */
public class NameTableEntry {
   String[] names;
}
