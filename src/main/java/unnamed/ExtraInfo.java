package unnamed;

/**
 * Per-NPC model overrides that an NPC update block attaches (see Phase): the model ids that
 * replace the definition's, the colours and textures that replace its recolour and retexture
 * targets, and whether the overrides replace the whole model. uid is the key the block drew, so
 * that model caches tell two override sets apart. The NPC model builders and the entity setters
 * take it under this name; the blocks make it as NpcInfo.
 */
public class ExtraInfo {

   final long uid;
   final int[] models;
   final short[] recolorTo;
   final short[] textureTo;
   final boolean replaceAll;

   public ExtraInfo(long uid, int[] models, short[] recolorTo, short[] textureTo, boolean replaceAll) {
      this.uid = uid;
      this.models = models;
      this.recolorTo = recolorTo;
      this.textureTo = textureTo;
      this.replaceAll = replaceAll;
   }
}
