/*
 * Mixes a list of child SampleFilters into a shared int sample buffer while running timed events
 * that are kept in a second list, sorted by the sample at which each falls due. sampleOffset
 * counts the samples consumed since event times were last rebased, and nextEvent holds the due
 * time of the head event. Each render or skip method processes children up to that time, rebases
 * all times so the head is at zero, lets the head event decode, and then drops it or reinserts it
 * at its new time before going on with the rest of the block. The public entry points lock the
 * mixer, and each event is also locked while it runs.
 */
package unnamed;

public class SoundMixer extends SampleFilter {

   /**
    * Due time of the head event, on the same origin as sampleOffset; -1 means the event list is
    * empty and blocks are mixed straight through.
    */
   int nextEvent;
   RequestQueue children;
   /**
    * Samples consumed since the last rebase; every event time is measured from the point where
    * this was last zeroed.
    */
   int sampleOffset;
   RequestQueue events;


   /**
    * Advances each child by length samples without writing output, so children stay in step while
    * output is skipped.
    */
   void skipChildren(int length) {
      // next() continues from the position that RequestQueue.first set, so the walk covers the
      // children in list order.
      for(SampleFilter node = (SampleFilter)RequestQueue.first(this.children); null != node; node = (SampleFilter)this.children.next()) {
         node.fillOne(length);
      }

   }

   public RequestQueue getChildren() {
      return this.children;
   }

   /**
    * Every child gets the same buffer window in list order through SampleFilter.processBlock.
    */
   void mixChildren(int[] buffer, int offset, int length) {
      for(SampleFilter cur = (SampleFilter)RequestQueue.first(this.children); null != cur; cur = (SampleFilter)this.children.next()) {
         SampleFilter.processBlock(cur, buffer, offset, length);
      }

   }

   /**
    * Synchronized on the mixer like the render methods, so the child list does not change while a
    * block is being mixed.
    */
   public final synchronized void addChild(SampleFilter input) {
      this.children.add(input);
   }

   public final synchronized void resetChild(SampleFilter filter) {
      filter.removeSelf();
   }

   /**
    * Rebases only when nextEvent > 0: it subtracts sampleOffset from every event time and from
    * nextEvent, then zeroes it; e.g. offset 300 with events at 300 and 900 leaves them at 0 and
    * 600.
    */
   void normalizeChildren() {
      if(this.nextEvent > 0) {
         for(BlockCodec event = (BlockCodec)RequestQueue.first(this.events); null != event; event = (BlockCodec)this.events.next()) {
            event.state -= this.sampleOffset;
         }

         this.nextEvent -= this.sampleOffset;
         this.sampleOffset = 0;
      }

   }

   /**
    * After the event is notified and reset, nextEvent is recomputed from the new head: -1 when the
    * list is empty, otherwise the head's state.
    */
   void recycleEvent(BlockCodec event) {
      event.notifyRemoved();
      event.reset();
      LinkedNode2 cur = this.events.sentinel.next;
      if(cur == this.events.sentinel) {
         this.nextEvent = -1;
      } else {
         this.nextEvent = ((BlockCodec)cur).state;
      }

   }

   public SoundMixer() {
      this.sampleOffset = 0;
      this.nextEvent = -1;
      this.children = new RequestQueue();
      this.events = new RequestQueue();
   }

   /**
    * Because the scan passes over entries whose time is equal, an event goes after others due at
    * the same sample, so equal times run in the order they were inserted.
    */
   void insertEvent(LinkedNode2 after, BlockCodec event) {
      // Scan through the event list from the given node, finding where
      // this event should be inserted to keep the list sorted.
      for(; after != this.events.sentinel && ((BlockCodec)after).state <= event.state; after = after.next) {
         ;
      }

      // Insert the event before where we found it.
      RequestQueue.insertBefore(event, after);
      // The head of the list is the next event due.
      this.nextEvent = ((BlockCodec)this.events.sentinel.next).state;
   }

   /**
    * Returns the first child; cloneFilter, invertFilter and reverseFilter then step on through the
    * same list with next().
    */
   @Override
   protected SampleFilter copyFilter() {
      return (SampleFilter)RequestQueue.first(this.children);
   }

   /**
    * Goes through addChild, so it takes the mixer lock.
    */
   public void attach(SampleFilter filter) {
      this.addChild(filter);
   }

