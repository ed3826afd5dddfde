package unnamed;

/**
 * The frames of one group of the frame archive. Every frame file starts with the id of the
 * skeleton (a ModelData from the base archive) that its transforms act on.
 */
public class FrameGroup {

   /**
    * Frames by file id; null where the group lists no file.
    */
   AnimationFrames[] frames;

   /**
    * Decodes the frame files (by file id, null where the group lists none), loading each skeleton
    * once from baseArchive.
    */
   FrameGroup(Adapter baseArchive, byte[][] files) {
      this.frames = new AnimationFrames[files.length];
      NodeHashTable3 skeletons = new NodeHashTable3(16);
      for (int fileId = 0; fileId < files.length; fileId++) {
         byte[] data = files[fileId];
         if (data == null)
            continue;
         int skeletonId = (data[0] & 0xff) << 8 | data[1] & 0xff;
         SkeletonNode skeleton = (SkeletonNode) skeletons.getEntry(skeletonId);
         if (skeleton == null) {
            skeleton = new SkeletonNode(new ModelData(skeletonId, baseArchive.getFile(skeletonId, 0, 0)));
            skeletons.putNode(skeleton, skeletonId);
         }
         this.frames[fileId] = new AnimationFrames(data, skeleton.skeleton);
      }
   }

   /**
    * The group from the cache of decoded groups, or null while its files are not in memory.
    */
   static FrameGroup forId(int groupId) {
      return RunLayout.getFrameGroup(groupId);
   }

   /**
    * True when the frame changes the alpha of some faces.
    */
   boolean isTransparent(int frame) {
      return this.frames[frame].transparent;
   }

   static boolean isTransparentFrame(FrameGroup group, int frame, int guard) {
      return group.frames[frame].transparent;
   }

   /**
    * One skeleton while a group is decoded, keyed by its id.
    */
   static final class SkeletonNode extends LinkedNode2 {
      final ModelData skeleton;

      SkeletonNode(ModelData skeleton) {
         this.skeleton = skeleton;
      }
   }
}
