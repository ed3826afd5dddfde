package unnamed;

/**
 * Value that the server gives a range of an interface component's child slots (their flags, for
 * example). Nodes sit in SceneController.entityTable under the component's hash; nodes of one
 * component are chained through nextRange, and a slot takes the value of the first node whose
 * range holds it.
 */
public class RangeNode extends LinkedNode2 {

   /** First slot of the range, inclusive. Stored encoded: read as rangeStart * -5089317. */
   int rangeStart;

   /** Last slot of the range, inclusive. Stored encoded: read as rangeEnd * 2008996379. */
   int rangeEnd;

   /** Next range of the same component, or null. */
   RangeNode nextRange;

   /** The value that slots of this range take. */
   int value;

   public static int resolveValue(RangeNode node, byte guard) {
      return node.value;
   }

   /**
    * Bits 1 to 10 of the value (0 to 1023), as the callers take them from an element's default
    * when no range matches.
    */
   int resolveSpan(byte guard) {
      return this.value >> 1 & 1023;
   }
}