   @Override
   protected SampleFilter cloneFilter() {
      return (SampleFilter)this.children.next();
   }

   @Override
   protected SampleFilter cloneChain() {
      return (SampleFilter)RequestQueue.first(this.children);
   }

   /**
    * Example: sampleOffset 0, nextEvent 100 and length 256 mix 100 samples, rebase so the head is
    * due at 0, and run it; if decodeBlock returns 50, the event is reinserted at 50, the loop
    * mixes 50 more, runs it again, and so on until all 256 samples are used.
    */
   @Override
   public final synchronized void fillBlock(int[] buffer, int offset, int length) {
      // Mix up to the next due event, let that event run, then go on with the rest.
      while(true) {
         if(this.nextEvent < 0) {
            this.mixChildren(buffer, offset, length);
            return;
         }

         // Strictly less: a block that ends exactly on the due sample still runs the event in this
         // call, since partLength then equals length and the loop returns only afterwards.
         if(this.sampleOffset + length < this.nextEvent) {
            this.sampleOffset += length;
            this.mixChildren(buffer, offset, length);
            return;
         }

         // partLength is 0 when the event is already due, so nothing is mixed before it runs.
         int partLength = this.nextEvent - this.sampleOffset;
         this.mixChildren(buffer, offset, partLength);
         offset += partLength;
         length -= partLength;
         this.sampleOffset += partLength;
         // After the rebase, sampleOffset is 0 and the head event's time is 0, so the value
         // decodeBlock returns is a delay counted from this sample.
         this.normalizeEvents();

         BlockCodec event = (BlockCodec)RequestQueue.first(this.events);
         // The event is locked as well as the mixer, so its state does not change while it decodes
         // and is rescheduled.
         synchronized(event) {
            int newState = event.decodeBlock(this);
            // A negative result ends the event: it is unlinked and nextEvent moves to the new
            // head. Any other result becomes its next due time, and it is reinserted by time,
            // searching from its old successor.
            if(newState < 0) {
               event.state = 0;
               fireEvent(this, event);
            } else {
               event.state = newState;
               insertEvent(event.next, event);
            }
         }

         // Exits when the block is used up exactly at an event boundary; otherwise the loop mixes
         // the remaining samples.
         if(length == 0) {
            return;
         }
      }
   }

   /**
    * Unlinks and resets a finished event and sets nextEvent from the new head, or -1 if no events
    * remain.
    */
   static void fireEvent(SoundMixer mixer, BlockCodec event) {
      if(mixer == null) {
         mixer.recycleEvent(event);
         return;
      }

      // Unlink the node and then reset it.
      event.removeSelf();
      event.reset();

      // The head of the list is the next event due.
      LinkedNode2 firstEvent = mixer.events.sentinel.next;
      if(firstEvent == mixer.events.sentinel) {
         mixer.nextEvent = -1;
      } else {
         mixer.nextEvent = ((BlockCodec)firstEvent).state;
      }
   }

   @Override
   protected int readLevel() {
      return 0;
   }

   /**
    * Same timed loop as fillBlock, but children only advance through skipChildren and nothing is
    * written; events still run at their due samples.
    */
   @Override
   public final synchronized void writeLevel(int length) {
      while(true) {
         if(this.nextEvent < 0) {
            this.skipChildren(length);
            return;
         }

         if(this.sampleOffset + length < this.nextEvent) {
            this.sampleOffset += length;
            this.skipChildren(length);
            return;
         }

         int partLength = this.nextEvent - this.sampleOffset;
         this.skipChildren(partLength);
         length -= partLength;
         this.sampleOffset += partLength;
         this.normalizeEvents();

         BlockCodec event = (BlockCodec)RequestQueue.first(this.events);
         synchronized(event) {
            int newState = event.decodeBlock(this);
            if(newState < 0) {
               event.state = 0;
               fireEvent(this, event);
            } else {
               event.state = newState;
               insertEvent(event.next, event);
            }
         }

         if(length == 0) {
            return;
         }
      }
   }

   @Override
   protected SampleFilter invertFilter() {
      return (SampleFilter)this.children.next();
   }

