package unnamed;

/**
 * A script invocation queued by the interface code: the component it runs for, the argument array
 * (script id first) and the event values the builder set. Built only by {@link EventBuilder}; the
 * int fields keep the builder's encoding.
 */
public class DrawCommand extends LinkedNode2 {
   /** Component whose event this is. */
   public Element source;
   /** Component the event points at (drag target, focus change). */
   public Element target;
   public Object[] arguments;
   public int duration;
   public int delay;
   public int op;
   public int flags;
   public int repeat;
   public int interval;
   public int priority;
   public String name;
   public int type;
   public boolean enabled;
   /**
    * A length that FileStore.getLength reads; stored encoded: reads multiply by -602703371, writes
    * by 1076931165. Nothing in the tree sets it, so it reads 0.
    */
   public int length;

   public DrawCommand(EventBuilder builder) {
      this.source = builder.source;
      this.target = builder.target;
      this.arguments = builder.arguments;
      this.duration = builder.duration;
      this.delay = builder.delay;
      this.op = builder.op;
      this.flags = builder.flags;
      this.repeat = builder.repeat;
      this.interval = builder.interval;
      this.priority = builder.priority;
      this.name = builder.name;
      this.type = builder.type;
      this.enabled = builder.enabled;
   }

   /** The component the event belongs to. */
   public Element getElement(int guard) {
      return this.source;
   }

   public Element getSource() {
      return this.source;
   }

   public Element getComponent() {
      return this.target;
   }
}
