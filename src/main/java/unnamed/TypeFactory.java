package unnamed;

/**
 * The attack-option priorities that client.optionPriority takes, as the NPC menu reads them;
 * and the list of map element styles.
 */
public class TypeFactory {
   /** Attack options are left out of the menu. */
   static final TypeFactory HIDDEN = new TypeFactory();
   /** Attack options always go below the other options. */
   static final TypeFactory ALWAYS_LOW = new TypeFactory();
   /** Attack options go below the others when the NPC's combat level is above the player's. */
   static final TypeFactory LOW_IF_STRONGER = new TypeFactory();

   TypeFactory() {
   }

   /**
    * Every map element style, for a lookup by id.
    */
   static ModeType[] modeTypes(int guard) {
      return new ModeType[] {ModeType.MODE_LOCKED, ModeType.MODE_SOLID, ModeType.MODE_TRANSPARENT};
   }
}
