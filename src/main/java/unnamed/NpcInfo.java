package unnamed;

/** The NPC model overrides (ExtraInfo) under the name the NPC sync blocks make them with. */
public class NpcInfo extends ExtraInfo {

   public NpcInfo(long uid, int[] models, short[] recolorTo, short[] textureTo, boolean replaceAll) {
      super(uid, models, recolorTo, textureTo, replaceAll);
   }
}
