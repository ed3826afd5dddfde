package unnamed;

import java.util.Comparator;

/**
 * Orders the synth's queued sample loads (ObjectDefinitions entries) by their priority, lowest
 * first, so the preload task takes them in that order. Also holds two statics: the easing lookup
 * that loc definitions decode with, and the shared value valueA (read * -1129309427, write *
 * 1538272197) that ObjectDefinition.stepTowards moves.
 */
public class Codec implements Comparator<ObjectDefinitions> {

   static int valueA;

   @Override
   public int compare(ObjectDefinitions a, ObjectDefinitions b) {
      return Integer.compare(a.id * 2143577443, b.id * 2143577443);
   }

   /**
    * The easing with id (see Easing.fromId).
    */
   static Easing byId(int id, byte guard) {
      return Easing.fromId(id);
   }
}
