/*
 * Holds one control point of a CurveTrack, read from a packet as a short time followed by five
 * floats and chained to its successor by the track's readers.
 */
package unnamed;

public class Keyframe {
    float inTangent = Float.MAX_VALUE;
    int time;
    float startValue;
    Keyframe next;
    float weightOut = Float.MAX_VALUE;
    float weight = Float.MAX_VALUE;
    float outTangent = Float.MAX_VALUE;
    static final int NODE_SIZE = 8;

    Keyframe() {
    }

    /**
     * The buffer order is fixed: time, start value, in tangent, out tangent, weight, out weight.
     * The time is stored multiplied, and the four MAX_VALUE fields keep that value until they are
     * read.
     */
    void readFrom(PacketBuffer2 buffer, int dummyA, int dummyB) {
        try {
            this.time = buffer.readShort(1796519422) * -1181434011;
            this.startValue = buffer.readFloat(27674235);
            this.inTangent = buffer.readFloat(673463109);
            this.outTangent = buffer.readFloat(708436336);
            this.weight = buffer.readFloat(523551790);
            this.weightOut = buffer.readFloat(-2006600796);
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "ra.aq(" + ')');
        }
    }
}
