/*
 * Collects the parts of a script event behind the RuneLite ScriptEventBuilder interface: source
 * and target components, an argument array, a name, an enabled flag and the numeric slots op,
 * delay, repeat, interval, duration, flags, priority and type. Setters write one field and return
 * this, so calls chain, and many setters are aliases that reach the same field. Numeric values are
 * stored multiplied by a constant, and getOp reads op back through its own multiplier. build and
 * its variants pass the builder itself to a new DrawCommand, so the fields should be filled before
 * one of them is called.
 */
package unnamed;

import net.runelite.api.ScriptEventBuilder;
import net.runelite.api.widgets.Widget;

public class EventBuilder implements ScriptEventBuilder {
   /**
    * Set by setTarget, setTargetWidget, setTargetNode, setTargetRef, withTarget and setSourceAt.
    * setTarget casts the Widget to Element, so a Widget of another class throws
    * ClassCastException.
    */
   Element target;
   /**
    * Held by reference. Later changes to the caller's array show through getArguments and reach
    * the DrawCommand built from this builder.
    */
   Object[] arguments;
   Element source;
   int duration;
   int delay;
   /**
    * Every op setter stores value times 2122159671, and getOp reads it back with -746324089.
    */
   int op;
   int flags;
   int repeat;
   int interval;
   int priority;
   String name;
   /**
    * Written only by createWithType and createWithId, both multiplying by -1489109539.
    */
   int type;
   boolean enabled;

