package unnamed;

/**
 * Receives keyboard events as client key codes (0 to 111) and typed characters. Each method
 * returns whether it took the event.
 */
public interface KeyEventHandler {
   boolean onKeyPressed(int keyCode, byte unused);

   boolean onKeyReleased(int keyCode, int unused);

   boolean onKeyTyped(char keyChar, byte unused);

   boolean onFocusChanged(boolean focused, int unused);

   boolean handleKeyDown(int keyCode);

   boolean handleKeyUp(int keyCode);

   boolean handleFocusChanged(boolean focused);

   boolean registerKeyDown(int keyCode);

   boolean registerKeyUp(int keyCode);

   boolean recordKeyDown(int keyCode);

   boolean recordKeyUp(int keyCode);

   boolean recordKeyTyped(char keyChar);

   boolean recordFocusChanged(boolean focused);

   boolean processKeyDown(int keyCode);
}
