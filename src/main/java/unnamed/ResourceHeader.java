package unnamed;

/**
 * A sound emitter that follows an actor (its owner) and plays one stream. A world view keeps its
 * emitters in its request list (Scene.entries); queue, also named releaseQueue, holds emitters
 * whose release waits for the next flush (PacketHandler.flushQueue).
 */
public class ResourceHeader extends LinkedNode2 {
   /** Emitters waiting to be released; one list under both names. */
   static final LinkedList2 queue = new LinkedList2();
   static final LinkedList2 releaseQueue = queue;

   /** The actor the emitter follows, or null when it follows none. */
   Actor owner;
   /** The stream that plays, or null. */
   ActiveSound stream;

   /** Stops the stream and detaches the emitter from its owner. */
   void release() {
      if (this.stream != null) {
         SoundSystem.INSTANCE.release(this.stream);
         this.stream = null;
      }
      this.owner = null;
   }

   void release(short guard) {
      this.release();
   }

   void release(int guard) {
      this.release();
   }
}
