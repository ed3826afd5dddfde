/*
 * Decodes bzip2 block data into a caller's byte array, and also holds a resource-release helper
 * and a keyframe curve sampler. decompress points the shared instance's bit reader at the input
 * and its writer at the output, then calls decodeBlock until the end-of-stream magic. Each block
 * passes in order through the symbol map, selectors, Huffman tables, run and move-to-front
 * decoding, the inverse transform and the final run expansion, with put writing every byte.
 * Instance fields carry reader and writer positions between these calls, and blockLinks is a
 * single static work array.
 */
package unnamed;

final public class Bzip2Decoder {
    /**
     * Index of the next input byte readBits loads.
     */
    int bufferPos;
    final int bufferSize = 4096;
    int[] tableCounts;
    final int alphaSize;
    final int maxGroups;
    final int maxIterations;
    final int blockSizeMax;
    /**
     * blockBuffer holds the table chosen for each symbol group; tempBuffer holds the raw
     * move-to-front selector indexes it is decoded from.
     */
    byte[] blockBuffer;
    byte[] tempBuffer;
    /**
     * Destination array for put. groupPos is the write index and endOfBlock the exclusive limit;
     * decompress sets both.
     */
    byte[] outputBuffer;
    int blockLength;
    int origPointer;
    int numInUse;
    int currentState;
    static int[] crcTable;
    int[] cumulativeFreq;
    byte lastByte;
    /**
     * The low bitCount bits of bitBuffer are loaded but unread; bits above them are already
     * consumed and masked off on each read.
     */
    int bitBuffer;
    int bitCount;
    int nextSym;
    int runLength;
    int selectorCount;
    final int groupSize = 16;
    int blockRandomised;
    /**
     * Maps compact index k to the k-th byte value marked in inUse, in ascending order.
     */
    int[] seqToUnseq;
    byte[] selectors;
    int groupPos;
    int endOfBlock;
    int[][] limit;
    boolean[] inUseGroups;
    boolean[] inUse;
    byte[] mtfBuffer;
    int currentBlock;
    /**
     * One row per Huffman table: lens comes from the stream, and createDecodeTable builds base,
     * limit, perm and minLens from it.
     */
    byte[][] lens;
    int[][] base;
    int lastStatus;
    int[][] perm;
    int[] minLens;
    /**
     * Despite its name, this holds the compressed input that readBits reads; decompress sets it
     * and clears it afterwards.
     */
    byte[] output;
    public static final int MAX_LEN_LIMIT = 51;

    /**
     * A non-null header is appended to ResourceHeader.releaseQueue rather than released here.
     */
    public static void closeResource(ResourceHeader resource) {
        if (resource == null) {
            resource.release();
        } else {
            ResourceHeader.releaseQueue.addLast(resource);
        }

    }

    /**
     * Returns 0 for a null curve, for a curve with no keyframes, and when no keyframe is found at
     * position. Outside the keyframe range it returns that end's value when the envelope there is
     * CONSTANT and extrapolates otherwise. Inside the range, a flagged curve yields the first
     * keyframe's value. Several branches throw IllegalStateException when guard equals 1676975448.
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

                Keyframe key = curve.getKeyframeAt(position, 730229139);
                int flatStart = 0;
                int flatEnd = 0;
                if (key != null) {
                    l1:
                    {
                        // Weight and weightOut both zero make a stepped key: its own value holds
                        // for the whole segment.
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

                        // Both at Float.MAX_VALUE: the segment jumps at once, giving this key's
                        // value exactly at its time and the next key's value everywhere after it.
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

                            // Coefficients are rebuilt only while interpolated is set, and the
                            // flag is then cleared, so later calls reuse the stored segment until
                            // it is set again.
                            if (curve.interpolated) {
                                if (guard == 1676975448) {
                                    throw new IllegalStateException();
                                }

                                float x0 = key.time * 860707437;
                                float y0 = key.startValue;
                                // Each tangent becomes a Bezier control point one third of the way
                                // along the segment.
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

                                    LayoutUtil.setBezierCurve(curve, x0, c1x, c2x, x1, y0, c1y, c2y, y1, (byte) 119);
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
                                    // A zero horizontal handle leaves the slope at 0 instead of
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

                                    float a = 1.0F / (dx * dx);
                                    float s0dx = slope0 * dx;
                                    float s1dx = slope1 * dx;
                                    // With t measured from x0, the curve is y0 + slope0*t +
                                    // lowClamp*t^2 + scaleHint*t^3, meeting y1 with slope1 at t =
                                    // dx. Example: x0=0, x1=2, y0=0, y1=4 and both slopes 2 give
                                    // a=0.25, scaleHint=(4+4-8)*0.25/2=0 and
                                    // lowClamp=(12-4-4-4)*0.25=0, a straight line.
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

                    // Bezier-mode curves go to TextCursorMode.evaluateBezier instead of the stored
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
                        // Horner form of the stored cubic; in the example above, position 1 gives
                        // 0 + 1*(2 + (0+0)*1) = 2.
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
     * Shared decoder state; decompress holds its lock.
     */
    static final Bzip2Decoder shared = new Bzip2Decoder();
    /**
     * Block of the inverse transform: byte in the low 8 bits, link in the rest.
     */
    static int[] blockLinks;

