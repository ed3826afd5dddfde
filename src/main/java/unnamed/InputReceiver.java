package unnamed;

/**
 * Takes keyboard input for the focused interface component: typed chars, key presses and
 * releases, and focus changes. Each method returns whether the input was used there.
 * {@link KeyHandler} implements it for text fields.
 */
public interface InputReceiver {
   boolean typeChar(char c);

   boolean handleKey(int code);

   boolean resetKey(int code);

   boolean onFocus(boolean flag);

   boolean releaseKey(int code);

   boolean setActive(boolean flag, int guard);

   boolean typeCharChecked(char c, byte guard);

   boolean processKey(int code, byte guard);

   boolean pressKey(int code);

   boolean handleKeyDown(int code);

   boolean keyUp(int code);

   boolean onKeyEvent(int code);

   boolean onBlur(boolean flag);

   boolean resetFlags(int keyCode, int guard);
}