   /**
    * Stores the same product as setIntervalValue and withRepeat. The second argument is ignored,
    * and any RuntimeException is rethrown through ExceptionWrapper.wrap.
    */
   public EventBuilder setInterval(int value, int unused) {
      try {
    	  interval = value * 125111019;
    	  return this;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yr.af(" + ')');
      }
   }

   /**
    * Replaces entity.extraInfo with extra, which may be null. A null entity ends in
    * NullPointerException.
    */
   public static void assignContextValue(SceneEntity entity, ExtraInfo extra) {
      if (entity == null) {
         entity.validate();
      }
      entity.extraInfo = extra;

   }

   public EventBuilder setArgumentsAt(Object[] args, int unused) {
      try {
    	  arguments = args;
    	  return this;
      } catch (RuntimeException e) {
        throw ExceptionWrapper.wrap(e, "yr.ae(" + ')');
      }
   }

   /**
    * Same product as setPriorityValue, so either setter leaves priority in the same state.
    */
   public EventBuilder setPriority(int value, int unused) {
      try {
    	  priority = value * 1769964655;
    	  return this;
      } catch (RuntimeException e) {
        throw ExceptionWrapper.wrap(e, "yr.am(" + ')');
      }
   }

   public EventBuilder setRepeat(int value, int unused) {
      try {
    	  delay = value * 1263157755;
    	  return this;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yr.aj(" + ')');
      }
   }

   /**
    * setOp, setOpValue, withOp, withIndex and this method all store the same product. getOp
    * returns the same value whichever one was used, and the byte is ignored.
    */
   public EventBuilder setOpWithFlag(int value, byte unused) {
      try {
    	  op = 2122159671 * value;
    	  return this;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yr.ap(" + ')');
      }
   }

   /**
    * Static form of setName that returns the builder it was given. A null builder ends in
    * NullPointerException.
    */
   public static EventBuilder withName(EventBuilder builder, String name) {
      if (builder == null) {
         builder.getOp();
      }

      builder.name = name;
      return builder;
   }

  public EventBuilder setOpValue(int value) {
      op = value * 2122159671;
      return this;
   }

   /**
    * createWithType and createWithId start from these defaults and change only type, so each unset
    * object field stays null and each unset number stays 0.
    */
   EventBuilder() {
      this.enabled = false;
      this.arguments = null;
      this.source = null;
      this.duration = 0;
      this.delay = 0;
      this.op = 0;
      this.flags = 0;
      this.target = null;
      this.interval = 0;
      this.repeat = 0;
      this.name = null;
      this.priority = 0;
      this.type = 0;
   }

   /**
    * Same product as setRepeatValue, setRepeatIndex and withOffsetY.
    */
   public EventBuilder setRepeatCount(int value, int unused) {
      try {
    	  repeat = value * 983924119;
    	  return this;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yr.ab(" + ')');
      }
   }

   public EventBuilder setEnabledAt(boolean value, int unused) {
      try {
    	  enabled = value;
    	  return this;
      } catch (RuntimeException e) {
    	  throw ExceptionWrapper.wrap(e, "yr.ah(" + ')');
      }
   }

   /**
    * For a non-null builder, constructs one DrawCommand from it and rethrows any RuntimeException
    * from that constructor through ExceptionWrapper.wrap. value is never read on that path.
    */
   public static DrawCommand toScriptEventAt(EventBuilder builder, int value) {
     if (builder == null) {
         return builder.toScriptEventWith(value);
      } else {
         try {
            return new DrawCommand(builder);
         } catch (RuntimeException e) {
        throw ExceptionWrapper.wrap(e, "yr.as(" + ')');
         }
      }
   }

   @Override
   public EventBuilder setArguments(Object[] args) {
      this.arguments = args;
      return this;
   }

   /**
    * setDelayValue, setDelayIndex and withOffsetX store this same product.
    */
   public EventBuilder setDelay(int value) {
      delay = value * 1263157755;
      return this;
   }

   public EventBuilder setDuration(int value, int unused) {
      try {
    	  duration = -2002769937 * value;
    	  return this;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yr.az(" + ')');
      }
   }

   /** The event the builder describes; the text-field code's name for toScriptEventAt. */
   public static DrawCommand build(EventBuilder builder, int guard) {
      return toScriptEventAt(builder, guard);
   }

   /**
    * Interface entry point. Like buildEvent, buildEventNow and buildEventFinal, it makes a new
    * DrawCommand on every call, so two calls give two separate objects built from the same fields.
    */
   @Override
   public DrawCommand build() {
      return new DrawCommand(this);
   }

  /**
   * Gives a fresh builder whose only non-default field is type. createWithId does exactly the
   * same.
   */
  static EventBuilder createWithType(int value) {
      EventBuilder builder = new EventBuilder();
      builder.type = -1489109539 * value;
      return builder;
   }

   /**
    * Casts the RuneLite Widget to Element, so only Element instances can be passed without
    * ClassCastException.
    */
   @Override
   public EventBuilder setSource(Widget widget) {
      this.source = (Element)widget;
      return this;
   }

   public EventBuilder setEnabled(boolean value) {
      this.enabled = value;
      return this;
   }

   public EventBuilder setTargetWidget(Element target) {
      this.target = target;
      return this;
   }

   public EventBuilder setArgumentArray(Object[] args) {
      this.arguments = args;
      return this;
   }

   public EventBuilder setRepeatValue(int count) {
      repeat = count * 983924119;
      return this;
   }

  /**
   * Static form that writes target on the given builder and returns it. unusedDummy is not read on
   * the non-null path.
   */
  public static EventBuilder withTarget(EventBuilder builder, Element target, int unusedDummy) {
      if (builder == null) {
         builder.setSourceAt(target, unusedDummy);
      }

      try {
    	  builder.target = target;
    	  return builder;
      } catch (RuntimeException e) {
    	  throw ExceptionWrapper.wrap(e, "yr.ad(" + ')');
      }
   }

  public EventBuilder setEnabledFlag(boolean flag) {
      this.enabled = flag;
      return this;
   }

   public EventBuilder setArgumentsRef(Object[] args) {
      this.arguments = args;
      return this;
   }

   public EventBuilder setDurationValue(int duration) {
      this.duration = duration * 986676101;
      return this;
   }

   public EventBuilder setDurationIndex(int index) {
      duration = index * 149820731;
      return this;
   }

   public EventBuilder setDelayValue(int delay) {
      this.delay = delay * 1263157755;
      return this;
   }

   public static EventBuilder withDuration(EventBuilder builder, int duration) {
      if (builder == null) {
         builder.setIntervalValue(duration);
      }

      builder.duration = -1526320880 * duration;
      return builder;
   }

   public EventBuilder setArgumentsList(Object[] args) {
      arguments = args;
      return this;
   }

   public EventBuilder setDelayIndex(int delay) {
      this.delay = 1263157755 * delay;

      return this;
   }

   public DrawCommand buildEvent() {
      return new DrawCommand(this);
   }

   public EventBuilder setFlags(int flags) {
      this.flags = flags * 1452099055;
      return this;
   }

  @Override
  public EventBuilder setOp(int value) {
      op = value * 2122159671;
      return this;
   }

   /**
    * Same multiplier as setFlagsWithByte, which withValue reaches through this method.
    */
   public EventBuilder setFlagsValue(int flags) {
      this.flags = flags * -18687741;
      return this;
   }

  /**
   * Static build that passes the builder to a new DrawCommand. A null builder ends in
   * NullPointerException.
   */
  public static DrawCommand toScriptEventStatic(EventBuilder builder) {
      if (builder == null) {
         ((ScriptEventBuilder)builder).getSource();
      }

      return new DrawCommand(builder);
   }

   public EventBuilder setFlagsBits(int flags) {
      this.flags = flags * -1163665117;
      return this;
   }

   /**
    * Writes op with the shared product and returns the same builder.
    */
   public static EventBuilder withOp(EventBuilder builder, int op) {
      if (builder == null) {
         builder.buildEvent();
      }

      builder.op = 2122159671 * op;
      return builder;
   }

   public EventBuilder setIntervalValue(int interval) {
      this.interval = 125111019 * interval;
      return this;
   }

   public EventBuilder setTargetNode(Element target) {
      this.target = target;
      return this;
   }

  public EventBuilder setTargetRef(Element target) {
      this.target = target;
      return this;
   }

   public EventBuilder setFlagsWithByte(int flags, byte unused) {
      try {
    	  this.flags = flags * -18687741;
    	  return this;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yr.aa(" + ')');
      }
   }

   public EventBuilder setRepeatIndex(int repeat) {
      this.repeat = repeat * 983924119;
      return this;
   }

   /**
    * Returns the stored array itself, not a copy, so edits through it change what the builder
    * holds.
    */
   @Override
   public Object[] getArguments() {
      return this.arguments;
   }

   public EventBuilder setName(String name) {
      this.name = name;
      return this;
   }

   @Override
   public EventBuilder setTarget(Widget widget) {
      this.target = (Element)widget;
      return this;
   }

   public EventBuilder setPriorityValue(int value) {
      priority = value * 1769964655;
      return this;
   }

   /**
    * Returns the stored Element, which setSource obtained by casting the Widget it was given.
    */
   @Override
   public Element getSource() {
      return this.source;
   }

   @Override
   public Element getTarget() {
      return this.target;
   }

   static EventBuilder createWithId(int value) {
      EventBuilder builder = new EventBuilder();
      builder.type = -1489109539 * value;
      return builder;
   }

   public EventBuilder setArgumentsArr(Object[] args) {
      this.arguments = args;
      return this;
   }

   public DrawCommand buildEventNow() {
      return new DrawCommand(this);
   }

   public EventBuilder setNameAt(String name, int unused) {
      try {
    	  this.name = name;
    	  return this;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yr.ai(" + ')');
      }
   }

   public static DrawCommand toScriptEventFromBuilder(EventBuilder builder) {
      if (builder == null) {
         builder.getSource();
      }

      return new DrawCommand(builder);
   }

   /**
    * Multiplies the stored op by -746324089, the reader paired with the 2122159671 every op setter
    * applies.
    */
   @Override
   public int getOp() {
      return op * -746324089;
   }

   public DrawCommand buildEventFinal() {
      return new DrawCommand(this);
   }

   public EventBuilder setSourceAt(Element source, int unused) {
      try {
    	  this.target = source;
    	  return this;
      } catch (RuntimeException e) {
        throw ExceptionWrapper.wrap(e, "yr.ad(" + ')');
      }
   }

   /**
    * Instance counterpart of toScriptEventAt's non-null path, with the same ExceptionWrapper.wrap
    * labelling and an ignored argument.
    */
   public DrawCommand toScriptEventWith(int unused) {
      try {
    	  return new DrawCommand(this);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "yr.as(" + ')');
      }
   }

   /**
    * The interface code's names for the setters: the script argument array (script id first),
    * the pointer offsets inside the component, the op index, the value of a key or list event,
    * the target text, and whether the event comes from the pointer.
    */
   public EventBuilder withSource(Object[] args, int guard) {
      // guard is ignored. The array is kept by reference like every other arguments setter.
      this.arguments = args;
      return this;
   }

   /**
    * withEvent, withFilter, withPayload, bind and resolve all forward here, so each only replaces
    * arguments.
    */
   public EventBuilder withEvent(Object[] args, int guard) {
      return withSource(args, guard);
   }

   public EventBuilder withFilter(Object[] args, int guard) {
      return withSource(args, guard);
   }

   public EventBuilder withPayload(Object[] args, int guard) {
      return withSource(args, guard);
   }

   public EventBuilder bind(Object[] args, int guard) {
      return withSource(args, guard);
   }

   public EventBuilder resolve(Object[] args, int guard) {
      return withSource(args, guard);
   }

   /**
    * The x offset is kept in delay through setDelay's multiplier, and guard is ignored.
    */
   public EventBuilder withOffsetX(int x, int guard) {
      return setDelay(x);
   }

   /**
    * The y offset is kept in repeat through setRepeatValue.
    */
   public EventBuilder withOffsetY(int y, int guard) {
      return setRepeatValue(y);
   }

   public EventBuilder withIndex(int op, byte guard) {
      return setOp(op);
   }

   /**
    * The event value is kept in flags through setFlagsValue's multiplier.
    */
   public EventBuilder withValue(int value, int guard) {
      return setFlagsValue(value);
   }

   /**
    * Despite the name, this fills interval through setIntervalValue.
    */
   public EventBuilder withRepeat(int value, int guard) {
      return setIntervalValue(value);
   }

   public EventBuilder withText(String text, int guard) {
      return setName(text);
   }

   /**
    * The pointer flag is kept in enabled, which the constructor starts as false.
    */
   public EventBuilder withFlag(boolean pointer, int guard) {
      return setEnabled(pointer);
   }
}