    /**
     * Decompresses inLength bytes of bzip2 data (block headers without the file magic) starting at
     * inOffset of input into the first outLength bytes of output. Returns outLength.
     */
    public static int decompress(byte[] output, int outLength, byte[] input, int inLength, int inOffset) {
        // All decoding state, including the static blockLinks, is reused, so the whole decode runs
        // under this lock.
        synchronized (shared) {
            Bzip2Decoder d = shared;
            d.output = input;
            d.bufferPos = inOffset;
            d.bitBuffer = 0;
            d.bitCount = 0;
            d.outputBuffer = output;
            // groupPos is reset only here, so successive blocks land one after another in output.
            d.groupPos = 0;
            d.endOfBlock = outLength;
            while (d.decodeBlock()) {
            }
            // Dropping these references afterwards stops the shared decoder from keeping the
            // caller's arrays reachable.
            d.output = null;
            d.outputBuffer = null;
            return outLength;
        }
    }

    /**
     * Big-endian reader: whole bytes are appended until at least count bits are buffered, then the
     * top count of them are taken. Example: with nothing buffered, readBits(3) over 0xA5
     * (10100101) loads 8 bits, returns 101 = 5 and leaves 5 bits. Counts up to 24 keep the live
     * bits within 31.
     */
    int readBits(int count) {
        while (bitCount < count) {
            bitBuffer = bitBuffer << 8 | output[bufferPos++] & 0xff;
            bitCount += 8;
        }
        int value = bitBuffer >> (bitCount - count) & (1 << count) - 1;
        bitCount -= count;
        return value;
    }

    int readBit() {
        return readBits(1);
    }

