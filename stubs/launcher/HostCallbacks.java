// Stand-in for the host program: the Callbacks object the host hands the client.
package launcher;

import java.awt.event.MouseWheelEvent;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.hooks.Callbacks;

/**
 * The stand-in host's side of the client's events: each delivered event but ClientTick is written
 * to standard output as its class's simple name and its toString, and the last {@link #DEFAULT_CAPACITY} (or
 * the chosen number of) events are kept in order for a test to read.
 * <p>
 * {@link #post} delivers at once. {@link #postDeferred} holds the event back until the client
 * posts its next event (at the latest the next tick's ClientTick) or {@link #flushDeferred} is
 * called, and then delivers the held events first, in the order they came. Mouse-wheel events
 * are handed back unchanged, so the client goes on with its own handling.
 */
public final class HostCallbacks implements Callbacks {
   /** How many events are kept when no other number is given. */
   public static final int DEFAULT_CAPACITY = 1000;

   private final int capacity;
   private final PrintStream out;
   private final ArrayDeque<Object> recent = new ArrayDeque<>();
   private final ArrayDeque<Object> deferred = new ArrayDeque<>();

   public HostCallbacks() {
      this(DEFAULT_CAPACITY, System.out);
   }

   /**
    * @param capacity how many of the latest events are kept
    * @param out where each event is written
    */
   public HostCallbacks(int capacity, PrintStream out) {
      if (capacity < 1) {
         throw new IllegalArgumentException("capacity " + capacity);
      }
      this.capacity = capacity;
      this.out = out;
   }

   @Override
   public synchronized void post(Object event) {
      flushDeferred();
      record(event);
   }

   @Override
   public synchronized void postDeferred(Object event) {
      deferred.addLast(event);
   }

   /** Delivers the held deferred events, oldest first. */
   public synchronized void flushDeferred() {
      while (!deferred.isEmpty()) {
         record(deferred.pollFirst());
      }
   }

   @Override
   public MouseWheelEvent mouseWheelMoved(MouseWheelEvent event) {
      return event;
   }

   /** The kept events, oldest first. */
   public synchronized List<Object> getEvents() {
      return new ArrayList<>(recent);
   }

   /** The kept events of the given class, oldest first. */
   public synchronized <T> List<T> getEvents(Class<T> type) {
      List<T> events = new ArrayList<>();
      for (Object event : recent) {
         if (type.isInstance(event)) {
            events.add(type.cast(event));
         }
      }
      return events;
   }

   /** The latest kept event, or null. */
   public synchronized Object getLastEvent() {
      return recent.peekLast();
   }

   /** Forgets the kept events. */
   public synchronized void clear() {
      recent.clear();
   }

   private void record(Object event) {
      // ClientTick comes every tick: kept, not printed.
      if (!(event instanceof net.runelite.api.events.ClientTick)) {
         out.println("[event] " + (event == null ? "null" : event.getClass().getSimpleName() + ": " + event));
      }
      recent.addLast(event);
      while (recent.size() > capacity) {
         recent.removeFirst();
      }
   }
}
