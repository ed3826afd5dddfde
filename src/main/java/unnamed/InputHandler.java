package unnamed;

/**
 * The client state the interface input pass reads each frame: login and loading stage, enabled and
 * active flags, sample counters and request modes. {@link ClientStateReader} implements it.
 */
public interface InputHandler {
   int getSampleCountRaw();

   boolean isEnabled(int slot);

   int getStatusCode(int slot);

   boolean checkState(int slot);

   boolean isActive(int slot);

   int getCounter();

   int getMode();

   boolean isEnabledNow();

   int getModeValue(int slot);

   int resolveRequest(Request request, int slot, byte priority);

   int getCounterAt(int slot);

   boolean readEnabled();

   boolean checkEnabled();

   boolean queryEnabled();

   int getSampleCountAt(int slot);

   boolean isVisible(int slot);

   int getSampleCountAlt();

   boolean isEarlyStage();

   boolean isActiveNow();

   boolean readActive();

   int resolveRequestAlt(Request request, int slot);

   int getSampleCountB();

   int resolveRequestB(Request request, int slot);

   int getSampleCountC();

   boolean isReady(int slot);

   boolean isReadyNow();

   int getModeAlt();

   int resolveRequestC(Request request, int slot);

   int getSampleCountD();

   boolean isStageBelowLimit();

   boolean isVisibleNow();

   int getModeScaled();

   int resolveRequestD(Request request, int slot);

   int getCounterAlt();

   int getCounterCurrent();

   int getCounterScaled();

   int getStatusCodeNow();

   boolean peekEnabled();

   /**
    * Whether interface input is held back for the whole pass: the pass reads it once, and while
    * it holds, no component takes a click, a hold or a drag and target links are skipped.
    */
   boolean isInputBlocked(int guard);

   /** Whether the game view (content type 1337) is kept from receiving the pointer. */
   boolean isInputGuarded(int guard);

   /** Whether a press of button 4 is kept from counting as a click or a hold on a component. */
   boolean isInputLocked(int guard);

   /** Whether a press of button 4 is kept from moving a scrollbar. */
   boolean isHeld(int guard);

   /** How many input events are still waiting; a finished drag is reported only while some are. */
   int pendingCount(int guard);
}