   /**
    * Same ordered insert as insertEvent.
    */
   void insertSorted(LinkedNode2 after, BlockCodec event) {
      // Scan through the event list from the given node, finding where
      // this event should be inserted to keep the list sorted.
      for(; after != this.events.sentinel && ((BlockCodec)after).state <= event.state; after = after.next) {
         ;
      }

      // Insert the event before where we found it.
      RequestQueue.insertBefore(event, after);
      // The head of the list is the next event due.
      this.nextEvent = ((BlockCodec)this.events.sentinel.next).state;
   }

   @Override
   protected int countInput() {
      return 0;
   }

   /**
    * Static form of the rebase; unlike normalizeChildren, it checks sampleOffset > 0 rather than
    * nextEvent.
    */
   public static void normalizeMixer(SoundMixer mixer) {
      if(mixer == null) {
         mixer.normalizeChildren();
      }

      if(mixer.sampleOffset > 0) {
         for(BlockCodec event = (BlockCodec)RequestQueue.first(mixer.events); event != null; event = (BlockCodec)mixer.events.next()) {
            event.state -= mixer.sampleOffset;
         }

         mixer.nextEvent -= mixer.sampleOffset;
         mixer.sampleOffset = 0;
      }

   }

   @Override
   protected SampleFilter reverseFilter() {
      return (SampleFilter)this.children.next();
   }

   @Override
   protected int peekLevel() {
      return 0;
   }

   @Override
   protected int countOutput() {
      return 0;
   }

   /**
    * Same event-interleaved mixing loop as fillBlock.
    */
   @Override
   public final synchronized void mixBlock(int[] buffer, int offset, int length) {
      while(true) {
         if(this.nextEvent < 0) {
            this.mixChildren(buffer, offset, length);
            return;
         }

         if(this.sampleOffset + length < this.nextEvent) {
            this.sampleOffset += length;
            this.mixChildren(buffer, offset, length);
            return;
         }

         int partLength = this.nextEvent - this.sampleOffset;
         this.mixChildren(buffer, offset, partLength);
         offset += partLength;
         length -= partLength;
         this.sampleOffset += partLength;
         this.normalizeEvents();

         BlockCodec event = (BlockCodec)RequestQueue.first(this.events);
         synchronized(event) {
            int newState = event.decodeBlock(this);
            if(newState < 0) {
               event.state = 0;
               fireEvent(this, event);
            } else {
               event.state = newState;
               insertEvent(event.next, event);
            }
         }

         if(length == 0) {
            return;
         }
      }
   }

   /**
    * Same event-interleaved mixing loop as fillBlock.
    */
   @Override
   public final synchronized void renderBlock(int[] buffer, int offset, int length) {
      while(true) {
         if(this.nextEvent < 0) {
            this.mixChildren(buffer, offset, length);
            return;
         }

         if(this.sampleOffset + length < this.nextEvent) {
            this.sampleOffset += length;
            this.mixChildren(buffer, offset, length);
            return;
         }

         int partLength = this.nextEvent - this.sampleOffset;
         this.mixChildren(buffer, offset, partLength);
         offset += partLength;
         length -= partLength;
         this.sampleOffset += partLength;
         this.normalizeEvents();

         BlockCodec event = (BlockCodec)RequestQueue.first(this.events);
         synchronized(event) {
            int newState = event.decodeBlock(this);
            if(newState < 0) {
               event.state = 0;
               fireEvent(this, event);
            } else {
               event.state = newState;
               insertEvent(event.next, event);
            }
         }

         if(length == 0) {
            return;
         }
      }
   }

   /**
    * Same event-interleaved mixing loop as fillBlock.
    */
   @Override
   public final synchronized void fillSamples(int[] buffer, int offset, int length) {
      while(true) {
         if(this.nextEvent < 0) {
            this.mixChildren(buffer, offset, length);
            return;
         }

         if(this.sampleOffset + length < this.nextEvent) {
            this.sampleOffset += length;
            this.mixChildren(buffer, offset, length);
            return;
         }

         int partLength = this.nextEvent - this.sampleOffset;
         this.mixChildren(buffer, offset, partLength);
         offset += partLength;
         length -= partLength;
         this.sampleOffset += partLength;
         this.normalizeEvents();

         BlockCodec event = (BlockCodec)RequestQueue.first(this.events);
         synchronized(event) {
            int newState = event.decodeBlock(this);
            if(newState < 0) {
               event.state = 0;
               fireEvent(this, event);
            } else {
               event.state = newState;
               insertEvent(event.next, event);
            }
         }

         if(length == 0) {
            return;
         }
      }
   }