    /**
     * Decodes one block into outputBuffer at groupPos. False at the end-of-stream marker.
     */
    boolean decodeBlock() {
        // The 48-bit magic is read as two 24-bit halves. The end-of-stream magic ends decompress's
        // loop; anything other than the block-start magic throws.
        int magicHigh = readBits(24);
        int magicLow = readBits(24);
        if (magicHigh == 0x177245 && magicLow == 0x385090)
            return false;
        if (magicHigh != 0x314159 || magicLow != 0x265359)
            throw new RuntimeException("");
        // These 32 bits, the block CRC in the bzip2 format, are read and discarded.
        readBits(16);
        readBits(16);
        blockRandomised = readBit();
        if (blockRandomised != 0)
            throw new RuntimeException("");
        // Row of the original data among the sorted rotations; it is checked against the block
        // length once that is known.
        origPointer = readBits(24);
        // symbol map: which of the 256 byte values occur
        for (int i = 0; i < 16; i++)
            inUseGroups[i] = readBit() == 1;
        for (int i = 0; i < 256; i++)
            inUse[i] = false;
        for (int i = 0; i < 16; i++)
            if (inUseGroups[i])
                for (int j = 0; j < 16; j++)
                    if (readBit() == 1)
                        inUse[i * 16 + j] = true;
        numInUse = 0;
        for (int i = 0; i < 256; i++)
            if (inUse[i])
                seqToUnseq[numInUse++] = i;
        // The two run symbols, move-to-front positions 1 to numInUse - 1 and end-of-block make
        // numInUse + 2 symbols.
        int symbols = numInUse + 2;
        int groups = readBits(3);
        selectorCount = readBits(15);
        if (groups < 2 || groups > maxGroups || selectorCount < 1 || selectorCount > blockSizeMax)
            throw new RuntimeException("");
        // Each selector is unary-coded as the count of 1 bits before a 0.
        for (int i = 0; i < selectorCount; i++) {
            int j = 0;
            while (readBit() == 1)
                j++;
            tempBuffer[i] = (byte) j;
        }
        byte[] order = new byte[groups];
        for (int i = 0; i < groups; i++)
            order[i] = (byte) i;
        // Selectors are move-to-front coded over the table numbers. Example: order [0,1,2] and
        // index 2 yield table 2 and order [2,0,1]. An index at or beyond groups runs off order
        // with an array index exception.
        for (int i = 0; i < selectorCount; i++) {
            int v = tempBuffer[i];
            byte tmp = order[v];
            for (; v > 0; v--)
                order[v] = order[v - 1];
            order[0] = tmp;
            blockBuffer[i] = tmp;
        }
        // code lengths, stored as differences
        for (int t = 0; t < groups; t++) {
            // Lengths carry over from the previous symbol. A 1 then 0 adds one, a 1 then 1
            // subtracts one, and a lone 0 ends the symbol, so 5 with bits 10 11 0 stays 5. A
            // length outside 1..20 throws.
            int length = readBits(5);
            for (int i = 0; i < symbols; i++) {
                while (true) {
                    if (length < 1 || length > 20)
                        throw new RuntimeException("");
                    if (readBit() == 0)
                        break;
                    length += readBit() == 0 ? 1 : -1;
                }
                lens[t][i] = (byte) length;
            }
        }
        for (int t = 0; t < groups; t++)
            createDecodeTable(t, symbols);
        // Huffman and move-to-front decoding
        int endOfBlockSymbol = numInUse + 1;
        for (int i = 0; i < 256; i++) {
            cumulativeFreq[i] = 0;
            mtfBuffer[i] = (byte) i;
        }
        // Allocated on first use and then reused; 900000 entries hold the largest bzip2 block.
        if (blockLinks == null)
            blockLinks = new int[900000];
        int count = 0;
        int group = -1;
        int left = 0;
        int table = 0;
        int symbol;
        int run = 0;
        int runWeight = 1;
        while (true) {
            // A new selector, and so a new table, is taken every maxIterations symbols; running
            // past selectorCount throws.
            if (left == 0) {
                group++;
                if (group >= selectorCount)
                    throw new RuntimeException("");
                left = maxIterations;
                table = blockBuffer[group];
            }
            left--;
            // Canonical decoding starts at the table's shortest length and appends bits while the
            // code exceeds that length's last code; base then turns the code into a perm index.
            int codeLength = minLens[table];
            int code = readBits(codeLength);
            while (code > limit[table][codeLength]) {
                codeLength++;
                if (codeLength > 20)
                    throw new RuntimeException("");
                code = code << 1 | readBit();
            }
            symbol = perm[table][code - base[table][codeLength]];
            // Symbols 0 and 1 spell a run length in bijective base 2, each adding (symbol + 1)
            // times a doubling weight. Example: 0 then 1 gives 1*1 + 2*2 = 5 copies.
            if (symbol == 0 || symbol == 1) {
                run += (symbol + 1) * runWeight;
                runWeight <<= 1;
                continue;
            }
            // Any other symbol first flushes the pending run as copies of the byte at the front of
            // the move-to-front list.
            if (run > 0) {
                int value = seqToUnseq[mtfBuffer[0] & 0xff];
                cumulativeFreq[value] += run;
                if (count + run > blockLinks.length)
                    throw new RuntimeException("");
                for (; run > 0; run--)
                    blockLinks[count++] = value;
                runWeight = 1;
            }
            if (symbol == endOfBlockSymbol)
                break;
            // Symbol s moves list entry s - 1 to the front. Example: list [a,b,c,...] and symbol 3
            // give c and list [c,a,b,...].
            int index = symbol - 1;
            byte front = mtfBuffer[index];
            System.arraycopy(mtfBuffer, 0, mtfBuffer, 1, index);
            mtfBuffer[0] = front;
            int value = seqToUnseq[front & 0xff];
            cumulativeFreq[value]++;
            if (count >= blockLinks.length)
                throw new RuntimeException("");
            blockLinks[count++] = value;
        }
        // An empty block (count 0) or an origPointer out of range throws here.
        if (origPointer < 0 || origPointer >= count)
            throw new RuntimeException("");
        // inverse Burrows-Wheeler transform
        int[] starts = new int[256];
        int sum = 0;
        // starts[v] becomes the number of block bytes smaller than v, the first slot of v's bucket
        // in sorted order.
        for (int i = 0; i < 256; i++) {
            starts[i] = sum;
            sum += cumulativeFreq[i];
        }
        // Each entry keeps its byte in the low 8 bits and gains a link above them. For the block
        // b,a, entry 0 (byte b) gets link 1 and entry 1 (byte a) gets link 0.
        for (int i = 0; i < count; i++) {
            int value = blockLinks[i] & 0xff;
            blockLinks[starts[value]++] |= i << 8;
        }
        // undo the initial run-length step: four equal bytes are followed by a repeat count
        int link = blockLinks[origPointer] >> 8;
        int previous = -1;
        int same = 0;
        for (int i = 0; i < count; i++) {
            link = blockLinks[link];
            int value = link & 0xff;
            link >>= 8;
            // Example: x,x,x,x,3 writes seven x. previous is reset to -1 so that the count byte
            // cannot start a new run of four.
            if (same == 4) {
                for (int r = 0; r < value; r++)
                    put((byte) previous);
                same = 0;
                previous = -1;
                continue;
            }
            if (value == previous)
                same++;
            else {
                same = 1;
                previous = value;
            }
            put((byte) value);
        }
        lastByte = (byte) previous;
        return true;
    }

