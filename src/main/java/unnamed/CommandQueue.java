package unnamed;

/**
 * The interface events of a frame waiting to run: script events in three lists run in order
 * (first, normal, late) and the pointer events of text fields and drag targets.
 */
public class CommandQueue {
   /** Script events run before all others. */
   public final NodeList2 commands = new NodeList2();
   /** Script events of the normal order. */
   public final NodeList2 queue = new NodeList2();
   /** Script events run after the others. */
   public final NodeList2 late = new NodeList2();
   /** Pointer events on components. */
   public final NodeList2 mouseEvents = new NodeList2();

   public CommandQueue() {
   }

   public void enqueue(DrawCommand command, int guard) {
      this.queue.add(command);
   }

   public void enqueueLate(DrawCommand command, int guard) {
      this.late.add(command);
   }

   /** Queues a script event ahead of the normal ones. */
   public static void dispatchAction(CommandQueue queue, DrawCommand command, int guard) {
      queue.commands.add(command);
   }

   public void enqueueMouseEvent(EventEntry entry, int guard) {
      this.mouseEvents.add(entry);
   }

   public static DrawCommand pollFirst(CommandQueue queue, int guard) {
      return (DrawCommand) queue.commands.pollFirstNode();
   }

   public DrawCommand pollHead(byte guard) {
      return (DrawCommand) this.queue.pollFirstNode();
   }

   public DrawCommand pollTail(int guard) {
      return (DrawCommand) this.late.pollFirstNode();
   }

   public static EventEntry pollEntry(CommandQueue queue, int guard) {
      return (EventEntry) queue.mouseEvents.pollFirstNode();
   }

   /** Drops the pointer events still queued (the pointer went to the game view). */
   public static void flushQueue(CommandQueue queue, int guard) {
      queue.mouseEvents.clear();
   }

   public void flush(int guard) {
      this.mouseEvents.clear();
   }

   public void flush() {
      this.mouseEvents.clear();
   }

   /** Drops every queued event. */
   public void reset() {
      this.commands.clear();
      this.queue.clear();
      this.late.clear();
      this.mouseEvents.clear();
   }
}
