package unnamed;

/**
 * A voice of the music synth: one note of one channel playing a sample through its stream, with
 * the state of its envelopes, glide and vibrato. MidiSynth stores the int fields encoded and
 * reads them back with the same pairs (e.g. channel * 545206647, releasePosition * 1076899021;
 * a negative releasePosition means the key is still held).
 */
public class NameFlags extends LinkedNode2 {

   /**
    * The name format that player names are read with.
    */
   static Category nameFormat;

   /**
    * The name format of NameKey lookups by a plain name: Category.EMPTY, as the one-argument
    * NameKey constructor uses.
    */
   static final Category defaultFlags = Category.EMPTY;

   /**
    * The friends chat the local player is in, or null.
    */
   static FriendsChatImpl friendsChat;

   int channel;
   ClanSettings instrument;
   TileData sample;
   ItemHelpers envelope;
   int exclusiveClass;
   int note;
   int volume;
   int pan;
   int pitch;
   int portamentoOffset;
   int portamentoRemaining;
   int decayPosition;
   int attackPosition;
   int attackIndex;
   int releasePosition;
   int releaseIndex;
   int vibratoTime;
   int vibratoPhase;
   int fadeSamples;
   int holdState;
   Sound stream;

   /**
    * Drops the voice's stream, sample and envelope once the voice is done.
    */
   void releaseStream(byte guard) {
      this.instrument = null;
      this.sample = null;
      this.envelope = null;
      this.stream = null;
   }
}