   /**
    * Same event-interleaved mixing loop as fillBlock.
    */
   @Override
   public final synchronized void mixSamples(int[] buffer, int offset, int length) {
      while(true) {
         if(this.nextEvent < 0) {
            this.mixChildren(buffer, offset, length);
            return;
         }

         if(this.sampleOffset + length < this.nextEvent) {
            this.sampleOffset += length;
            this.mixChildren(buffer, offset, length);
            return;
         }

         int partLength = this.nextEvent - this.sampleOffset;
         this.mixChildren(buffer, offset, partLength);
         offset += partLength;
         length -= partLength;
         this.sampleOffset += partLength;
         this.normalizeEvents();

         BlockCodec event = (BlockCodec)RequestQueue.first(this.events);
         synchronized(event) {
            int newState = event.decodeBlock(this);
            if(newState < 0) {
               event.state = 0;
               fireEvent(this, event);
            } else {
               event.state = newState;
               insertEvent(event.next, event);
            }
         }

         if(length == 0) {
            return;
         }
      }
   }

   /**
    * Same ordered insert as insertEvent.
    */
   void insertOrdered(LinkedNode2 after, BlockCodec event) {
      // Scan through the event list from the given node, finding where
      // this event should be inserted to keep the list sorted.
      for(; after != this.events.sentinel && ((BlockCodec)after).state <= event.state; after = after.next) {
         ;
      }

      // Insert the event before where we found it.
      RequestQueue.insertBefore(event, after);
      // The head of the list is the next event due.
      this.nextEvent = ((BlockCodec)this.events.sentinel.next).state;
   }

   /**
    * Same rebase as normalizeEvents.
    */
   void shiftEvents() {
      if(this.sampleOffset > 0) {
         for(BlockCodec event = (BlockCodec)RequestQueue.first(this.events); event != null; event = (BlockCodec)this.events.next()) {
            event.state -= this.sampleOffset;
         }

         this.nextEvent -= this.sampleOffset;
         this.sampleOffset = 0;
      }

   }

   /**
    * Same as addChild, under the mixer lock.
    */
   public final synchronized void addListener(SampleFilter filter) {
      this.children.add(filter);
   }

   public final synchronized void addSource(SampleFilter filter) {
      this.children.add(filter);
   }

   public final synchronized void addTarget(SampleFilter filter) {
      this.children.add(filter);
   }

   /**
    * The skip form of the timed loop: children are advanced by length samples without output, and
    * events due inside that span still run in order.
    */
   @Override
   public final synchronized void fillOne(int length) {
      while(true) {
         if(this.nextEvent < 0) {
            this.skipChildren(length);
            return;
         }

         if(this.sampleOffset + length < this.nextEvent) {
            this.sampleOffset += length;
            this.skipChildren(length);
            return;
         }

         int partLength = this.nextEvent - this.sampleOffset;
         this.skipChildren(partLength);
         length -= partLength;
         this.sampleOffset += partLength;
         this.normalizeEvents();

         BlockCodec event = (BlockCodec)RequestQueue.first(this.events);
         synchronized(event) {
            int newState = event.decodeBlock(this);
            if(newState < 0) {
               event.state = 0;
               fireEvent(this, event);
            } else {
               event.state = newState;
               insertEvent(event.next, event);
            }
         }

         if(length == 0) {
            return;
         }
      }
   }

   /**
    * Same skip loop as fillOne.
    */
   @Override
   public final synchronized void fillSingle(int length) {
      while(true) {
         if(this.nextEvent < 0) {
            this.skipChildren(length);
            return;
         }

         if(this.sampleOffset + length < this.nextEvent) {
            this.sampleOffset += length;
            this.skipChildren(length);
            return;
         }

         int partLength = this.nextEvent - this.sampleOffset;
         this.skipChildren(partLength);
         length -= partLength;
         this.sampleOffset += partLength;
         this.normalizeEvents();

         BlockCodec event = (BlockCodec)RequestQueue.first(this.events);
         synchronized(event) {
            int newState = event.decodeBlock(this);
            if(newState < 0) {
               event.state = 0;
               fireEvent(this, event);
            } else {
               event.state = newState;
               insertEvent(event.next, event);
            }
         }

         if(length == 0) {
            return;
         }
      }
   }

