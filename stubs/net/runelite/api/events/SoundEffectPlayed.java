// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

/**
 * Posted when a sound that is heard everywhere is queued. The client fills in the sound after
 * construction; consuming the event takes the sound off the queue.
 */
public final class SoundEffectPlayed {
   private final Object source;
   private int soundId;
   private int delay;
   private boolean consumed;

   public SoundEffectPlayed(Object source) {
      this.source = source;
   }

   /** What the client hands in as the sound's source. */
   public Object getSource() {
      return source;
   }

   public int getSoundId() {
      return soundId;
   }

   public void setSoundId(int soundId) {
      this.soundId = soundId;
   }

   public int getDelay() {
      return delay;
   }

   public void setDelay(int delay) {
      this.delay = delay;
   }

   /** Tells the client to skip what it would do next with this event. */
   public void consume() {
      this.consumed = true;
   }

   public boolean isConsumed() {
      return consumed;
   }

   @Override
   public String toString() {
      return "SoundEffectPlayed(" + "source=" + source + ", " + "soundId=" + soundId + ", " + "delay=" + delay + ", " + "consumed=" + consumed + ")";
   }
}
