package unnamed;

/**
 * Power-of-two rounding, and the holder of UI texts that the code reads under this name: chat colour
 * and effect prefixes, menu option words, friend and ignore list notices and login-screen lines.
 * <p>
 * The texts themselves are not in the code (it keeps them in its hidden string table), so every
 * field here starts empty; the comment on each says what the callers use it for.
 */
public class ArrayMath {

   /** Chat colour prefixes 0 to 12: typed at the start of a public chat line, they pick colour 0 to 12 and are cut off. */
   public static String colorPrefix0 = "";
   public static String colorPrefix1 = "";
   public static String colorPrefix2 = "";
   public static String colorPrefix3 = "";
   public static String colorPrefix4 = "";
   public static String colorPrefix5 = "";
   public static String colorPrefix6 = "";
   public static String colorPrefix7 = "";
   public static String colorPrefix8 = "";
   public static String colorPrefix9 = "";
   public static String colorPrefix10 = "";
   public static String colorPrefix11 = "";
   public static String colorPrefix12 = "";
   /** Prefix of a chat colour pattern: the pattern characters follow it. */
   public static String patternPrefix = "";
   /** Chat effect prefixes 1 to 5, matched after the colour prefix. */
   public static String effectPrefix1 = "";
   public static String effectPrefix2 = "";
   public static String effectPrefix3 = "";
   public static String effectPrefix4 = "";
   public static String effectPrefix5 = "";

   /** Login-screen lines shown when the username is empty. */
   public static String emptyUsernameLine1 = "";
   public static String emptyUsernameLine2 = "";
   public static String emptyUsernameLine3 = "";
   /** Login-screen lines shown when the password is empty. */
   public static String emptyPasswordLine1 = "";
   public static String emptyPasswordLine2 = "";
   public static String emptyPasswordLine3 = "";
   /** Login-screen lines shown while connecting. */
   public static String connectingLine1 = "";
   public static String connectingLine2 = "";
   public static String connectingLine3 = "";
   /** The three values that ModeRestorer.restore puts back when the title task switches screens. */
   public static String savedFirst = "";
   public static String savedSecond = "";
   public static String savedThird = "";

   /** Option text equal (ignoring case) to this is a command to leave the slot unchanged. */
   public static String ignoredText = "";
   public static String ignoredTextAlt = "";
   /** An action equal (ignoring case) to this is hidden (stored as null). */
   public static String hiddenAction = "";
   public static String hiddenOption = "";
   /** The menu option that gets priority in the NPC option list. */
   public static String priorityOption = "";
   /** The examine and use menu actions. */
   public static String examineAction = "";
   public static String useAction = "";
   /** Label put before an NPC's combat level in its menu entry. */
   public static String levelLabel = "";
   /** Default name of a definition, and default text of a target and a definition's option. */
   public static String defaultName = "";
   public static String defaultText = "";
   public static String DEFAULT_TEXT = "";
   /** Appended to the name of a members item reset on a free world. */
   public static String SUFFIX = "";
   /** The value such an item's defaultValue is reset to. */
   public static String DEFAULT_VALUE = "";
   /** The notice RequestHeaders.flushState shows. */
   public static String instance = "";

   /** Friend and ignore list notices; a name goes before each suffix and between prefix and suffix. */
   public static String alreadyFriendSuffix = "";
   public static String friendLoggedInSuffix = "";
   public static String friendLoggedOutSuffix = "";
   public static String statusNotice = "";
   public static String infoNotice = "";
   public static String namePrefix = "";
   public static String nameSuffix = "";
   public static String ignoreListFullMessage = "";
   public static String ignoreListFullMessageAlt = "";
   public static String cannotIgnoreSelfMessage = "";
   public static String cannotIgnoreSelfMessageAlt = "";
   public static String alreadyIgnoredSuffix = "";
   public static String alreadyIgnoredSuffixAlt = "";
   public static String friendIgnorePrefix = "";
   public static String friendIgnorePrefixAlt = "";
   public static String friendIgnoreSuffix = "";
   public static String friendIgnoreSuffixAlt = "";

   /**
    * The smallest power of two that is at least value (value from 1 to 2^30): 5 gives 8, 8 gives 8.
    */
   public static int roundUpPow2(int value, byte guard) {
      int n = value - 1;
      n |= n >>> 1;
      n |= n >>> 2;
      n |= n >>> 4;
      n |= n >>> 8;
      n |= n >>> 16;
      return n + 1;
   }
}
