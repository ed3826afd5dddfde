package unnamed;

/**
 * Decoding tables for up to 6 groups of 258 symbols, plus fixed-size byte buffers. Every array is
 * allocated once in the constructor and sized from the final limits below.
 */
final public class Bzip2Decoder {
    int bufferPos;
    final int bufferSize = 4096;
    int[] tableCounts;
    final int alphaSize;
    final int maxGroups;
    final int maxIterations;
    final int blockSizeMax;
    byte[] blockBuffer;
    byte[] tempBuffer;
    byte[] outputBuffer;
    int blockLength;
    int origPointer;
    int numInUse;
    int currentState;
    static int[] crcTable;
    int[] cumulativeFreq;
    byte lastByte;
    int bitBuffer;
    int bitCount;
    int nextSym;
    int runLength;
    int selectorCount;
    final int groupSize = 16;
    int blockRandomised;
    int[] seqToUnseq;
    byte[] selectors;
    int groupPos;
    int endOfBlock;
    int[][] limit;
    boolean[] inUseGroups;
    boolean[] inUse;
    byte[] mtfBuffer;
    int currentBlock;
    byte[][] lens;
    int[][] base;
    int lastStatus;
    int[][] perm;
    int[] minLens;
    byte[] output;
    public static final int MAX_LEN_LIMIT = 51;

    /**
     * A non-null resource is pushed onto the shared ResourceHeader.releaseQueue rather than
     * released on the spot.
     */
    public static void closeResource(ResourceHeader resource) {
        if (resource == null) {
            resource.release();
        } else {
            ResourceHeader.releaseQueue.push(resource);
        }

    }

