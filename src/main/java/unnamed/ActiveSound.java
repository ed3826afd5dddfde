package unnamed;

/**
 * A playing area sound (a loop or a one-shot) with the state of its volume fade: from startVolume
 * at startTime to targetVolume over duration along easing. Volume is 0..127 as the area-sound
 * preference, 127 playing the sample at full level.
 */
public class ActiveSound extends Sound {

   long startTime;
   int startVolume;
   int targetVolume;
   int duration;
   Easing easing;
   int areaVolume;

   ActiveSound(TileData sample, int rate, int volume) {
      super(sample, rate, volume << 8, 8192);
      this.areaVolume = volume;
      this.targetVolume = volume;
      this.startVolume = volume;
   }

   /**
    * A stream of the sample at ratePercent of its own speed (100 plays it as recorded).
    */
   static ActiveSound create(TileData sample, int ratePercent, int volume) {
      if (sample == null || sample.data == null || sample.data.length == 0) {
         return null;
      }
      int outputRate = SoundSystem.sampleRate * 1855473875;
      int rate = (int) ((long) sample.sampleRate * 256 * ratePercent / (100L * outputRate));
      return new ActiveSound(sample, Math.max(1, rate), volume);
   }

   int getVolume() {
      return this.areaVolume;
   }

   int getVolumeAlt() {
      return this.areaVolume;
   }

   int getVolumeAlt2() {
      return this.areaVolume;
   }

   void setVolumeValue(int volume) {
      this.areaVolume = volume;
      this.volume = volume << 8;
      super.targetVolume = this.volume;
   }

   void setVolumeAlt(int volume) {
      this.setVolumeValue(volume);
   }

   /**
    * Starts the fade clock at the current tick.
    */
   void start() {
      this.startTime = Clock.currentTick((short) 0);
      this.startVolume = this.areaVolume;
   }
}
