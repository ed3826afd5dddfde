/*
 * Acts as a ClickListener for one Element. In onUpdate, onHover and onExit, when the element's
 * definition has a script, it resolves that script through a CollisionMap2 built for the element,
 * turns the result into a script event and enqueues it on client.eventQueue. Static helpers scale
 * a packed volume value, find a line break and return a fixed status code.
 */
package unnamed;

final class ItemAction implements ClickListener {

	final Element item;

	final static int FLAG_LARGE = 131072;

	final static int LEVEL_FIVE = 5;

	static final int LEVEL_SEVEN = 7;

	static final int LEVEL_TEN = 10;

	public final static int LEVEL_FIFTEEN = 15;

	static String cachedText;

	ItemAction(final Element item) {
		this.item = item;
	}

	/**
	 * Handles three cases. Packed -2 returns 12345678. Packed -1 clamps level to 0..127 and
	 * returns 127 - level, so 200 gives 0. Otherwise bits 0 to 6 are scaled by level/128 and
	 * clamped to 2..126, while bits 7 to 15 are kept: packed 320 with level 64 gives 64*64/128 =
	 * 32, plus 256, which is 288.
	 */
	static int scaleVolume(int packed, int level, byte dummy) {
		try {
			if (packed == -2) {
				if (dummy <= 80) { throw new IllegalStateException(); }

				return 12345678;
			} else if (-1 == packed) {
				if (dummy <= 80) { throw new IllegalStateException(); }

				if (level < 0) {
					if (dummy <= 80) { throw new IllegalStateException(); }

					level = 0;
				} else if (level > 127) {
					if (dummy <= 80) { throw new IllegalStateException(); }

					level = 127;
				}

				return 127 - level;
			} else {
					int scaled = (packed & 0x7f) * level / 128;

					if (scaled < 2) {
						if (dummy <= 80) { throw new IllegalStateException(); }

						scaled = 2;
					} else if (scaled > 126) {
						if (dummy <= 80) { throw new IllegalStateException(); }

						scaled = 126;
					}

					return (packed & 0xff80) + scaled;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dv.ah(").append(')').toString());
		}
	}

	@Override
	public void onUpdate(int dummy) {
		// Without a script on the definition, nothing is enqueued.
		try {
			if (null != item.getDefinition(-449006673).script) {
				final DrawCommand ev = EventBuilder.toScriptEventAt(CollisionMap2.create(item, -818458402).resolve(item.getDefinition(-895977210).script, 134218240), 1125563119);
				client.eventQueue.enqueue(ev, -1812217147);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dv.aq(").append(')').toString());
		}
	}

	@Override
	public void onHover() {
		if (null != item.getDefinition(-2139282882).script) {
			final DrawCommand ev = EventBuilder.toScriptEventAt(CollisionMap2.create(item, -2035971529).resolve(item.getDefinition(692437283).script, 134218240), 1732904292);
			client.eventQueue.enqueue(ev, 169469441);
		}
	}

	@Override
	public void onExit() {
		if (null != item.getDefinition(399597315).script) {
			final DrawCommand ev = EventBuilder.toScriptEventAt(CollisionMap2.create(item, 786450921).resolve(item.getDefinition(501784769).script, 134218240), 1244780932);
			client.eventQueue.enqueue(ev, 1993991014);
		}
	}

	/**
	 * Character code 10 is '\n'; the search is done by TextUtils.findChar.
	 */
	public static int indexOfLineBreak(final CharSequence str, int dummy) {
		try {
			return TextUtils.findChar(str, 10, true, -1200681579);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dv.aj(").append(')').toString());
		}
	}

	/**
	 * Returns 2 whatever the arguments are.
	 */
	static int handleStatus(int code, ScriptDefinition script, boolean dummy, int dummy1) {
		try {
			return 2;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dv.cj(").append(')').toString());
		}
	}

}
