package unnamed;

/**
 * The chat colour and effect prefixes as MessageBuilder reads them: the same texts that
 * ClientUtil reads from ArrayMath (the code keeps them in its hidden string table).
 */
public class ChatPrefixes {
   /** Colour prefixes 0 to 12. */
   static final String PREFIX_A = ArrayMath.colorPrefix0;
   static final String PREFIX_B = ArrayMath.colorPrefix1;
   static final String PREFIX_C = ArrayMath.colorPrefix2;
   static final String PREFIX_D = ArrayMath.colorPrefix3;
   static final String PREFIX_E = ArrayMath.colorPrefix4;
   static final String PREFIX_F = ArrayMath.colorPrefix5;
   static final String PREFIX_G = ArrayMath.colorPrefix6;
   static final String PREFIX_H = ArrayMath.colorPrefix7;
   static final String PREFIX_I = ArrayMath.colorPrefix8;
   static final String PREFIX_J = ArrayMath.colorPrefix9;
   static final String PREFIX_K = ArrayMath.colorPrefix10;
   static final String PREFIX_L = ArrayMath.colorPrefix11;
   static final String PREFIX_M = ArrayMath.colorPrefix12;
   /** Prefix of a colour pattern given as base-36 digits up to ':'. */
   static final String PREFIX_HEX = ArrayMath.patternPrefix;
   /** Effect prefixes 1 to 5. */
   static final String SUFFIX_A = ArrayMath.effectPrefix1;
   static final String SUFFIX_B = ArrayMath.effectPrefix2;
   static final String SUFFIX_C = ArrayMath.effectPrefix3;
   static final String SUFFIX_D = ArrayMath.effectPrefix4;
   static final String SUFFIX_E = ArrayMath.effectPrefix5;
}
