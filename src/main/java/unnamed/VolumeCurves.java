package unnamed;

/**
 * Eased volume of a sound fade, as AmbientSound.interpolateVolume computes it.
 */
public class VolumeCurves {

   static int interpolate(int current, int start, int target, Easing curve, long elapsed, int duration, byte guard) {
      return AmbientSound.interpolateVolume(current, start, target, curve, elapsed, duration);
   }
}
