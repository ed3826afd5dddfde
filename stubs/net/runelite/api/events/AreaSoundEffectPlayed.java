// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

/**
 * Posted when a sound that is heard around a scene position is queued. The client fills
 * in the sound after construction; consuming the event takes the sound off the queue.
 */
public final class AreaSoundEffectPlayed {
   private final Object source;
   private int soundId;
   private int sceneX;
   private int sceneY;
   private int range;
   private int delay;
   private boolean consumed;

   public AreaSoundEffectPlayed(Object source) {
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

   /** Scene x of the sound. */
   public int getSceneX() {
      return sceneX;
   }

   public void setSceneX(int sceneX) {
      this.sceneX = sceneX;
   }

   /** Scene y of the sound. */
   public int getSceneY() {
      return sceneY;
   }

   public void setSceneY(int sceneY) {
      this.sceneY = sceneY;
   }

   /** How far the sound is heard. */
   public int getRange() {
      return range;
   }

   public void setRange(int range) {
      this.range = range;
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
      return "AreaSoundEffectPlayed(" + "source=" + source + ", " + "soundId=" + soundId + ", " + "sceneX=" + sceneX + ", " + "sceneY=" + sceneY + ", " + "range=" + range + ", " + "delay=" + delay + ", " + "consumed=" + consumed + ")";
   }
}
