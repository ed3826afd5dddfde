package unnamed;

/**
 * The interpreter's second "active component" slot: component ops without the dot flag work on
 * it (the first slot is StringHash.currentElement).
 */
public class ElementHolder {
   public static Element cachedElement;

   ElementHolder() {
   }
}
