package unnamed;

/**
 * One text slot of a TextTable: the table it belongs to and its label text.
 */
public class NamedNode {

   final TextTable owner;
   final String label;

   NamedNode(TextTable owner, String label) {
      this.owner = owner;
      this.label = label;
   }
}
