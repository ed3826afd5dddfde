package unnamed;

/**
 * The name TextTable and its rule nodes (GcLoadTracker, StructLoader) give a text slot: a Label,
 * the table it belongs to and its label text (null when empty).
 */
public class NamedNode extends Label {

   NamedNode(TextTable owner, String label) {
      super(owner, label);
   }
}
