/*
 * Collects keyboard input for a frame-based consumer. Key-down and key-up callbacks set per-key
 * flags, append codes to bounded pressed and released lists, and push entries into a 128-slot ring
 * queue that typed characters share. A reset turns the frame over: it clears the per-frame flags
 * and lists and advances the queue's read and mark positions. Polling then hands out queued
 * entries through lastKeyCode and lastChar until read reaches mark. Flag queries cover codes 0 to
 * 111 and answer false outside that range, and when ClientSettings.rawKeyCapture is set the onKey
 * callbacks only fill the lists.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.util.Arrays;

public class KeyInputBuffer implements KeyEventHandler {

   // Counter and index fields are stored multiplied by a constant and decoded by multiplication at each use.
   int queueMark;
   /**
    * Character half of each queue slot: key-code entries store char 0 here and typed-character
    * entries store the character.
    */
   char[] charQueue;
   /**
    * Encoded ring position of the next entry to poll, decoded with -375873107 and re-encoded with
    * 131820069. Polling stops when it equals queueMark, decoded with -95500481, which each reset
    * moves to the current write position.
    */
   int queueRead;
   /**
    * Encoded ring position of the next free slot, decoded with 1109094443 and re-encoded with
    * 714722947. One slot always stays empty, so a full queue holds 127 entries.
    */
   int queueWrite;
   /**
    * Code half of each queue slot: the key code for key entries, -1 for typed characters.
    */
   int[] codeQueue;
   /**
    * Set by polling to the dequeued code multiplied by 857807697, so readers must decode it like
    * the counters.
    */
   public int lastKeyCode;
   /**
    * Set by polling to the dequeued character, which is 0 for key-code entries.
    */
   public char lastChar;
   static final int DEFAULT_LIMIT = 30;
   /**
    * Codes pressed since the last reset, in arrival order. pressedCount, decoded with -815660073,
    * is the number of valid entries, and a code arriving when the list is full is dropped.
    */
   public int[] pressedKeys = new int[128];
   public int pressedCount;
   int releasedCount;
   /**
    * Codes released since the last reset, counted by releasedCount decoded with 1878004151 and
    * capped at 128 entries.
    */
   int[] releasedKeys;
   /**
    * Second record of pressed codes, filled only by onKeyPressed. Its plain counter is cleared by
    * clearSnapshotCounts, not by the key-state resets.
    */
   public int[] pressedSnapshot;
   public int[] releasedSnapshot;
   public int pressedSnapshotCount;
   public int releasedSnapshotCount;
   /**
    * Whether each key is down now. Resets keep this array, so only a key-up clears an entry.
    */
   boolean[] keyPressed;
   /**
    * Whether each key went down since the last reset; every reset clears it.
    */
   boolean[] keyHeld;
   /**
    * Whether each key went up since the last reset; every reset clears it.
    */
   boolean[] keyReleased;


   public boolean[] getKeyPressed() {
      return this.keyPressed;
   }

   /**
    * Marks the key up and appends it to the released list while that list holds fewer than 128
    * codes. keyCode must be 0 to 111, or the flag writes throw. The encoded counter is raised
    * first, and the decoded new count minus one is the slot written.
    */
   @Override
   public boolean handleKeyUp(int keyCode) {
      this.keyPressed[keyCode] = false;
      this.keyHeld[keyCode] = false;
      this.keyReleased[keyCode] = true;
      if(this.releasedCount * 1878004151 < 128) {
         this.releasedKeys[(this.releasedCount += 2004655111) * 1878004151 - 1] = keyCode;
      }

      return true;
   }

   /**
    * Sizes the snapshot arrays to match the key lists, so it must run after releasedKeys is
    * allocated; the constructor calls it last.
    */
   public void initSnapshots() {
      this.pressedSnapshot = new int[this.pressedKeys.length];
      this.releasedSnapshot = new int[this.releasedKeys.length];
   }

   /**
    * Forwards a focus event to the given state; a null state means the event is ignored.
    */
   public static void dispatchFocusEvent(GameState state, FocusEvent event) {
      if(state != null) {
         state.onFocusEvent(event);
      }

   }

   /**
    * In raw-capture mode only the pressed list is filled, bounded by its length. Otherwise the key
    * is queued as a code entry, flagged down, and appended to both the pressed list and the
    * snapshot; each list drops the code once it is full.
    */
   @Override
   public boolean onKeyPressed(int keyCode, byte unused) {
      if(ClientSettings.rawKeyCapture) {
         if(this.pressedCount * -815660073 < this.pressedKeys.length) {
            this.pressedKeys[(this.pressedCount += -1380671513) * -815660073 - 1] = keyCode;
         }
      } else {
         try {
            pushCharEvent(this, keyCode, 1814734971);
            this.keyPressed[keyCode] = true;
            this.keyHeld[keyCode] = true;
            this.keyReleased[keyCode] = false;
            if(this.pressedCount * -815660073 < 128) {
               this.pressedKeys[(this.pressedCount += -1380671513) * -815660073 - 1] = keyCode;
            }
         } catch (RuntimeException e) {
            // Failures are rethrown through ExceptionWrapper with a tag naming this method; the
            // other wrapped methods follow the same pattern.
            throw ExceptionWrapper.wrap(e, "fq.az(" + ')');
         }

         if(this.pressedSnapshotCount < this.pressedSnapshot.length) {
            this.pressedSnapshot[this.pressedSnapshotCount++] = keyCode;
         }
      }

      return true;
   }

   /**
    * Mirrors onKeyPressed for key-up. Raw mode fills only the released list; otherwise the flags
    * are set to up and the code goes into the released list and the released snapshot. Unlike a
    * key-down, a key-up puts nothing in the ring queue.
    */
   @Override
   public boolean onKeyReleased(int keyCode, int unused) {
      if(ClientSettings.rawKeyCapture) {
         if(this.releasedCount * 1878004151 < this.releasedKeys.length) {
            this.releasedKeys[(this.releasedCount += 2004655111) * 1878004151 - 1] = keyCode;
         }
      } else {
         int guard = -2049626816;

         try {
            this.keyPressed[keyCode] = false;
            this.keyHeld[keyCode] = false;
            this.keyReleased[keyCode] = true;
            if(this.releasedCount * 1878004151 < 128) {
               // guard is fixed at -2049626816, below the threshold, so this throw is not reached.
               if(guard >= -432953010) {
                  throw new IllegalStateException();
               }

               this.releasedKeys[(this.releasedCount += 2004655111) * 1878004151 - 1] = keyCode;
            }
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fq.aj(" + ')');
         }

         if(this.releasedSnapshotCount < this.releasedSnapshot.length) {
            this.releasedSnapshot[this.releasedSnapshotCount++] = keyCode;
         }
      }

      return true;
   }

   /**
    * Reads keyPressed for codes 0 to 111, and any larger code gives false. For a non-negative
    * code, check must equal -2123816514, or a wrapped IllegalStateException is thrown. A negative
    * code returns false without looking at check.
    */
   public boolean isKeyPressedVerified(int keyCode, int check) {
      try {
         if(keyCode >= 0) {
            if(check != -2123816514) {
               throw new IllegalStateException();
            }

            if(keyCode < 112) {
               return this.keyPressed[keyCode];
            }

            if(check != -2123816514) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fq.ad(" + ')');
      }
   }

   /**
    * Appends a key-code entry with char 0 at the write position, unless advancing would reach the
    * read position, in which case the entry is dropped. Example: write at 127 gives next
    * (127+1)&127 = 0, so with read at 0 the queue is full.
    */
   void queueKeyCode(int keyCode) {
      int next = 1 + this.queueWrite * 1109094443 & 127;
      if(next != this.queueRead * -375873107) {
         this.codeQueue[1109094443 * this.queueWrite] = keyCode;
         this.charQueue[this.queueWrite * 1109094443] = 0;
         this.queueWrite = 714722947 * next;
      }

   }

   /**
    * Starts a new frame. It clears the snapshot counts, then moves read to the old mark, which
    * drops any earlier entries that were not polled. The mark then moves to the write position, so
    * entries queued since the previous reset become pollable. Finally it empties both lists and
    * clears the held and released flags, keeping keyPressed.
    */
   public void resetInputState(byte unused) {
      this.clearSnapshotCounts();

      try {
         // Order matters: read must take the old mark before the mark is overwritten with the
         // write position.
         this.queueRead = this.queueMark * -137895397;
         this.queueMark = this.queueWrite * -1712527339;
         this.pressedCount = 0;
         this.releasedCount = 0;
         Arrays.fill(this.keyHeld, false);
         Arrays.fill(this.keyReleased, false);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fq.ah(" + ')');
      }
   }

   /**
    * Returns a fresh array of the codes pressed since the last reset; it is empty when none were.
    */
   public int[] copyPressedKeys() {
      int[] keys = new int[this.pressedCount * -815660073];
      for(int index = 0; index < this.pressedCount * -815660073; ++index) {
         keys[index] = this.pressedKeys[index];
      }

      return keys;
   }

   /**
    * Returns the snapshot entries recorded by onKeyPressed since clearSnapshotCounts last ran.
    */
   public int[] copyPressedSnapshot(int unused) {
      int[] keys = new int[this.pressedSnapshotCount];
      for(int index = 0; index < this.pressedSnapshotCount; ++index) {
         keys[index] = this.pressedSnapshot[index];
      }

      return keys;
   }

   /**
    * Ignores the change and reports false.
    */
   @Override
   public boolean onFocusChanged(boolean state, int unused) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fq.aa(" + ')');
      }
   }

   /**
    * Queues the key as a code entry, then sets its down and held flags and clears its released
    * flag. keyCode must be 0 to 111.
    */
   @Override
   public boolean handleKeyDown(int keyCode) {
      pushCharEvent(this, keyCode, 1567033229);
      this.keyPressed[keyCode] = true;
      this.keyHeld[keyCode] = true;
      this.keyReleased[keyCode] = false;
      if(this.pressedCount * -1877954131 < -1200026919) {
         this.pressedKeys[(this.pressedCount += 1843219245) * -815660073 - 1] = keyCode;
      }

      return true;
   }

   /**
    * Takes the entry at read into lastKeyCode and lastChar and advances read, wrapping at 128. It
    * returns false and changes nothing when read has reached the mark.
    */
   public static boolean pollKeyEvent(KeyInputBuffer buffer) {
      if(-95500481 * buffer.queueMark == buffer.queueRead * -375873107) {
         return false;
      } else {
         // Example: a typed-character entry has code -1, so lastKeyCode becomes -857807697 and
         // lastChar holds the character.
         buffer.lastKeyCode = 857807697 * buffer.codeQueue[buffer.queueRead * -375873107];
         buffer.lastChar = buffer.charQueue[buffer.queueRead * -375873107];
         buffer.queueRead = 131820069 * (1 + buffer.queueRead * -375873107 & 127);
         return true;
      }
   }

   /**
    * Outside raw mode, queues a typed character with code -1. When the queue is full the character
    * is dropped, but true is still returned.
    */
   @Override
   public boolean onKeyTyped(char keyChar, byte unused) {
      if(!ClientSettings.rawKeyCapture) {
         KeyInputBuffer buffer = this;
         int guard = 0;

         try {
            int next = 1109094443 * buffer.queueWrite + 1 & 127;
            if(next != buffer.queueRead * -375873107) {
               if(guard != 0) {
                  throw new IllegalStateException();
               }

               buffer.codeQueue[1109094443 * buffer.queueWrite] = -1;
               buffer.charQueue[buffer.queueWrite * 1109094443] = keyChar;
               buffer.queueWrite = 714722947 * next;
            }
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fq.ap(" + ')');
         }
      }

      return true;
   }

   /**
    * Queues a code entry, sets the down flags, and appends to the pressed list while it holds
    * fewer than 128 codes.
    */
   @Override
   public boolean registerKeyDown(int keyCode) {
      pushCharEvent(this, keyCode, 2143514033);
      this.keyPressed[keyCode] = true;
      this.keyHeld[keyCode] = true;
      this.keyReleased[keyCode] = false;
      if(this.pressedCount * -815660073 < 128) {
         this.pressedKeys[(this.pressedCount += -1380671513) * -815660073 - 1] = keyCode;
      }

      return true;
   }

   /**
    * Queues a code entry and sets the down flags like the other key-down callbacks.
    */
   @Override
   public boolean recordKeyDown(int keyCode) {
      pushCharEvent(this, keyCode, 1235049265);
      this.keyPressed[keyCode] = true;
      this.keyHeld[keyCode] = true;
      this.keyReleased[keyCode] = false;
      if(this.pressedCount * 1564582132 < 167390031) {
         this.pressedKeys[(this.pressedCount += 1367717749) * -815660073 - 1] = keyCode;
      }

      return true;
   }

   /**
    * Same key-up steps as handleKeyUp: flags go to up, and the code is appended to the released
    * list while it is under 128 entries.
    */
   @Override
   public boolean registerKeyUp(int keyCode) {
      this.keyPressed[keyCode] = false;
      this.keyHeld[keyCode] = false;
      this.keyReleased[keyCode] = true;
      if(this.releasedCount * 1878004151 < 128) {
         this.releasedKeys[(this.releasedCount += 2004655111) * 1878004151 - 1] = keyCode;
      }

      return true;
   }

   /**
    * Same key-up steps as handleKeyUp.
    */
   @Override
   public boolean recordKeyUp(int keyCode) {
      this.keyPressed[keyCode] = false;
      this.keyHeld[keyCode] = false;
      this.keyReleased[keyCode] = true;
      if(this.releasedCount * 1878004151 < 128) {
         this.releasedKeys[(this.releasedCount += 2004655111) * 1878004151 - 1] = keyCode;
      }

      return true;
   }

   /**
    * Queues a typed character with code -1 whether or not raw mode is on, and reports false where
    * onKeyTyped reports true.
    */
   @Override
   public boolean recordKeyTyped(char keyChar) {
      int next = 1109094443 * this.queueWrite + 1 & 127;
      if(next != this.queueRead * -375873107) {
         this.codeQueue[1109094443 * this.queueWrite] = -1;
         this.charQueue[this.queueWrite * 1109094443] = keyChar;
         this.queueWrite = 714722947 * next;
      }

      return false;
   }

   /**
    * Ignores the change and reports false.
    */
   @Override
   public boolean handleFocusChanged(boolean state) {
      return false;
   }

   /**
    * Ignores the change and reports false.
    */
   @Override
   public boolean recordFocusChanged(boolean state) {
      return false;
   }

   /**
    * Same frame turnover as resetInputState, except that the snapshot counts are left as they are.
    */
   public void clearKeyState() {
      this.queueRead = this.queueMark * -137895397;
      this.queueMark = this.queueWrite * -1712527339;
      this.pressedCount = 0;
      this.releasedCount = 0;
      Arrays.fill(this.keyHeld, false);
      Arrays.fill(this.keyReleased, false);
   }

   /**
    * Whether the key went up since the last reset; out-of-range codes give false.
    */
   public boolean isKeyReleased(int keyCode) {
      if(keyCode >= 0 && keyCode < 112) {
         return this.keyReleased[keyCode];
      } else {
         return false;
      }
   }

   /**
    * Static form of queueKeyCode on the given buffer; the entry is dropped when the queue is full.
    */
   public static void pushKeyCode(KeyInputBuffer buffer, int keyCode) {
      int next = 1 + buffer.queueWrite * 1109094443 & 127;
      if(next != buffer.queueRead * -375873107) {
         buffer.codeQueue[1109094443 * buffer.queueWrite] = keyCode;
         buffer.charQueue[buffer.queueWrite * 1109094443] = 0;
         buffer.queueWrite = 714722947 * next;
      }

   }

   /**
    * Same frame turnover as clearKeyState, leaving the snapshot counts alone.
    */
   public void resetKeyState() {
      this.queueRead = this.queueMark * -137895397;
      this.queueMark = this.queueWrite * -1712527339;
      this.pressedCount = 0;
      this.releasedCount = 0;
      Arrays.fill(this.keyHeld, false);
      Arrays.fill(this.keyReleased, false);
   }

   /**
    * Whether the key went down since the last reset; out-of-range codes give false.
    */
   public boolean isKeyHeld(int keyCode) {
      if(keyCode >= 0 && keyCode < 112) {
         return this.keyHeld[keyCode];
      } else {
         return false;
      }
   }

   /**
    * Fresh copy of the released list up to its count.
    */
   public int[] copyReleasedKeys() {
      int[] keys = new int[this.releasedCount * 1878004151];
      for(int index = 0; index < this.releasedCount * 1878004151; ++index) {
         keys[index] = this.releasedKeys[index];
      }

      return keys;
   }

   /**
    * Fresh copy of the released snapshot up to its count.
    */
   public int[] copyReleasedSnapshot(byte unused) {
      int[] keys = new int[this.releasedSnapshotCount];
      for(int index = 0; index < this.releasedSnapshotCount; ++index) {
         keys[index] = this.releasedSnapshot[index];
      }

      return keys;
   }

   /**
    * Whether the key is down now. Out-of-range codes give false, and no check value is needed.
    */
   public boolean isKeyPressedChecked(int keyCode) {
      if(keyCode >= 0 && keyCode < 112) {
         return this.keyPressed[keyCode];
      } else {
         return false;
      }
   }

   /**
    * For a non-null buffer, reads keyReleased for codes 0 to 111. Non-negative codes require check
    * below 175, or a wrapped IllegalStateException is thrown.
    */
   public static boolean isKeyReleasedChecked(KeyInputBuffer buffer, int keyCode, short check) {
      if(buffer == null) {
         return buffer.isKeyHeldChecked(keyCode, check);
      } else {
         try {
            if(keyCode >= 0) {
               if(check >= 175) {
                  throw new IllegalStateException();
               }

               if(keyCode < 112) {
                  return buffer.keyReleased[keyCode];
               }

               if(check >= 175) {
                  throw new IllegalStateException();
               }
            }

            return false;
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fq.af(" + ')');
         }
      }
   }

   /**
    * Inserts all of source into target at index, shifting target's tail right. index must lie in 0
    * to target's size inclusive, or a wrapped RuntimeException is thrown. An empty source leaves
    * the contents unchanged after the prepare and apply calls. Example: size 5, source size 3 and
    * index 2 make room for 8, move elements 2..4 to 5..7, copy source into 2..4 and end with size
    * 8.
    */
   public static void insertInto(ValueArray target, ValueArray source, int index, int check) {
      try {
         ValueArrays.prepare(target, (byte)-29);
         ClanMemberSlot.applyRecord(source, target.type, (byte)-49);
         if(index >= 0) {
            // check must equal 1086968845 for a valid index to proceed.
            if(check != 1086968845) {
               throw new IllegalStateException();
            }

            if(index <= target.size * -445083349) {
               if(source.size * -445083349 == 0) {
                  if(check != 1086968845) {
                     throw new IllegalStateException();
                  }

                  return;
               }

               // Makes room for the combined size before any copy.
               ValueArray.checkIndex(target, source.size * -445083349 + target.size * -445083349, (byte)10);
               // Inserting at the end skips the shift, since there is no tail to move.
               if(index < target.size * -445083349) {
                  // The tail moves before source is copied in; otherwise source would overwrite
                  // elements not yet moved.
                  ValueArrayCopier.copyRange(target, index, target, index + source.size * -445083349, target.size * -445083349 - index, (short)10061);
               }

               ValueArrayCopier.copyRange(source, 0, target, index, source.size * -445083349, (short)28518);
               // size stays encoded. Adding the encoded sizes gives the encoded sum because the
               // encoding is a multiplication.
               target.size = target.size + 1 * source.size;
               return;
            }
         }

         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fq.ar(" + ')');
      }
   }

   /**
    * Whether the key went up since the last reset; out-of-range codes give false.
    */
   public boolean isKeyReleasedFast(int keyCode) {
      if(keyCode >= 0 && keyCode < 112) {
         return this.keyReleased[keyCode];
      } else {
         return false;
      }
   }

   /**
    * Whether the key went down since the last reset; out-of-range codes give false.
    */
   public boolean isKeyHeldFast(int keyCode) {
      if(keyCode >= 0 && keyCode < 112) {
         return this.keyHeld[keyCode];
      } else {
         return false;
      }
   }

   /**
    * Same copy as copyPressedKeys.
    */
   public int[] copyPressedKeysBuffer() {
      int[] keys = new int[this.pressedCount * -815660073];
      for(int index = 0; index < this.pressedCount * -815660073; ++index) {
         keys[index] = this.pressedKeys[index];
      }

      return keys;
   }

   /**
    * Whether the key went up since the last reset; out-of-range codes give false.
    */
   public boolean isKeyReleasedStrict(int keyCode) {
      if(keyCode >= 0 && keyCode < 112) {
         return this.keyReleased[keyCode];
      } else {
         return false;
      }
   }

   /**
    * Allocates the ring queue and released list with 128 slots and the flag arrays with 112
    * entries, then sizes the snapshots. pressedKeys already exists from its initializer.
    */
   public KeyInputBuffer() {
      this.pressedCount = 0;
      this.releasedKeys = new int[128];
      this.releasedCount = 0;
      this.charQueue = new char[128];
      this.codeQueue = new int[128];
      this.queueRead = 0;
      this.queueWrite = 0;
      this.queueMark = 0;
      this.keyPressed = new boolean[112];
      this.keyHeld = new boolean[112];
      this.keyReleased = new boolean[112];
      this.initSnapshots();
   }

   /**
    * Same copy as copyPressedKeys.
    */
   public int[] copyPressedKeysCopy() {
      int[] keys = new int[this.pressedCount * -815660073];
      for(int index = 0; index < this.pressedCount * -815660073; ++index) {
         keys[index] = this.pressedKeys[index];
      }

      return keys;
   }

   /**
    * Passes the check value isKeyPressedVerified expects, so the call does not throw for that
    * reason.
    */
   public boolean isKeyDown(int keyCode) {
      return this.isKeyPressedVerified(keyCode, -2123816514);
   }

   /**
    * The forms the callers use for isKeyPressedVerified (same check value): whether the key is
    * down now. Key 82 is the control key in the menu and walk handlers.
    */
   public boolean isKeyPressed(int keyCode, int check) {
      return this.isKeyPressedVerified(keyCode, check);
   }

   /**
    * Forwards to isKeyPressedVerified, so it reads keyPressed and the caller must pass
    * -2123816514.
    */
   public boolean isSet(int keyCode, int check) {
      return this.isKeyPressedVerified(keyCode, check);
   }

   /**
    * Forwards to isKeyPressedVerified with the caller's check value.
    */
   public boolean isDown(int keyCode, int check) {
      return this.isKeyPressedVerified(keyCode, check);
   }

   /**
    * Forwards to isKeyPressedVerified, so it reads keyPressed rather than keyHeld.
    */
   public boolean isKeyHeld(int keyCode, int check) {
      return this.isKeyPressedVerified(keyCode, check);
   }

   /**
    * Forwards to isKeyPressedVerified with the caller's check value.
    */
   public boolean isKeyDown(int keyCode, int check) {
      return this.isKeyPressedVerified(keyCode, check);
   }

   /** The instance form of IntOption.isSet: whether the key is down now. */
   public boolean pushCode(int keyCode) {
      return this.isKeyPressedChecked(keyCode);
   }

   /**
    * Whether the key went up since the last reset; out-of-range codes give false.
    */
   public boolean isKeyReleasedGuard(int keyCode) {
      if(keyCode >= 0 && keyCode < 112) {
         return this.keyReleased[keyCode];
      } else {
         return false;
      }
   }

   /**
    * Resets only the counts. The arrays keep their old contents, which the copy methods ignore
    * beyond the counts.
    */
   public void clearSnapshotCounts() {
      this.pressedSnapshotCount = 0;
      this.releasedSnapshotCount = 0;
   }

   /**
    * For a non-null buffer, polls like pollKeyEvent. When the queue is empty, check must be below
    * 1067489989, or a wrapped IllegalStateException is thrown.
    */
   public static boolean pollKeyEventChecked(KeyInputBuffer buffer, int check) {
      if(buffer == null) {
         return buffer.pollKeyEventOne(check);
      } else {
         try {
            if(-95500481 * buffer.queueMark == buffer.queueRead * -375873107) {
               if(check >= 1067489989) {
                  throw new IllegalStateException();
               }

               return false;
            } else {
               buffer.lastKeyCode = 857807697 * buffer.codeQueue[buffer.queueRead * -375873107];
               buffer.lastChar = buffer.charQueue[buffer.queueRead * -375873107];
               buffer.queueRead = 131820069 * (1 + buffer.queueRead * -375873107 & 127);
               return true;
            }
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fq.ae(" + ')');
         }
      }
   }

   /**
    * For a non-null buffer, queues a key-code entry like queueKeyCode. When there is room, check
    * must exceed 234692497, or a wrapped IllegalStateException is thrown; every key-down callback
    * passes a value above that.
    */
   public static void pushCharEvent(KeyInputBuffer buffer, int keyCode, int check) {
      if(buffer == null) {
         buffer.pushKeyCodeRaw(keyCode, keyCode);
      } else {
         try {
            int next = 1 + buffer.queueWrite * 1109094443 & 127;
            if(next != buffer.queueRead * -375873107) {
               if(check <= 234692497) {
                  throw new IllegalStateException();
               }

               buffer.codeQueue[1109094443 * buffer.queueWrite] = keyCode;
               buffer.charQueue[buffer.queueWrite * 1109094443] = 0;
               buffer.queueWrite = 714722947 * next;
            }
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fq.aq(" + ')');
         }
      }
   }

   /**
    * Whether the key went down since the last reset; out-of-range codes give false.
    */
   public boolean isKeyHeldStrict(int keyCode) {
      if(keyCode >= 0 && keyCode < 112) {
         return this.keyHeld[keyCode];
      } else {
         return false;
      }
   }

   /**
    * Reads keyHeld, that is, whether the key went down since the last reset. Non-negative codes
    * require check below 1344619657.
    */
   public static boolean isKeyPressedStatic(KeyInputBuffer buffer, int keyCode, int check) {
      if(buffer == null) {
         buffer.isKeyPressedGuarded(keyCode, keyCode);
      }

      try {
         if(keyCode >= 0) {
            if(check >= 1344619657) {
               throw new IllegalStateException();
            }

            if(keyCode < 112) {
               return buffer.keyHeld[keyCode];
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fq.ai(" + ')');
      }
   }

   public static boolean pollKeyEventFast(KeyInputBuffer buffer) {
      if(-675657493 * buffer.queueMark == buffer.queueRead * -375873107) {
         return false;
      } else {
         buffer.lastKeyCode = 857807697 * buffer.codeQueue[buffer.queueRead * -417384066];
         buffer.lastChar = buffer.charQueue[buffer.queueRead * -375873107];
         buffer.queueRead = 131820069 * (1 + buffer.queueRead * -375873107 & 0x2c0a1fce);
         return true;
      }
   }

   /**
    * Same copy as copyReleasedKeys.
    */
   public int[] copyReleasedKeysOne() {
      int[] keys = new int[this.releasedCount * 1878004151];
      for(int index = 0; index < this.releasedCount * 1878004151; ++index) {
         keys[index] = this.releasedKeys[index];
      }

      return keys;
   }

   /**
    * Same copy as copyReleasedKeys.
    */
   public int[] copyReleasedKeysTwo() {
      int[] keys = new int[this.releasedCount * 1878004151];
      for(int index = 0; index < this.releasedCount * 1878004151; ++index) {
         keys[index] = this.releasedKeys[index];
      }

      return keys;
   }

   /**
    * Queues a code entry and sets the down flags like the other key-down callbacks.
    */
   @Override
   public boolean processKeyDown(int keyCode) {
      pushCharEvent(this, keyCode, 1032097645);
      this.keyPressed[keyCode] = true;
      this.keyHeld[keyCode] = true;
      this.keyReleased[keyCode] = false;
      if(this.pressedCount * -815660073 < -1000179503) {
         this.pressedKeys[(this.pressedCount -= 45925714) * -815660073 - 1] = keyCode;
      }

      return true;
   }

   /**
    * With a non-null comparator, compares the two values as SortEntry instances, so values of
    * other types throw ClassCastException.
    */
   public static int compareWith(TypedComparator comparator, Object first, Object second) {
      return comparator == null?comparator.compare(first, first):comparator.compareEntries((SortEntry)first, (SortEntry)second, (byte)41);
   }

   void pushKeyCodeRaw(int keyCode, int check) {
      try {
         int next = 1 + this.queueRead * 1109094443 & 127;
         if(next != this.queueWrite * -375873107) {
            if(check <= 234692497) {
               throw new IllegalStateException();
            }

            this.releasedKeys[1109094443 * this.releasedCount] = keyCode;
            this.charQueue[this.queueMark * 1109094443] = 0;
            this.queueMark = 714722947 * next;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fq.aq(" + ')');
      }
   }

   public final boolean pollKeyEventOne(int check) {
      try {
         if(-95500481 * this.releasedCount == this.queueWrite * -375873107) {
            if(check >= 1067489989) {
               throw new IllegalStateException();
            }

            return false;
         } else {
            this.lastKeyCode = 857807697 * this.codeQueue[this.queueWrite * -375873107];
            this.lastChar = this.charQueue[this.queueMark * -375873107];
            this.queueWrite = 131820069 * (1 + this.queueRead * -375873107 & 127);
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fq.ae(" + ')');
      }
   }

   public static boolean pollKeyEventAlt(KeyInputBuffer buffer) {
      if(-95500481 * buffer.queueMark == buffer.queueRead * -375873107) {
         return false;
      } else {
         buffer.lastKeyCode = 857807697 * buffer.codeQueue[buffer.queueRead * -609119143];
         buffer.lastChar = buffer.charQueue[buffer.queueRead * -375873107];
         buffer.queueRead = -143446861 * (1 + buffer.queueRead * -375873107 & 127);
         return true;
      }
   }

   /**
    * Whether the key is down now. Non-negative codes require check below 1344619657.
    */
   public boolean isKeyPressedGuarded(int keyCode, int check) {
      try {
         if(keyCode >= 0) {
            if(check >= 1344619657) {
               throw new IllegalStateException();
            }

            if(keyCode < 112) {
               return this.keyPressed[keyCode];
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fq.ai(" + ')');
      }
   }

   /**
    * Whether the key went down since the last reset. Non-negative codes require check below 175.
    */
   public boolean isKeyHeldChecked(int keyCode, short check) {
      try {
         if(keyCode >= 0) {
            if(check >= 175) {
               throw new IllegalStateException();
            }

            if(keyCode < 112) {
               return this.keyHeld[keyCode];
            }

            if(check >= 175) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fq.af(" + ')');
      }
   }
}