    /**
     * Samples the curve at position. A null curve, or one with no keyframes, yields 0. Positions
     * before the first key or after the last key either hold that key's value (CONSTANT envelope)
     * or are extrapolated. A flagged curve always yields its first key's value. Whenever guard
     * equals 1676975448, the method throws IllegalStateException at whichever branch it reaches.
     */
    static float sampleCurve(CurveTrack curve, float position, int guard) {
        try {
            if (null != curve) {
                if (curve.getKeyframeCount((byte) 92) == 0) {
                    if (guard == 1676975448) {
                        throw new IllegalStateException();
                    }

                    return 0.0F;
                }

                // Keyframe times are compared only after the same multiplication by 860707437 that
                // is used everywhere in this method. Keep new comparisons in that form.
                if (position < 860707437 * curve.keyframes[0].time) {
                    if (guard == 1676975448) {
                        throw new IllegalStateException();
                    }

                    return VectorFactory.CONSTANT == curve.startEnvelope ? curve.keyframes[0].startValue : Packet.extrapolate(curve, position, true, -1624506129);
                }

                if (position > curve.keyframes[curve.getKeyframeCount((byte) 91) - 1].time * 860707437) {
                    if (guard == 1676975448) {
                        throw new IllegalStateException();
                    }

                    return VectorFactory.CONSTANT == curve.endEnvelope ? curve.keyframes[curve.getKeyframeCount((byte) 58) - 1].startValue : Packet.extrapolate(curve, position, false, -1624506129);
                }

                if (curve.flagged) {
                    if (guard == 1676975448) {
                        throw new IllegalStateException();
                    }

                    return curve.keyframes[0].startValue;
                }

                // A null key falls through to the final return of 0.
                Keyframe key = curve.getKeyframeAt(position, 730229139);
                int flatStart = 0;
                int flatEnd = 0;
                if (key != null) {
                    // Classifies the segment. Both weights 0 makes it flat (hold the key's value).
                    // Both weights Float.MAX_VALUE makes it a step. Having no next key is also
                    // treated as flat.
                    l1:
                    {
                        if (0.0F == key.weight) {
                            if (guard == 1676975448) {
                                throw new IllegalStateException();
                            }

                            if (0.0F == key.weightOut) {
                                if (guard == 1676975448) {
                                    throw new IllegalStateException();
                                }

                                flatStart = 1;
                                break l1;
                            }
                        }

                        if (key.weight == Float.MAX_VALUE) {
                            if (guard == 1676975448) {
                                throw new IllegalStateException();
                            }

                            if (Float.MAX_VALUE == key.weightOut) {
                                if (guard == 1676975448) {
                                    throw new IllegalStateException();
                                }

                                flatEnd = 1;
                                break l1;
                            }
                        }

                        if (null != key.next) {
                            if (guard == 1676975448) {
                                throw new IllegalStateException();
                            }

                            // Coefficients are rebuilt only while curve.interpolated is set, then
                            // the flag is cleared. Later calls reuse the stored values.
                            if (curve.interpolated) {
                                if (guard == 1676975448) {
                                    throw new IllegalStateException();
                                }

                                float x0 = key.time * 860707437;
                                float y0 = key.startValue;
                                // Bezier handles sit one third of the tangent along the segment.
                                // For example, x0 = 0 with weight 3 gives c1x = 1.
                                float c1x = x0 + 0.33333334F * key.weight;
                                float c1y = y0 + key.weightOut * 0.33333334F;
                                float x1 = 860707437 * key.next.time;
                                float y1 = key.next.startValue;
                                float c2x = x1 - 0.33333334F * key.next.inTangent;
                                float c2y = y1 - 0.33333334F * key.next.outTangent;
                                if (curve.cursorChanged) {
                                    if (guard == 1676975448) {
                                        throw new IllegalStateException();
                                    }

                                    Location3Helper.setBezierCurve(curve, x0, c1x, c2x, x1, y0, c1y, c2y, y1, (byte) 119);
                                } else if (curve == null) {
                                    if (guard == 1676975448) {
                                        throw new IllegalStateException();
                                    }
                                } else {
                                    // Cubic coefficients from the segment's end points and tangent slopes
                                    curve.highValueCopy = x0;
                                    float dx = x1 - x0;
                                    float dy = y1 - y0;
                                    float dc1 = c1x - x0;
                                    float slope0 = 0.0F;
                                    float slope1 = 0.0F;
                                    // A zero-width handle leaves its slope at 0 instead of
                                    // dividing by zero.
                                    if (dc1 != 0.0F) {
                                        if (guard == 1676975448) {
                                            throw new IllegalStateException();
                                        }

                                        slope0 = (c1y - y0) / dc1;
                                    }

                                    float dc2 = x1 - c2x;
                                    if (dc2 != 0.0F) {
                                        if (guard == 1676975448) {
                                            throw new IllegalStateException();
                                        }

                                        slope1 = (y1 - c2y) / dc2;
                                    }

                                    // Hermite cubic y0 + s0*t + lowClamp*t^2 + scaleHint*t^3 over
                                    // width dx. For example, the points (0,0) and (1,1) with both
                                    // slopes 1 give scaleHint = 0, lowClamp = 0 and minHint = 1,
                                    // so y = t.
                                    float a = 1.0F / (dx * dx);
                                    float s0dx = slope0 * dx;
                                    float s1dx = slope1 * dx;
                                    curve.scaleHint = a * (s0dx + s1dx - dy - dy) / dx;
                                    curve.lowClamp = (dy + dy + dy - s0dx - s0dx - s1dx) * a;
                                    curve.minHint = slope0;
                                    curve.lowValueCopy = y0;
                                }

                                curve.interpolated = false;
                            }
                        } else {
                            flatStart = 1;
                        }
                    }

                    if (flatStart != 0) {
                        return key.startValue;
                    }

                    // Step segment. It returns the next key's value anywhere past key.time, and
                    // the key's own value exactly at key.time or when there is no next key.
                    if (flatEnd != 0) {
                        if (guard == 1676975448) {
                            throw new IllegalStateException();
                        }

                        if (position != 860707437 * key.time) {
                            if (guard == 1676975448) {
                                throw new IllegalStateException();
                            }

                            if (key.next != null) {
                                return key.next.startValue;
                            }

                            if (guard == 1676975448) {
                                throw new IllegalStateException();
                            }
                        }

                        return key.startValue;
                    }

                    // Bezier-mode curves are evaluated by TextCursorMode instead of the stored
                    // cubic.
                    if (curve.cursorChanged) {
                        return TextCursorMode.evaluateBezier(curve, position, -1769700551);
                    }

                    float result;
                    if (curve == null) {
                        if (guard == 1676975448) {
                            throw new IllegalStateException();
                        }

                        result = 0.0F;
                    } else {
                        // t is measured from the segment start saved in highValueCopy, and the
                        // cubic is evaluated in Horner form.
                        float t = position - curve.highValueCopy;
                        result = curve.lowValueCopy + t * (curve.minHint + (t * curve.scaleHint + curve.lowClamp) * t);
                    }

                    return result;
                }

                return 0.0F;
            }

            if (guard == 1676975448) {
                throw new IllegalStateException();
            }

            return 0.0F;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    new StringBuilder().append("wl.aq(").append(')').toString());
        }
    }

    /**
     * lens, base, limit and perm are maxGroups x alphaSize (6 x 258). cumulativeFreq has one slot
     * more than the 256 byte values.
     */
    Bzip2Decoder() {
        this.alphaSize = 258;
        this.maxGroups = 6;
        this.maxIterations = 50;
        this.blockSizeMax = 18002;
        this.blockBuffer = new byte[18002];
        this.tempBuffer = new byte[18002];
        this.numInUse = 0;
        this.currentState = 0;
        this.seqToUnseq = new int[256];
        this.cumulativeFreq = new int[257];
        this.inUse = new boolean[256];
        this.inUseGroups = new boolean[16];
        this.selectors = new byte[256];
        this.mtfBuffer = new byte[4096];
        this.tableCounts = new int[16];
        this.lens = new byte[6][258];
        this.base = new int[6][258];
        this.limit = new int[6][258];
        this.perm = new int[6][258];
        this.minLens = new int[6];
    }
}
