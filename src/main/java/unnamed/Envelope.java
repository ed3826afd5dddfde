/*
 * Holds a breakpoint curve of 16-bit times and values read from a buffer, and steps through it one
 * sample at a time with linear interpolation in 15-bit fixed point. readHeader or readHeaderAlt
 * fill the duration, loop bounds and points. nextSample then advances a cursor made of index,
 * current, delta, remaining and elapsed. resetPlayback, clearPlayback or rewind zero that cursor
 * so playback restarts from the first point.
 */
package unnamed;

/**
 * Piecewise-linear envelope defined by time/value points.
 */
public class Envelope {
    int loopStart;
    int loopEnd;
    int[] values;
    /**
     * pointCount must match the length of times and values; the read methods replace all three
     * together.
     */
    int pointCount = 2;
    int[] times = new int[2];
    /**
     * Per-sample step of current, in the same fixed point that is shifted left by 15.
     */
    int delta;
    /**
     * Sample count at which the current segment ends.
     */
    int remaining;
    int duration;
    int index;
    int current;
    int elapsed;

    /**
     * Resets the playback state of an envelope.
     */
    public static void resetInstance(Envelope envelope) {
        if (envelope == null) {
            envelope.clearPlayback();
        } else {
            envelope.remaining = 0;
            envelope.index = 0;
            envelope.delta = 0;
            envelope.current = 0;
            envelope.elapsed = 0;
        }
    }

    /**
     * Resets the playback state.
     */
    final void resetPlayback() {
        remaining = 0;
        index = 0;
        delta = 0;
        current = 0;
        elapsed = 0;
    }

    /**
     * Reads an unsigned byte duration and two ints as loop bounds, then the points.
     */
    final void readHeader(Buffer4 header) {
        duration = Buffer4.readUnsignedByteStatic(header, 1458974663);
        loopStart = header.readInt(-527968955);
        loopEnd = header.readInt(-1742644152);
        readValuesLegacy(header);
    }

    /**
     * Reads the next sample from the envelope, interpolating between data points.
     */
    final int nextSample(int count) {
        // A segment ends when elapsed reaches remaining. Once index is clamped to the last point,
        // every later call lands here again, resets current to the last value and returns it, so
        // the output holds there.
        if (elapsed >= remaining) {
            current = values[index++] << 15;
            if (index >= pointCount) {
                index = pointCount - 1;
            }
            // Point times are fractions of 65536 of count; for example, the default end time 65535
            // with count 100 gives 99.998, which truncates to 99.
            remaining = (int) ((double) times[index] / 65536.0 * (double) count);
            if (remaining > elapsed) {
                // This step is skipped when the segment has no samples left, which avoids a
                // division by zero; with the default points and count 100, delta is (65535<<15)/99
                // = 21691423.
                delta = ((values[index] << 15) - current) / (remaining - elapsed);
            }
        }
        current += delta;
        elapsed++;
        // Subtraction binds tighter than the shift, so this returns the level before the step just
        // added; the first call after a reset returns values[0].
        return current - delta >> 15;
    }

    final void clearPlayback() {
        remaining = 0;
        index = 0;
        delta = 0;
        current = 0;
        elapsed = 0;
    }

    /**
     * Defaults to a straight ramp from 0 to 65535 over the full span.
     */
    Envelope() {
        values = new int[2];
        times[0] = 0;
        times[1] = 65535;
        values[0] = 0;
        values[1] = 65535;
    }

    /**
     * Reads the same layout as readHeader; only the guard values passed to readInt differ.
     */
    final void readHeaderAlt(Buffer4 header) {
        duration = Buffer4.readUnsignedByteStatic(header, 1458974663);
        loopStart = header.readInt(-1412580424);
        loopEnd = header.readInt(-365593882);
        readValuesLegacy(header);
    }

    /**
     * Format: one unsigned byte point count, then for each point an unsigned short time followed
     * by an unsigned short value.
     */
    final void readValues(Buffer4 b) {
        pointCount = Buffer4.readUnsignedByteStatic(b, 1458974663);
        times = new int[pointCount];
        values = new int[pointCount];
        for (int point = 0; point < pointCount; point++) {
            times[point] = Buffer4.readUnsignedShortStatic(b, 431102802);
            values[point] = Buffer4.readUnsignedShortStatic(b, 431102802);
        }
    }

    final void readValuesAlt(PacketBuffer2 b) {
        pointCount = Buffer4.readUnsignedByteStatic(b, 1458974663);
        times = new int[pointCount];
        values = new int[pointCount];
        for (int point = 0; point < pointCount; point++) {
            times[point] = Buffer4.readUnsignedShortStatic(b, 431102802);
            values[point] = Buffer4.readUnsignedShortStatic(b, 431102802);
        }
    }

    /**
     * Zeroes the same cursor fields as resetPlayback.
     */
    final void rewind() {
        remaining = 0;
        index = 0;
        delta = 0;
        current = 0;
        elapsed = 0;
    }

    final void readValuesLegacy(PacketBuffer2 b) {
        pointCount = Buffer4.readUnsignedByteStatic(b, 1458974663);
        times = new int[pointCount];
        values = new int[pointCount];
        for (int point = 0; point < pointCount; point++) {
            times[point] = Buffer4.readUnsignedShortStatic(b, 431102802);
            values[point] = Buffer4.readUnsignedShortStatic(b, 431102802);
        }
    }
}
