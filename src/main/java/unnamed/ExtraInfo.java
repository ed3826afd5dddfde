package unnamed;

/**
 * The NPC model overrides under the name the model builders and the entity setters take; all of
 * it is in NpcInfo.
 */
public class ExtraInfo extends NpcInfo {

   public ExtraInfo(long uid, int[] models, short[] recolorTo, short[] textureTo, boolean replaceAll) {
      super(uid, models, recolorTo, textureTo, replaceAll);
   }
}
