/*
 * Abstract Node2 base that TileData extends; its static helpers set a SoundQueue's size to zero
 * and read a string param from an NpcDefinition's params.
 */
package unnamed;

public abstract class BaseHandle extends Node2 {

   int flags;

   public static void clearHandle(SoundQueue queue) {
      if (queue == null) {
         queue.isAtCapacity();
      }

      queue.size = 0;
   }

   public static String lookupName(NpcDefinition definition, int key, String defaultValue) {
      return ClanSettings.getStringParam(definition.params, key, defaultValue, 562407434);
   }

   BaseHandle() {
   }

}