   /**
    * Unlinks and resets the event, then sets nextEvent from the new head, or -1 if the list is
    * empty.
    */
   void resetEvent(BlockCodec event) {
      event.removeSelf();
      event.reset();
      LinkedNode2 cur = this.events.sentinel.next;
      if(cur == this.events.sentinel) {
         this.nextEvent = -1;
      } else {
         this.nextEvent = ((BlockCodec)cur).state;
      }

   }

   /**
    * Same rebase as normalizeEvents.
    */
   void rebaseEvents() {
      if(this.sampleOffset > 0) {
         for(BlockCodec event = (BlockCodec)RequestQueue.first(this.events); event != null; event = (BlockCodec)this.events.next()) {
            event.state -= this.sampleOffset;
         }

         this.nextEvent -= this.sampleOffset;
         this.sampleOffset = 0;
      }

   }

   public final synchronized void addOutput(SampleFilter filter) {
      this.children.add(filter);
   }

   public final synchronized void addStream(SampleFilter filter) {
      this.children.add(filter);
   }

   /**
    * Same child pass as mixChildren.
    */
   void mixAll(int[] buffer, int offset, int length) {
      for(SampleFilter cur = (SampleFilter)RequestQueue.first(this.children); cur != null; cur = (SampleFilter)this.children.next()) {
         SampleFilter.processBlock(cur, buffer, offset, length);
      }

   }

   /**
    * Same unlink, reset and head refresh as resetEvent.
    */
   void resetEventNode(BlockCodec event) {
      event.removeSelf();
      event.reset();
      LinkedNode2 node = this.events.sentinel.next;
      if(node == this.events.sentinel) {
         this.nextEvent = -1;
      } else {
         this.nextEvent = ((BlockCodec)node).state;
      }

   }

   /**
    * Same child pass as mixChildren.
    */
   void mixEach(int[] buffer, int offset, int length) {
      for(SampleFilter node = (SampleFilter)RequestQueue.first(this.children); node != null; node = (SampleFilter)this.children.next()) {
         processBlock(node, buffer, offset, length);
      }

   }

   /**
    * Same unlink, reset and head refresh as fireEvent.
    */
   public static void fireEventOf(SoundMixer mixer, BlockCodec event) {
      if(null == mixer) {
         mixer.cloneChain();
      }

      event.removeSelf();
      event.reset();

      LinkedNode2 firstNode = mixer.events.sentinel.next;
      if(firstNode == mixer.events.sentinel) {
         mixer.nextEvent = -1;
      } else {
         mixer.nextEvent = ((BlockCodec)firstNode).state;
      }

   }

   public static void releaseStream(TlsStreamHolder streamHolder, boolean immediate) {
      if(streamHolder == null) {
         streamHolder.release();
      }

   }

   /**
    * The rebase the render loops use: subtract sampleOffset from every event time and from
    * nextEvent, then zero it; e.g. offset 300 with events at 300 and 900 leaves 0 and 600. Nothing
    * changes when the offset is already 0.
    */
   void normalizeEvents() {
      if(this.sampleOffset > 0) {
         for(BlockCodec event = (BlockCodec)RequestQueue.first(this.events); event != null; event = (BlockCodec)this.events.next()) {
            event.state -= this.sampleOffset;
         }

         this.nextEvent -= this.sampleOffset;
         this.sampleOffset = 0;
      }

   }

   /**
    * Same skip pass as skipChildren.
    */
   void skipEach(int length) {
      for(SampleFilter node = (SampleFilter)RequestQueue.first(this.children); node != null; node = (SampleFilter)this.children.next()) {
         node.fillOne(length);
      }

   }

   /**
    * Same ordered insert as insertEvent.
    */
   void insertByTime(LinkedNode2 after, BlockCodec event) {
      // Scan through the event list from the given node, finding where
      // this event should be inserted to keep the list sorted.
      for(; after != this.events.sentinel && ((BlockCodec)after).state <= event.state; after = after.next) {
         ;
      }

      // Insert the event before where we found it.
      RequestQueue.insertBefore(event, after);
      // The head of the list is the next event due.
      this.nextEvent = ((BlockCodec)this.events.sentinel.next).state;
   }
}