    void put(byte value) {
        // endOfBlock is the caller's outLength, so decoded data longer than that throws instead of
        // being written.
        if (groupPos >= endOfBlock)
            throw new RuntimeException("");
        outputBuffer[groupPos++] = value;
    }

    /**
     * Builds canonical tables for table t. perm lists symbols by length, then by index. base[l]
     * first counts the symbols shorter than l, limit[l] is the last code of length l, and base is
     * then rewritten so that code - base[l] indexes perm. Example: lengths A=1, B=2, C=2 give
     * limit[1]=0, limit[2]=3 and base[2]=1, so 0 is A, 10 is B and 11 is C.
     */
    void createDecodeTable(int t, int symbols) {
        byte[] length = lens[t];
        int min = 32;
        int max = 0;
        for (int i = 0; i < symbols; i++) {
            if (length[i] > max)
                max = length[i];
            if (length[i] < min)
                min = length[i];
        }
        int p = 0;
        for (int l = min; l <= max; l++)
            for (int i = 0; i < symbols; i++)
                if (length[i] == l)
                    perm[t][p++] = i;
        int[] b = base[t];
        int[] lim = limit[t];
        for (int i = 0; i < 23; i++)
            b[i] = 0;
        for (int i = 0; i < symbols; i++)
            b[length[i] + 1]++;
        for (int i = 1; i < 23; i++)
            b[i] += b[i - 1];
        for (int i = 0; i < 23; i++)
            lim[i] = 0;
        int code = 0;
        for (int l = min; l <= max; l++) {
            code += b[l + 1] - b[l];
            lim[l] = code - 1;
            code <<= 1;
        }
        for (int l = min + 1; l <= max; l++)
            b[l] = (lim[l - 1] + 1 << 1) - b[l];
        minLens[t] = min;
    }

    /**
     * Sizes follow bzip2 limits: 258 symbols, 6 tables, 50 symbols per selector and 18002
     * selectors.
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
