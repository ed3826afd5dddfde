package unnamed;

/**
 * The outgoing packet under the name that most senders use; see {@link OutgoingMessage}.
 */
public class Packet extends OutgoingMessage {

   /**
    * Eased camera value that the object-definition code moves towards its target (a static kept
    * under this name); read times 2139837713, written times 1436171249.
    */
   static int valueB;

   Packet(PacketType type, IsaacCipher cipher) {
      super(type, cipher);
   }

   /**
    * Value of a curve outside its keyframes, carried on along the tangent of the end key: before the
    * first key (start) the slope of its out handle, after the last key the slope of its in handle.
    * A handle of zero width gives a flat line.
    */
   static float extrapolate(CurveTrack curve, float position, boolean start, int guard) {
      Keyframe key = start ? curve.keyframes[0] : curve.keyframes[curve.getKeyframeCount((byte) 58) - 1];
      float dx = start ? key.weight : key.inTangent;
      float dy = start ? key.weightOut : key.outTangent;
      float slope = dx != 0.0F ? dy / dx : 0.0F;
      return key.startValue + (position - 860707437 * key.time) * slope;
   }
}
