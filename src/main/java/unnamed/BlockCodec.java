/*
 * Abstract LinkedNode2 subclass with an int state; implementations decode, encode, probe or skip
 * blocks through a SoundMixer, and reset or flush.
 */
package unnamed;

public abstract class BlockCodec extends LinkedNode2 {

   int state;

   abstract int decodeBlock(SoundMixer mixer);

   abstract void reset();

   abstract void flush();

   BlockCodec() throws Throwable {
      throw new Error();
   }

   abstract int encodeBlock(SoundMixer mixer);

   abstract int probeBlock(SoundMixer mixer);

   abstract int skipBlock(SoundMixer mixer);
}
