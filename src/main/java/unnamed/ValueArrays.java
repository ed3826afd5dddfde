package unnamed;

/**
 * The checks a script op runs on a ValueArray before it reads or changes it.
 */
public class ValueArrays {

   /**
    * The array must exist, be of kind when kind is given, and be resizable when checkResizable is
    * set; otherwise a RuntimeException is thrown. The same check as MapRegion.validateState (same
    * guard), which this hands on to.
    */
   static void validateState(ValueArray values, ArrayKind kind, boolean checkResizable, int guard) {
      MapRegion.validateState(values, kind, checkResizable, guard);
   }

   /**
    * An array an op changes in place (inserting into it) must be a resizable, script-owned one.
    */
   static void prepare(ValueArray target, byte guard) {
      validateState(target, null, true, -1113369271);
   }
}
