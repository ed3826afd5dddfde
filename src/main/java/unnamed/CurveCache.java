package unnamed;

/**
 * The curve tracks of one skeletal animation, by bone and by the curve source each track drives.
 * decode reads the track list of the animation and hands each track to a CurveLoadTask, which
 * bakes it and files it in primaryTracks or secondaryTracks.
 *
 * <p>This project's own layout of the track list (big-endian): frame count (u16), flags (u8, bit 0:
 * the animation has transparent faces), bone count (u16), track count (u16); then per track its
 * table (u8, 0 primary, otherwise secondary), its bone (u16), its CurveSource id (u8) and its
 * keyframes as CurveTrack.readKeyframeList reads them. Sources 1 to 3 turn the bone about x, y and
 * z (radians), sources 4 to 6 move it along x, y and z.
 */
public class CurveCache {

   /** Tracks by bone, then by CurveSource id. */
   CurveTrack[][] primaryTracks;
   CurveTrack[][] secondaryTracks;
   /** The format version the tracks were decoded with; stored encoded. */
   int plane;
   /** Number of frames the animation runs. */
   int frameCount;
   /** True when the posed model has transparent faces. */
   boolean transparent;

   /**
    * Reads the track list (see the class comment) and bakes every track on the calling thread.
    */
   void decode(PacketBuffer2 buffer, int version, int guard) {
      this.plane = version * -1425107243;
      this.frameCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.transparent = (PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) & 1) != 0;
      int boneCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.primaryTracks = new CurveTrack[boneCount][CurveSource.TYPE_16.getId(0) + 1];
      this.secondaryTracks = new CurveTrack[boneCount][CurveSource.TYPE_16.getId(0) + 1];
      int trackCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      CurveLoadTask[] jobs = new CurveLoadTask[trackCount];
      for (int i = 0; i < trackCount; ++i) {
         CurveType kind = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) == 0 ? CurveType.PRIMARY : CurveType.SECONDARY;
         int bone = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
         CurveSource source = CurveSource.fromValue(PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663));
         CurveTrack track = new CurveTrack();
         track.readKeyframeList(buffer, 0);
         jobs[i] = new CurveLoadTask(this, track, kind, source, bone);
      }
      new CurveLoadRangeTask(this, 0, jobs.length, jobs).call();
   }

   /** The format version, decoded. */
   int getViewCode(int guard) {
      return this.plane * 2107634301;
   }

   /**
    * Poses bone (the bone at boneIndex of the skeleton) for frame: the primary tracks of sources 1
    * to 3 turn it, those of sources 4 to 6 move it. A bone without tracks keeps its pose.
    */
   void drawEntry(DrawOrder order, int frame, ModelSet bone, int boneIndex, int version) {
      if (boneIndex >= this.primaryTracks.length) {
         return;
      }
      CurveTrack[] tracks = this.primaryTracks[boneIndex];
      boolean posed = false;
      for (CurveTrack track : tracks) {
         posed |= track != null;
      }
      if (!posed) {
         return;
      }
      TrsParams pose = new TrsParams();
      pose.rotateX(sample(tracks, CurveSource.TYPE_1, frame), (byte) 0);
      pose.rotateY(sample(tracks, CurveSource.TYPE_2, frame), 0);
      pose.rotateZ(sample(tracks, CurveSource.TYPE_3, frame), 0);
      pose.translate(sample(tracks, CurveSource.TYPE_4, frame), sample(tracks, CurveSource.TYPE_5, frame), sample(tracks, CurveSource.TYPE_6, frame), 0);
      Mat4 model = new Mat4();
      model.setFromTrsDirect(pose);
      bone.setModel(model);
   }

   /** The value of the track of source at frame, 0 without one. */
   static float sample(CurveTrack[] tracks, CurveSource source, int frame) {
      CurveTrack track = tracks[source.getId(0)];
      return track == null ? 0.0F : CurveTrack.sampleAt(track, frame);
   }

   /**
    * Gives an NPC the turn speed of its new definition (the definition's value of opcode 103,
    * which it keeps as contrast: read * -212600537, default 32). turnSpeed is stored encoded (reads
    * * 571563593, writes * 196932601); a definition with 0 does not turn.
    */
   static void applyTurnSpeed(SceneEntity entity, int guard) {
      entity.turnSpeed = entity.definition.contrast * -212600537 * 196932601;
   }
}
