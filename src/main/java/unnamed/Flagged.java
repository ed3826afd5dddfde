package unnamed;

/**
 * Script int-stack pointer under the name PlayerSync and NpcDefinition use. lastUpdate is
 * GeOffer.lastUpdate itself (a static inherited through this class; reads * 1086968845, steps of
 * 1067489989), so both names move one pointer.
 */
public class Flagged extends GeOffer {

   Flagged() {
   }
}
