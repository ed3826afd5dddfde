package unnamed;

/**
 * One of the pooled queued sound effects of SoundQueue. The int fields hold the values in the
 * encoded form SoundQueue writes; copyFrom moves them across unchanged.
 */
public class SoundSlot {

   int tag;
   int soundId;
   int loops;
   int delay;
   int priority;
   /**
    * Scene x << 16, scene y << 8 and range, packed.
    */
   int packedArea;
   Object target;
   boolean flagged;

   public SoundSlot() {
   }

   void copyFrom(SoundSlot other, int guard) {
      this.tag = other.tag;
      this.soundId = other.soundId;
      this.loops = other.loops;
      this.delay = other.delay;
      this.priority = other.priority;
      this.packedArea = other.packedArea;
      this.target = other.target;
      this.flagged = other.flagged;
   }
}
