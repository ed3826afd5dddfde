/*
 * Keeps static music-request state and turns it into a queue of MusicTask commands. layoutEntries
 * and its near-identical variant retire or mark the entries in pendingEntities and hand the new
 * batch to PlayerContext.ingestEntries. When activeQueue then holds entries, they build
 * commandList from reset, setup, value and fade-out tasks, and runCommands advances that list one
 * task per call. The queueDrag variants build a shorter fade-out list, flushPending stops every
 * pending player and notifies listeners, and bindContext stores the contexts that SetupTask
 * receives. The remaining statics are separate helpers for sorting, bit extraction, shading and
 * scene flags.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EntityQueue {
   /**
    * addListener and registerListener refuse duplicates, so each listener hears once about every
    * entry a flush stops.
    */
   public static final List listeners = new ArrayList<>();
   public static LinkedList activeQueue = new LinkedList<>();
   public static ArrayList pendingEntities = new ArrayList<>(3);
   public static ArrayList selectedList = new ArrayList<>(3);
   public static ArrayList commandList = new ArrayList<>();
   /**
    * These fields hold each value multiplied by a constant, and every reader multiplies by a fixed
    * partner: originX by -1689534481, originY by 1458476889, spanX by -356946145 and spanY by
    * 387908019. Change both sides together.
    */
   public static int originX = 0;
   public static int originY = 0;
   public static int spanX = 0;
   public static int spanY = 0;
   /**
    * Set by bindContext or attachContext and read when layoutEntries builds its SetupTask; it
    * stays null until one of them runs.
    */
   static Adapter mainContext;
   public static ArrayList sourceList = null;
   static final int SLOT_LIMIT = 50;
   static final int MAX_DEPTH = 101;
   static final int DEFAULT_WIDTH = 70;
   public static final int DEFAULT_HEIGHT = 45;

   public static void sortRange(float[] values, int[] indices, int unusedGuard) {
      try {
         // The upper bound is the last index, so the whole values array is covered, with indices
         // passed alongside.
         ResetTask.sort(values, indices, 0, values.length - 1, 2021167353);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "li.af(" + ')');
      }
   }

   public static boolean bindContext(Adapter main, Adapter context, Adapter scene, ArrayList sourceList) {
      // Stores all four references in shared statics that layoutEntries later passes to SetupTask,
      // and always returns true; attachContext does the same.
      EntityQueue.mainContext = main;
      SceneHolder.context = context;
      SceneHolder.scene = scene;
      EntityQueue.sourceList = sourceList;
      return true;
   }

   public static boolean attachContext(Adapter main, Adapter context, Adapter scene, ArrayList sourceList) {
      EntityQueue.mainContext = main;
      SceneHolder.context = context;
      SceneHolder.scene = scene;
      EntityQueue.sourceList = sourceList;
      return true;
   }

   /**
    * Each non-null pending entry is reset, stopped and given state 0 with fadeTicks cleared. Every
    * listener is then told its archive id and size, both read through their multipliers. Last, the
    * list is emptied, null slots included.
    */
   public static void flushPending() {
      ArrayList req = pendingEntities;
      int index = 0;

      while (index < req.size()) {
         MusicRequest entry = (MusicRequest) req.get(index);
         if (null == entry) {
            index++;
         } else {
            entry.player.reset(-1419109649);
            entry.player.stop(-288102741);
            MidiSynth.applyState(entry.player, 0, -739260184);
            entry.player.fadeTicks = 0;
            int archiveId = -1590447159 * entry.archiveId;
            int size = entry.size * -2030931583;

            for (RequestListener listener : (List<RequestListener>) listeners) {
               listener.notifyChange(archiveId, size, (byte) 47);
            }

            index++;
         }
      }

      pendingEntities.clear();
   }

   /**
    * With addToSelection false, the selection is cleared and refilled with the usable entries;
    * with true, it is left alone and entries go only to activeQueue. An entry is usable when
    * neither its archive id nor its size reads as -1. activeQueue is not cleared here, so calling
    * twice with the same source appends each entry twice.
    */
   static void collectActive(ArrayList source, boolean addToSelection) {
      if (!addToSelection) {
         selectedList.clear();
      }
      for (int idx = 0; idx < source.size(); idx++) {
         MusicRequest e = (MusicRequest) source.get(idx);
         if (e.archiveId * -1590447159 != -1 && -1 != e.size * 1760165625) {
            if (!addToSelection) {
               selectedList.add(e);
            }

            activeQueue.add(e);
         }
      }
   }

   /**
    * Removes one occurrence, which is all there is when listeners were added through addListener
    * or registerListener; unregisterListener is identical.
    */
   public static void removeListener(RequestListener listener) {
      listeners.remove(listener);
   }

   public static void unregisterListener(RequestListener listener) {
      listeners.remove(listener);
   }

   public static void layoutEntries(ArrayList entries, int originX, int originY, int spanX, int spanY, boolean immediate) {
      // An empty batch returns before anything is cleared, so the current commands keep running.
      if (entries.isEmpty()) return;
      activeQueue.clear();
      commandList.clear();
      // With immediate set, the pending entries are left untouched and Location2.resetLocation
      // runs instead.
      if (immediate) {
         Location2.resetLocation(-387971783);
      } else {
         int i = 0;
         while (i < pendingEntities.size()) {
            MusicRequest entry = (MusicRequest) pendingEntities.get(i);
            if (null == entry) {
               // remove(i--) followed by i++ keeps i on the same slot, so the element that shifts
               // down is checked next. With [A(initialized), B], A is removed and B is then
               // checked at index 0.
               pendingEntities.remove(i--);
            } else if (entry.initialized) {
               // Entries already marked on an earlier layout have a positive fadeTicks adjusted,
               // are stopped and are dropped. Entries seen for the first time are only marked
               // initialized and stay until the next non-immediate layout.
               if (1912729127 * entry.player.fadeTicks > 0) {
                  entry.player.fadeTicks -= -752012435;
               }

               entry.player.reset(-1419109649);
               entry.player.stop(-288102741);
               MidiSynth.applyState(entry.player, 0, 350359537);
               pendingEntities.remove(i--);
            } else {
               entry.initialized = true;
            }
            i++;
         }
      }

      // activeQueue was emptied above, so it holds entries afterwards only if ingestEntries, or
      // code it calls, added them. Otherwise no commands are built and commandList stays empty.
      PlayerContext.ingestEntries(entries, immediate, 2050408716);
      if (activeQueue.isEmpty()) {
         return;
      } else {
         // The arguments are stored in the multiplied form that the readers below and
         // applySelection expect.
         EntityQueue.originX = originX * 435900175;
         EntityQueue.originY = originY * 886194409;
         EntityQueue.spanX = spanX * 337988831;
         EntityQueue.spanY = spanY * -1225812613;
         // runCommands takes these in order: a ResetTask, then a SetupTask given the contexts from
         // bindContext, then the playback tasks.
         commandList.add(new ResetTask(null));
         commandList.add(new SetupTask(null, mainContext, SceneHolder.context, SceneHolder.scene));
         ArrayList wrappedTasks = new ArrayList();
         wrappedTasks.add(new WrapTask(new ValueTask(null, 0, true, 387908019 * EntityQueue.spanY)));
         if (!pendingEntities.isEmpty()) {
            ArrayList groupTasks = new ArrayList();
            // While entries are still pending, the spanY value branch and a fade-out of those
            // entries run together in one ConcurrentTaskGroup. Each branch sits inside a
            // ValidatorUtil built from spanX or originX.
            groupTasks.add(new ValidatorUtil(new ConcurrentTaskGroup(null, wrappedTasks), EntityQueue.spanX * -356946145));
            // request is a new list holding the same entries, so later adds or removals on
            // pendingEntities do not change what ListTask fades out.
            ArrayList request = new ArrayList();
            ArrayList pending = pendingEntities;
            int index = 0;

            while (index < pending.size()) {
               MusicRequest pendingEntry = (MusicRequest) pending.get(index);
               request.add(pendingEntry);
               index++;
            }

            groupTasks.add(new ValidatorUtil(new FadeOutTask(new ListTask(null, request), 0, false, 1458476889 * EntityQueue.originY), -1689534481 * EntityQueue.originX));
            commandList.add(new ConcurrentTaskGroup(null, groupTasks));
         } else {
            // With nothing pending, a ValidatorUtil with no inner task comes first, then the value
            // group on its own.
            commandList.add(new ValidatorUtil(null, -356946145 * EntityQueue.spanX));
            commandList.add(new ConcurrentTaskGroup(null, wrappedTasks));
         }
      }
   }

   /**
    * Same flow as layoutEntries.
    */
   public static void layoutEntriesWide(ArrayList entries, int originX, int originY, int spanX, int spanY, boolean immediate) {
      if (entries.isEmpty()) return;
      activeQueue.clear();
      commandList.clear();
      if (immediate) {
         Location2.resetLocation(-149010689);
      } else {
         int i = 0;
         while (i < pendingEntities.size()) {
            MusicRequest entry = (MusicRequest) pendingEntities.get(i);
            if (null == entry) {
               pendingEntities.remove(i--);
            } else if (entry.initialized) {
               // Only the constants differ from layoutEntries; the same remove(i--) walk applies.
               if (1809827637 * entry.player.fadeTicks > 0) {
                  entry.player.fadeTicks -= -1466461411;
               }

               entry.player.reset(-1419109649);
               entry.player.stop(-288102741);
               MidiSynth.applyState(entry.player, 0, -1393896557);
               pendingEntities.remove(i--);
            } else {
               entry.initialized = true;
            }
            i++;
         }
      }

      PlayerContext.ingestEntries(entries, immediate, 1892779292);
      if (activeQueue.isEmpty()) {
         return;
      } else {
         EntityQueue.originX = originX * 435900175;
         EntityQueue.originY = originY * 886194409;
         EntityQueue.spanX = spanX * 337988831;
         EntityQueue.spanY = spanY * -1225812613;
         commandList.add(new ResetTask(null));
         commandList.add(new SetupTask(null, mainContext, SceneHolder.context, SceneHolder.scene));
         ArrayList wrappedTasks = new ArrayList();
         wrappedTasks.add(new WrapTask(new ValueTask(null, 0, true, 387908019 * EntityQueue.spanY)));
         if (!pendingEntities.isEmpty()) {
            ArrayList groupTasks = new ArrayList();
            groupTasks.add(new ValidatorUtil(new ConcurrentTaskGroup(null, wrappedTasks), EntityQueue.spanX * -356946145));
            ArrayList request = new ArrayList();
            ArrayList pending = pendingEntities;
            int index = 0;

            while (index < pending.size()) {
               MusicRequest pendingEntry = (MusicRequest) pending.get(index);
               request.add(pendingEntry);
               index++;
            }

            groupTasks.add(new ValidatorUtil(new FadeOutTask(new ListTask(null, request), 0, false, 1458476889 * EntityQueue.originY), -1689534481 * EntityQueue.originX));
            commandList.add(new ConcurrentTaskGroup(null, groupTasks));
         } else {
            commandList.add(new ValidatorUtil(null, -356946145 * EntityQueue.spanX));
            commandList.add(new ConcurrentTaskGroup(null, wrappedTasks));
         }
      }
   }

   /**
    * Records the move as the new origin with zero spans and drops the selection and commands. No
    * move, or nothing pending, resets Location2 and leaves commandList empty. Otherwise three
    * commands are queued: a ValidatorUtil from originX, a FadeOutTask from originY, and a ListTask
    * over a separate list of the pending entries. Unlike layoutEntries, pendingEntities itself is
    * not changed.
    */
   public static void queueDrag(int deltaX, int deltaY) {
      originX = 435900175 * deltaX;
      originY = 886194409 * deltaY;
      spanX = 0;
      spanY = 0;
      selectedList.clear();
      commandList.clear();
      // && binds tighter than ||, so this reads as pending-empty or both deltas zero; a move along
      // one axis still queues the fade.
      if (pendingEntities.isEmpty() || deltaX == 0 && deltaY == 0) {
         Location2.resetLocation(1821311067);
      } else {
         commandList.add(new ValidatorUtil(null, -1689534481 * originX));
         commandList.add(new FadeOutTask(null, 0, false, 1458476889 * originY));
         ArrayList request = new ArrayList();
         ArrayList pending = pendingEntities;
         int index = 0;

         while (index < pending.size()) {
            MusicRequest pendingEntry = (MusicRequest) pending.get(index);
            request.add(pendingEntry);
            index++;
         }

         commandList.add(new ListTask(null, request));
      }
   }

   /**
    * Same steps as queueDrag; only the resetLocation argument differs.
    */
   public static void queueDragFast(int x, int y) {
      originX = 435900175 * x;
      originY = 886194409 * y;
      spanX = 0;
      spanY = 0;
      selectedList.clear();
      commandList.clear();
      if (pendingEntities.isEmpty() || x == 0 && y == 0) {
         Location2.resetLocation(1350946715);
      } else {
         commandList.add(new ValidatorUtil(null, -1689534481 * originX));
         commandList.add(new FadeOutTask(null, 0, false, 1458476889 * originY));
         ArrayList request = new ArrayList();
         ArrayList pending = pendingEntities;
         int index = 0;

         while (index < pending.size()) {
            MusicRequest pendingEntry = (MusicRequest) pending.get(index);
            request.add(pendingEntry);
            index++;
         }

         commandList.add(new ListTask(null, request));
      }
   }

   /**
    * Same steps as queueDrag; only the resetLocation argument differs.
    */
   public static void queueDragSlow(int x, int y) {
      originX = 435900175 * x;
      originY = 886194409 * y;
      spanX = 0;
      spanY = 0;
      selectedList.clear();
      commandList.clear();
      if (pendingEntities.isEmpty() || x == 0 && y == 0) {
         Location2.resetLocation(1558632775);
      } else {
         commandList.add(new ValidatorUtil(null, -1689534481 * originX));
         commandList.add(new FadeOutTask(null, 0, false, 1458476889 * originY));
         ArrayList request = new ArrayList();
         ArrayList pending = pendingEntities;
         int index = 0;

         while (index < pending.size()) {
            MusicRequest pendingEntry = (MusicRequest) pending.get(index);
            request.add(pendingEntry);
            index++;
         }

         commandList.add(new ListTask(null, request));
      }
   }

   /**
    * Runs one step of the music commands, in list order: the first command is ticked, and once it
    * has finished it makes way for the task that follows it.
    */
   public static void runCommands() {
      if (commandList.isEmpty()) {
         return;
      }
      MusicTask task = (MusicTask) commandList.get(0);
      // A null slot is dropped without ticking, so the next call reaches the following command.
      if (task == null) {
         commandList.remove(0);
      } else if (task.tick(0)) {
         commandList.remove(0);
         if (task.nextTask((byte) 0) != null) {
            // The follow-up goes to index 0, so it runs before any command that was queued after
            // the finished task.
            commandList.add(0, task.nextTask((byte) 0));
         }
      }
   }

   public static boolean hasSelected() {
      return !selectedList.isEmpty();
   }

   public static void writeHeader(Buffer4 buf, int requiredLength, boolean sensitive) {
      if (buf == null) {
         buf.writeBooleanA(sensitive);
      } else {
         // For a non-null buffer, the old one is released, buf is replaced by a createBuffer array
         // of requiredLength with the sensitive flag, and pos is rewound so writing starts at
         // index 0.
         buf.release((byte) 34);
         buf.buf = BufferUtil.createBuffer(requiredLength, sensitive, -1371034990);
         buf.pos = 0;
      }
   }

   static void collectActiveCopy(ArrayList source, boolean addToSelection) {
      if (!addToSelection) {
         selectedList.clear();
      }
      for (int idx = 0; idx < source.size(); idx++) {
         MusicRequest e = (MusicRequest) source.get(idx);
         if (e.archiveId * -1590447159 != -1 && -1 != e.size * 1760165625) {
            if (!addToSelection) {
               selectedList.add(e);
            }

            activeQueue.add(e);
         }
      }
   }

   public static void addListener(RequestListener listener) {
      if (!listeners.contains(listener)) {
         listeners.add(listener);
      }
   }

   public static void resetSelection() {
      selectedList.clear();
   }

   public static void resetSelectionCopy() {
      selectedList.clear();
   }

   /**
    * Clears paused, muted, fadeIn and initialized on every selected entry and points it at archive
    * with the given volume and a speed of 0. The batch is then laid out again with immediate
    * false, using the current origin and spans read back through their multipliers.
    */
   public static void applySelection(Adapter archive, int volume) {
      if (selectedList.isEmpty()) return;
      // Collecting into a new list means layoutEntries works on a list that stays the same even if
      // selectedList is cleared during the layout.
      ArrayList userPlaylist = new ArrayList();

      for (Object o : selectedList) {
         MusicRequest entry = (MusicRequest) o;
         entry.paused = false;
         entry.muted = false;
         entry.fadeIn = false;
         entry.initialized = false;

            entry.archive = archive;
            entry.volume = volume * -1589165929;
            entry.speed = 0.0F;
            userPlaylist.add(entry);
      }


      layoutEntries(userPlaylist, -1689534481 * originX, 1458476889 * originY, -356946145 * spanX, 387908019 * spanY, false);
   }

   public static boolean hasSelectedEntries() {
      return !selectedList.isEmpty();
   }

   /**
    * Identical to applySelection.
    */
   public static void applySelectionFast(Adapter archive, int volume) {
      if (selectedList.isEmpty()) return;
      ArrayList userPlaylist = new ArrayList();

      for (Object o : selectedList) {
         MusicRequest entry = (MusicRequest) o;
         entry.paused = false;
         entry.muted = false;
         entry.fadeIn = false;
         entry.initialized = false;

            entry.archive = archive;
            entry.volume = volume * -1589165929;
            entry.speed = 0.0F;
            userPlaylist.add(entry);
      }


      layoutEntries(userPlaylist, -1689534481 * originX, 1458476889 * originY, -356946145 * spanX, 387908019 * spanY, false);
   }

   /**
    * Identical to applySelection.
    */
   public static void applySelectionSlow(Adapter archive, int volume) {
      if (selectedList.isEmpty()) return;
      ArrayList userPlaylist = new ArrayList();

      for (Object o : selectedList) {
         MusicRequest entry = (MusicRequest) o;
         entry.paused = false;
         entry.muted = false;
         entry.fadeIn = false;
         entry.initialized = false;

            entry.archive = archive;
            entry.volume = volume * -1589165929;
            entry.speed = 0.0F;
            userPlaylist.add(entry);
      }


      layoutEntries(userPlaylist, -1689534481 * originX, 1458476889 * originY, -356946145 * spanX, 387908019 * spanY, false);
   }

   /**
    * Construction always throws, so the class is used through its statics.
    */
   EntityQueue() throws Throwable {
      throw new Error();
   }

   /**
    * Same loop as flushPending, but a different byte goes to the listeners.
    */
   public static void flushPendingCopy() {
      ArrayList req = pendingEntities;
      int index = 0;

      while (index < req.size()) {
         MusicRequest entry = (MusicRequest) req.get(index);
         if (null == entry) {
            index++;
         } else {
            entry.player.reset(-1419109649);
            entry.player.stop(-288102741);
            MidiSynth.applyState(entry.player, 0, -138021352);
            entry.player.fadeTicks = 0;
            int archiveId = -1590447159 * entry.archiveId;
            int size = entry.size * -2030931583;

            for (RequestListener listener : (List<RequestListener>) listeners) {
               listener.notifyChange(archiveId, size, (byte) 20);
            }

            index++;
         }
      }

      pendingEntities.clear();
   }

   /**
    * Builds a new three-element array on each call, in the order MODE_ZERO, MODE_ONE, MODE_TWO.
    */
   static EnumFlag[] createModes(byte ignored) {
      try {
         return new EnumFlag[]{EnumFlag.MODE_ZERO, EnumFlag.MODE_ONE, EnumFlag.MODE_TWO};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "li.aq(" + ')');
      }
   }

   /**
    * Takes bits 1 and 2 of value, giving 0 to 3: 6 (binary 110) gives 3 and 5 (binary 101) gives
    * 2. The mask keeps negative inputs in that range too.
    */
   public static int extractBits(int value, byte ignored) {
      try {
         return value >> 1 & 3;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "li.az(" + ')');
      }
   }

   /**
    * Smooths the noise at (x, y) with 3x3 weights: each corner 1/16, each edge 1/8 and the centre
    * 1/4, which sum to 1. If every sample is 64, the result is 256/16 + 256/8 + 64/4 = 16 + 32 +
    * 16 = 64. Each group is summed before dividing, so truncation happens once per group.
    */
   static final int computeShade(int x, int y, int noiseParam) {
      try {
         int corners = HashUtil.noiseHash(x - 1, y - 1, (byte) 1) + HashUtil.noiseHash(x + 1, y - 1, (byte) 1) + HashUtil.noiseHash(x - 1, y + 1, (byte) 1) + HashUtil.noiseHash(x + 1, y + 1, (byte) 1);
         int edges = HashUtil.noiseHash(x - 1, y, (byte) 1) + HashUtil.noiseHash(x + 1, y, (byte) 1) + HashUtil.noiseHash(x, y - 1, (byte) 1) + HashUtil.noiseHash(x, y + 1, (byte) 1);
         int center = HashUtil.noiseHash(x, y, (byte) 1);
         return corners / 16 + edges / 8 + center / 4;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "li.at(" + ')');
      }
   }

   /**
    * True only for a layer below 3 whose flag at plane index 1, (x, y) has bit value 2 set. For
    * layer 3 and up the array is not read, so bad coordinates throw, wrapped, only for lower
    * layers.
    */
   static boolean hasFlagAt(Scene scene, int layer, int x, int y, int neighborGuard) {
      try {
         return layer < 3 && 2 == (scene.flags[1][x][y] & 2);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "li.cg(" + ')');
      }
   }

   public static boolean hasSelectedItems() {
      return !selectedList.isEmpty();
   }

   public static void registerListener(RequestListener listener) {
      if (!listeners.contains(listener)) {
         listeners.add(listener);
      }
   }
}
