/*
 * Tracks two targets, current and next, plus a pending element, and the timing of an action
 * started on either target. init, initState, setup or setupStatic load the targets and reset the
 * tick count. tryStartTarget and tryStartCurrent start the current target's timing (active,
 * startTick, cooldown); tryStartNext and its copies start the next target's timing (ready, delay,
 * duration). Each start happens only when it is handed the very object already stored. The tick
 * methods advance a counter, and checkTicksAndClear drops both targets while that counter reads 0.
 * resetAll, resetStatic, resetDefaults and resetFieldsStatic clear pending and the timing group
 * but leave the targets.
 */
package unnamed;

// Int fields hold values multiplied by fixed keys; getters multiply them back.
public class ActionState
{

	/**
	 * Start tick of the current target's action: tryStartTarget stores tick times -1144756695, and
	 * getStartTick reads it back times -922315239.
	 */
	int startTick;

	/**
	 * The second target. The tryStartNext family compares it with ==, so only the same object
	 * starts its timing, not an equal one.
	 */
	Element next = null;

	int slot = 0;

	/**
	 * The primary target. tryStartTarget and tryStartCurrent match it by identity, and hasTarget
	 * and the hasCurrent methods test it for null.
	 */
	Element current = null;

	/**
	 * finish and markDone set it; the constructor, init, initState, setup, setupStatic and
	 * resetAllInstance clear it.
	 */
	boolean done;

	/**
	 * The tick methods advance this counter by adding 944674085, getTicks and getTickCount read it
	 * times 2071559853, and the init-style methods set it back to 0.
	 */
	int ticks;

	int frame;

	int cooldown;

	int delay;

	int duration;

	/**
	 * A width kept with the state. Only ItemHelpers.getWidth reads it (times an even constant, so
	 * no write pair can decode it); nothing in the tree sets it, so it stays 0.
	 */
	int width;

	/**
	 * Set together with startTick and cooldown when the current target starts; the reset methods
	 * clear it.
	 */
	boolean active;

	/**
	 * Set together with delay and duration when the next target starts.
	 */
	boolean ready;

	/**
	 * An element held apart from the two targets; only the set and assign methods and the resets
	 * change it.
	 */
	Element pending;

	public int getCooldown()
	{
		return 1987724801 * cooldown;
	}

	public static boolean isLinkActive(ClientPreferences preferences)
	{
		return preferences.enabled;
	}

