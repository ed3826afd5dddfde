package unnamed;

/**
 * What other players may do to a player of this type through the menu: attack options and use
 * options (on players, items, ground items and NPCs).
 */
public class OptionType {

   /** A type without limits. */
   static final OptionType UNRESTRICTED = new OptionType(true, true);

   final boolean allowsAttack;
   final boolean allowsUse;

   OptionType(boolean allowsAttack, boolean allowsUse) {
      this.allowsAttack = allowsAttack;
      this.allowsUse = allowsUse;
   }
}
