package unnamed;

/**
 * Looks up the kind of a curve track by id.
 */
public class TypeLookup {

   /**
    * The kind with id, or null when none has it.
    */
   static ConfigType forId(int id, int guard) {
      return (ConfigType) EnumHelper.findById(CurveTrack.getDefaultTypes((byte) 0), id, guard);
   }
}
