package unnamed;

/**
 * One program a song uses (key = program number with bank bits). data marks the keys the song
 * plays on it (1 per used key) and priority orders the pre-decoding of its samples.
 */
public class PatchNode extends Node2 {

   /**
    * The program number, the same as the node's hash key.
    */
   long key;
   byte[] data = new byte[128];
   int priority;
}
