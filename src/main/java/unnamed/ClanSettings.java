package unnamed;

import java.util.ArrayList;

/**
 * A music instrument (patch) for the synth, read from the instrument archive and cached by
 * program number: per key (0 to 127) the sample it plays, the sample's root pitch and loop flag,
 * a volume, a pan, an exclusive class and the envelope settings (ItemHelpers) of the voice.
 * <p>
 * The name also holds two static param lookups and an archive that other files reach under it.
 * <p>
 * Instrument data, as the constructor reads it:
 * <ul>
 * <li>the instrument volume, a byte (128 is full);</li>
 * <li>a count byte of envelope settings, each: decay, decay rate, the attack points (a count byte
 * of (position, level) byte pairs, level 64 is unity and a last level 0 ends the voice), attack
 * rate, the release points likewise, release rate, vibrato rate, depth and delay (bytes; the
 * rates are signed);</li>
 * <li>a count byte of key ranges, each: first and last key, the sample id (unsigned short:
 * file &lt;&lt; 1 | 1 for an encoded sample, file &lt;&lt; 1 for a synthesized one), the root
 * pitch (unsigned short, 256 per semitone; the top bit loops the sample), volume, pan (64 is the
 * centre), exclusive class and envelope index (bytes).</li>
 * </ul>
 */
public class ClanSettings extends Node2 {

   static final int KEY_COUNT = 128;

   /**
    * The archive of instruments.
    */
   static Archive2 archive;

   /**
    * Stored encoded: reads multiply by 1545232637, writes by -313213867.
    */
   int volume;
   int[] sampleIds = new int[KEY_COUNT];
   LazyValue[] sampleRefs = new LazyValue[KEY_COUNT];
   short[] keyOffsets = new short[KEY_COUNT];
   byte[] keyVolumes = new byte[KEY_COUNT];
   byte[] keyPans = new byte[KEY_COUNT];
   int[] exclusiveClasses = new int[KEY_COUNT];
   ItemHelpers[] envelopes = new ItemHelpers[KEY_COUNT];
   /**
    * The encoded samples loaded so far, which the synth queues for decoding ahead of use.
    */
   ArrayList<LazyValue> samples = new ArrayList<>();

   /**
    * What the slot of these settings holds; reset() empties it.
    */
   Object slot;

   ClanSettings(byte[] data) {
      Buffer4 buf = new Buffer4(data);
      this.volume = buf.readUnsignedByte() * -313213867;

      ItemHelpers[] settings = new ItemHelpers[buf.readUnsignedByte()];
      for (int i = 0; i < settings.length; ++i) {
         ItemHelpers envelope = new ItemHelpers();
         envelope.decay = buf.readUnsignedByte() * -1359729299;
         envelope.decayRate = buf.readSignedByte(0) * -670652469;
         envelope.attackEnvelope = readPoints(buf);
         envelope.attackRate = buf.readSignedByte(0) * 725550719;
         envelope.releaseEnvelope = readPoints(buf);
         envelope.releaseRate = buf.readSignedByte(0) * -236003445;
         envelope.vibratoRate = buf.readUnsignedByte() * 926593543;
         envelope.vibratoDepth = buf.readUnsignedByte() * 1995012699;
         envelope.vibratoDelay = buf.readUnsignedByte() * 1276652261;
         settings[i] = envelope;
      }

      for (int key = 0; key < KEY_COUNT; ++key) {
         this.sampleIds[key] = -1;
      }
      int ranges = buf.readUnsignedByte();
      for (int r = 0; r < ranges; ++r) {
         int first = buf.readUnsignedByte();
         int last = buf.readUnsignedByte();
         int sampleId = buf.readUnsignedShort();
         int root = buf.readUnsignedShort();
         byte keyVolume = buf.readByte(0);
         byte pan = buf.readByte(0);
         int exclusiveClass = buf.readUnsignedByte();
         int envelopeIndex = buf.readUnsignedByte();
         for (int key = first; key <= last && key < KEY_COUNT; ++key) {
            this.sampleIds[key] = sampleId;
            this.keyOffsets[key] = (short) root;
            this.keyVolumes[key] = keyVolume;
            this.keyPans[key] = pan;
            this.exclusiveClasses[key] = exclusiveClass;
            this.envelopes[key] = envelopeIndex < settings.length ? settings[envelopeIndex] : null;
         }
      }
   }

   /**
    * A count byte, then that many (position, level) byte pairs; null when the count is 0.
    */
   static byte[] readPoints(Buffer4 buf) {
      int count = buf.readUnsignedByte();
      if (count == 0) {
         return null;
      }
      byte[] points = new byte[count * 2];
      buf.readBytes2(points, 0, points.length);
      return points;
   }

   /**
    * Loads the samples of the keys marked in keys (all keys when null). False while some sample
    * is not in the archives yet; a later call loads what is still missing.
    */
   boolean loadSamples(ModelLoader loader, byte[] keys, int guard) {
      boolean complete = true;
      for (int key = 0; key < KEY_COUNT; ++key) {
         if ((keys != null && keys[key] == 0) || this.sampleIds[key] < 0 || this.sampleRefs[key] != null) {
            continue;
         }
         int sampleId = this.sampleIds[key];
         LazyValue ref = null;
         // Keys that share a sample share its reference.
         for (int other = 0; other < KEY_COUNT && ref == null; ++other) {
            if (this.sampleIds[other] == sampleId && this.sampleRefs[other] != null) {
               ref = this.sampleRefs[other];
            }
         }
         if (ref == null) {
            if ((sampleId & 1) != 0) {
               ref = loader.getRegion(sampleId >> 1, 2087512845);
               if (ref.isEmpty()) {
                  ref = null;
               } else {
                  this.samples.add(ref);
               }
            } else {
               TileData sample = loader.getModel(sampleId >> 1, 0);
               ref = sample == null ? null : new LazyValue(sample);
            }
         }
         if (ref == null) {
            complete = false;
         } else {
            this.sampleRefs[key] = ref;
         }
      }
      return complete;
   }

   /**
    * Forgets the loaded samples, so they are loaded again on the next use.
    */
   void reset() {
      this.slot = null;
   }

   void releaseSamples(byte guard) {
      this.sampleRefs = new LazyValue[KEY_COUNT];
      this.samples.clear();
   }

   /**
    * The text param key of a definition's params, or defaultValue when absent.
    */
   static String getStringParam(NodeHashTable params, int key, String defaultValue, int guard) {
      if (params == null) {
         return defaultValue;
      }
      ValueNode node = (ValueNode) params.find((long) key);
      return node == null ? defaultValue : (String) node.value;
   }

   static String getStringValue(NodeHashTable params, int key, String defaultValue, int guard) {
      return getStringParam(params, key, defaultValue, guard);
   }
}
