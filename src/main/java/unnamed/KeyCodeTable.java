package unnamed;

/**
 * Client key code of each AWT key code (index); FriendsChatImpl.initKeyCodes fills the
 * punctuation keys, which differ between operating systems.
 */
public class KeyCodeTable {
   /** Indexed up to 520, the highest key code written. */
   static final int[] keyCodes = new int[521];
   /** The same table. */
   static final int[] codes = keyCodes;
}