	/**
	 * Drops both targets but leaves pending and the timing fields as they are; guard is not read.
	 */
	public void clearTargets(int guard)
	{
		try
		{
			this.current = null;
			this.next = null;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.ah(" + ')');
		}
	}

	/**
	 * Starts the current target's timing only if target is the same object as current. On a match,
	 * guard must be below 708977046, or an IllegalStateException is raised and rethrown through
	 * ExceptionWrapper.wrap. Example: after init(a, b, ...), tryStartTarget(b, 10, 5, 0) returns
	 * false and changes nothing. tryStartTarget(a, 10, 5, 0) sets active and stores 10 and 5 in
	 * encoded form as startTick and cooldown.
	 */
	public boolean tryStartTarget(Element target, int tick, int length, int guard)
	{
		try
		{
			if (this.current == target)
			{
				if (guard >= 708977046)
				{
					throw new IllegalStateException();
				} else
				{
					this.active = true;
					this.startTick = tick * -1144756695;
					this.cooldown = 2091497985 * length;
					return true;
				}
			} else
			{
				return false;
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.az(" + ')');
		}
	}

	public static boolean checkActive(ActionState state)
	{
		return state.active;
	}

	public static void resetTargets(ActionState state)
	{
		if (state == null)
		{
			state.getDurationAlt();
		}

		state.current = null;
		state.next = null;
	}

	/**
	 * Works the same way for the next target. On an identity match with guard below 226552765, it
	 * sets ready and stores delayValue and durationValue; any other target returns false and
	 * changes nothing.
	 */
	public boolean tryStartNext(Element target, int delayValue, int durationValue, int guard)
	{
		try
		{
			if (this.next == target)
			{
				if (guard >= 226552765)
				{
					throw new IllegalStateException();
				} else
				{
					this.ready = true;
					this.delay = delayValue * 1135699061;
					this.duration = 2047561761 * durationValue;
					return true;
				}
			} else
			{
				return false;
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.aj(" + ')');
		}
	}

	public int getStartTickValue(int guard)
	{
		try
		{
			return -922315239 * this.startTick;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.ax(" + ')');
		}
	}

	public int getStartTick()
	{
		return -922315239 * this.startTick;
	}

	/**
	 * Advances the counter by the same step as tick and advanceTicks; an int overflow simply
	 * wraps.
	 */
	public void incrementTicks()
	{
		this.ticks += 944674085;
	}

	public Element getTarget(int guard)
	{
		try
		{
			return this.current;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.ad(" + ')');
		}
	}

	public boolean isDone()
	{
		return this.done;
	}

	/**
	 * Same as tryStartNext without the guard check.
	 */
	public boolean tryStartNextTimed(Element target, int delayValue, int durationValue)
	{
		if (this.next == target)
		{
			this.ready = true;
			this.delay = delayValue * 1135699061;
			this.duration = 2047561761 * durationValue;
			return true;
		} else
		{
			return false;
		}
	}

	public static Element peekNext(ActionState state, int guard)
	{
		if (state == null)
		{
			return state.getPendingChecked(guard);
		}

		try
		{
			return state.next;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.af(" + ')');
		}
	}

	public Element getNextTarget()
	{
		return this.next;
	}

	/**
	 * guard is checked only when current is set: a guard of 614199355 then throws instead of
	 * returning true.
	 */
	public boolean hasTarget(int guard)
	{
		try
		{
			boolean result;
			if (this.current != null)
			{
				if (guard == 614199355)
				{
					throw new IllegalStateException();
				}

				result = true;
			} else
			{
				result = false;
			}

			return result;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.ai(" + ')');
		}
	}

	public int getCooldownValue(int guard)
	{
		try
		{
			return 1987724801 * this.cooldown;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.aw(" + ')');
		}
	}

	/**
	 * Reads slot back with -484741195; the init-style methods write it with 599606941.
	 */
	public static int getSlot(ActionState state, byte guard)
	{
		if (state == null)
		{
			return state.getCooldownBytes(guard);
		}

		try
		{
			return -484741195 * state.slot;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.am(" + ')');
		}
	}

	public int getDelay(int guard)
	{
		try
		{
			return -201962531 * this.delay;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.au(" + ')');
		}
	}

	public int getDuration(byte guard)
	{
		try
		{
			return this.duration * -132631583;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.al(" + ')');
		}
	}

	public int getTicks(int guard)
	{
		try
		{
			return 2071559853 * this.ticks;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.ay(" + ')');
		}
	}

	/**
	 * getTicks reads 0 right after init, so a call at that point clears both targets. After one
	 * increment the reading is 944674085 times 2071559853, a product of two odd numbers, so it is
	 * odd and never 0. The reading returns to 0 only after 2^32 increments.
	 */
	public void checkTicksAndClear(int guard)
	{
		try
		{
			if (0 == 2071559853 * this.ticks)
			{
				this.clearTargets(-2115266320);
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.at(" + ')');
		}
	}

	public Element getPending(byte guard)
	{
		try
		{
			return this.pending;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.ab(" + ')');
		}
	}

	public boolean isActiveNow(int guard)
	{
		try
		{
			return this.active;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.ao(" + ')');
		}
	}

	public boolean isReady(byte guard)
	{
		try
		{
			return this.ready;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.av(" + ')');
		}
	}

	public int getFrame()
	{
		return this.frame * -197577943;
	}

	/**
	 * Loads both targets, encodes slotValue and frameValue, sets ticks to 0 and done to false.
	 * pending and the timing group are left as they were, so active from an earlier start stays
	 * set.
	 */
	void init(Element current, Element next, int slotValue, int frameValue)
	{
		this.current = current;
		this.next = next;
		this.slot = slotValue * 599606941;
		this.frame = frameValue * -1921836775;
		this.ticks = 0;
		this.done = false;
	}

	public static int adjustIndex(ClientSettings settings, int index)
	{
		if (settings == null)
		{
			settings.isFemale();
		}

		return index - -1115696214 - 1209143038;
	}

	public static void markDone(ActionState state, byte guard)
	{
		if (state == null)
		{
			state.markDoneChecked(guard);
		}

		try
		{
			state.done = true;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.ak(" + ')');
		}
	}

	public void reset()
	{
		this.current = null;
		this.next = null;
	}

	public void clearAll()
	{
		this.current = null;
		this.next = null;
	}

	public static void tick(ActionState state, int guard)
	{
		if (state == null)
		{
			state.syncStartTick(guard);
			return;
		}

		try
		{
			state.ticks += 944674085;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.aa(" + ')');
		}
	}

	/**
	 * Performs the same steps as init.
	 */
	void initState(Element current, Element next, int slotValue, int frameValue)
	{
		this.current = current;
		this.next = next;
		this.slot = slotValue * 599606941;
		this.frame = frameValue * -1921836775;
		this.ticks = 0;
		this.done = false;
	}

	/**
	 * Clears pending, ready and active, but writes timing constants that differ from the
	 * constructor's.
	 */
	public void resetDefaults()
	{
		this.pending = null;
		this.ready = false;
		this.delay = 909156525;
		this.duration = 1795558893;
		this.active = false;
		this.startTick = -586971577;
		this.cooldown = 2031156581;
	}

	public static void resetFieldsStatic(ActionState state)
	{
		if (state == null)
		{
			state.getPendingTarget();
		}

		state.pending = null;
		state.ready = false;
		state.delay = 950539433;
		state.duration = 706236139;
		state.active = false;
		state.startTick = 1799197828;
		state.cooldown = -1354174417;
	}

	public boolean tryStartCurrent(Element target, int tick, int length)
	{
		if (this.current == target)
		{
			this.active = true;
			this.startTick = tick * -1144756695;
			this.cooldown = 2091497985 * length;
			return true;
		} else
		{
			return false;
		}
	}

	public boolean isActive()
	{
		return this.active;
	}

	public int getDurationAlt()
	{
		return this.duration * -132631583;
	}

	public boolean tryStartNextAlt(Element target, int delayValue, int durationValue)
	{
		if (this.next == target)
		{
			this.ready = true;
			this.delay = delayValue * 1135699061;
			this.duration = 2047561761 * durationValue;
			return true;
		} else
		{
			return false;
		}
	}

	public void setPending(Element pending)
	{
		this.pending = pending;
	}

	public void assignPending(Element pending)
	{
		this.pending = pending;
	}

	public int getTickCount()
	{
		return 2071559853 * this.ticks;
	}

	public void advanceTicks()
	{
		this.ticks += 944674085;
	}

	public boolean hasCurrent()
	{
		return this.current != null;
	}

	public boolean hasCurrentAlt()
	{
		return this.current != null;
	}

	public boolean hasCurrentCheck()
	{
		return this.current != null;
	}

	public static void resetStatic(ActionState state)
	{
		if (state == null)
		{
			state.getFrameValue();
		}

		state.pending = null;
		state.ready = false;
		state.delay = -1135699061;
		state.duration = -2047561761;
		state.active = false;
		state.startTick = 1144756695;
		state.cooldown = -2091497985;
	}

	public Element getCurrent()
	{
		return this.current;
	}

	public Element getCurrentAlt()
	{
		return this.current;
	}

	public boolean hasCurrentFinal()
	{
		return this.current != null;
	}

	/**
	 * Each timing field gets -1 times the key its setter multiplies by. For example, delay gets
	 * -1135699061 against the setter's 1135699061, and startTick gets 1144756695 against
	 * -1144756695. These are the values tryStartTarget and tryStartNext would store for timing
	 * arguments of -1. current keeps its default null and ticks its default 0.
	 */
	ActionState()
	{
		this.next = null;
		this.slot = 0;
		this.frame = 0;
		this.done = false;
		this.pending = null;
		this.ready = false;
		this.delay = -1135699061;
		this.duration = -2047561761;
		this.active = false;
		this.startTick = 1144756695;
		this.cooldown = -2091497985;
	}

	public Element getPendingTarget()
	{
		return this.pending;
	}

	public int getFrameValue()
	{
		return this.frame * -197577943;
	}

	public int getFrameAlt()
	{
		return this.frame * -197577943;
	}

	/**
	 * Static form of init that also wraps any RuntimeException.
	 */
	public static void setupStatic(ActionState state, Element current, Element next, int slotValue, int frameValue, int guard)
	{
		if (state == null)
		{
			state.setup(current, current, slotValue, slotValue, slotValue);
		}

		try
		{
			state.current = current;
			state.next = next;
			state.slot = slotValue * 599606941;
			state.frame = frameValue * -1921836775;
			state.ticks = 0;
			state.done = false;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.aq(" + ')');
		}
	}

	public void setPendingAlt(Element pending)
	{
		this.pending = pending;
	}

	public int getFrameChecked(byte guard)
	{
		try
		{
			return this.frame * -197577943;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.as(" + ')');
		}
	}

	public int getCooldownTwo()
	{
		return 1987724801 * this.cooldown;
	}

	public void setPendingChecked(Element pending, int guard)
	{
		try
		{
			this.pending = pending;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.ap(" + ')');
		}
	}

	public int getDelayValue()
	{
		return -201962531 * this.delay;
	}

	public int getDelayScaled()
	{
		return -562065260 * this.delay;
	}

	/**
	 * Points the cleanup's widget state at the shared JsonFloats.UNKNOWN.
	 */
	public static void resetWidget(Cleanup cleanup)
	{
		if (cleanup == null)
		{
			cleanup.reset();
		} else
		{
			cleanup.widgetState = JsonFloats.UNKNOWN;
		}
	}

	public int getDurationValue()
	{
		return this.duration * -132631583;
	}

	public boolean isDoneChecked(int guard)
	{
		try
		{
			return this.done;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.ar(" + ')');
		}
	}

	public void checkTicks()
	{
		if (0 == 1895810644 * this.ticks)
		{
			this.clearTargets(-2080276296);
		}

	}

	public static boolean tryStartStatic(ActionState state, Element target, int delayValue, int durationValue)
	{
		if (state.next == target)
		{
			state.ready = true;
			state.delay = delayValue * 1135699061;
			state.duration = 2047561761 * durationValue;
			return true;
		} else
		{
			return false;
		}
	}

	public void finish()
	{
		this.done = true;
	}

	public int getCooldownScaled()
	{
		return 510982588 * this.cooldown;
	}

	public boolean tryStartNextChecked(Element target, int delayValue, int durationValue)
	{
		if (this.next == target)
		{
			this.ready = true;
			this.delay = delayValue * 1135699061;
			this.duration = 2047561761 * durationValue;
			return true;
		} else
		{
			return false;
		}
	}

	public boolean isActiveChecked()
	{
		return this.active;
	}

	public Element getCurrentValue()
	{
		return this.current;
	}

	public boolean isReadyFlag()
	{
		return this.ready;
	}

	/**
	 * Unlike init, this stores delayValue in delay rather than a frame, sets duration to 0 and
	 * leaves ticks alone; guard is not read.
	 */
	void setup(Element current, Element next, int delayValue, int slotValue, int guard)
	{
		try
		{
			this.current = current;
			this.next = next;
			this.delay = delayValue * 1135699061;
			this.slot = slotValue * 599606941;
			this.duration = 0;
			this.done = false;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.aq(" + ')');
		}
	}

	/**
	 * Writes the same values as the constructor into pending and the timing group; current and
	 * next stay.
	 */
	public static void resetAll(ActionState state, byte guard)
	{
		if (state == null)
		{
			state.resetAllInstance(guard);
		}

		try
		{
			state.pending = null;
			state.ready = false;
			state.delay = -1135699061;
			state.duration = -2047561761;
			state.active = false;
			state.startTick = 1144756695;
			state.cooldown = -2091497985;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.ae(" + ')');
		}
	}

	public void resetAllInstance(byte guard)
	{
		try
		{
			this.next = null;
			this.done = false;
			this.slot = -1135699061;
			this.slot = -2047561761;
			this.active = false;
			this.delay = 1144756695;
			this.slot = -2091497985;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.ae(" + ')');
		}
	}

	public Element getPendingChecked(int guard)
	{
		try
		{
			return this.pending;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.ad(" + ')');
		}
	}

	/**
	 * Moves buffer.pos forward first, then writes at pos read times -288102741 minus one, so the
	 * byte lands in the slot just before the new position. The stored byte is value + 128
	 * truncated: value 5 goes out as 133, which Java holds as -123.
	 */
	public static void writeByte(PacketBuffer2 buffer, int value)
	{
		buffer.buf[(buffer.pos += 1044177923) * -288102741 - 1] = (byte) (value + 128);
	}

	public void markDoneChecked(byte guard)
	{
		try
		{
			this.done = true;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.ak(" + ')');
		}
	}

	public int getCooldownBytes(byte guard)
	{
		try
		{
			return this.cooldown * 1987724801;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.as(" + ')');
		}
	}

	public void syncStartTick(int guard)
	{
		try
		{
			this.startTick = this.ticks + 944674085;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "uc.aa(" + ')');
		}
	}

	public boolean isActiveFinal()
	{
		return this.active;
	}

	// The names the interface pass (SceneRenderer) uses.

	/** Starts the current target's timing at (x, y) when element is the current target. */
	public boolean placeElement(Element element, int x, int y, int guard)
	{
		return tryStartTarget(element, x, y, guard);
	}

	/** Starts the next target's timing at (x, y) when element is the next target. */
	public boolean updatePosition(Element element, int x, int y, int guard)
	{
		return tryStartNext(element, x, y, guard);
	}

	/**
	 * Stores element as pending; guard is not read.
	 */
	public void addElement(Element element, int guard)
	{
		setPendingChecked(element, guard);
	}

	/** Resets the pending and timing group, as at the start of each pass. */
	public void resetAll(int guard)
	{
		resetAll(this, (byte) 0);
	}

	/**
	 * Returns delay read back, as stored by tryStartNext or the reset methods.
	 */
	public int getAreaLeft(int guard)
	{
		return getDelay(guard);
	}
}
