/*
 * Static helpers for the menu and script layer, grouped with a small index value type.
 * addActorMenuEntries builds the right-click entries for an NPC from its definition, applying the
 * transformed definition, combat level colouring and the use, target, option and examine rules in
 * order. processCommand handles script command 7108 by pushing the client's ready state onto the
 * shared int stack. clearBufferSlot lazily allocates an element's per-option state and marks one
 * slot. copyBytes duplicates a byte array.
 */
package unnamed;

public class MenuEntries {

	
	public static final int MAX_ENTRIES = 35;
	static final MenuEntries DEFAULT_INSTANCE;
	final int index;
	static final int MAX_BUFFER_SIZE = 2048;
	static final int DEFAULT_PAGE_SIZE = 32;
	static final int MAGIC_SEED = 1076101507;
	static final MenuEntries EMPTY = new MenuEntries(0);
	public static final int PRIORITY_LOW = 2;
	public static final int PRIORITY_HIGH = 13;
	static {
		DEFAULT_INSTANCE = new MenuEntries(1);
	}

	public static int getOptionIndex(ClientPreferences preferences)
	{
		return -1527134394 * preferences.soundEffectVolume;
	}
	
	/**
	 * Does nothing when the element has no options and flag is at most 1371922048, and throws
	 * otherwise. The state array is created on first use with one entry per option, so slot must
	 * be below options.length or the wrapped index error propagates.
	 */
	static final void clearBufferSlot(Element element, int slot, int flag) {
		try {
			if (null == element.options) {
				if (flag <= 1371922048) {
					return;
				}
				throw new RuntimeException();
			}
			if (element.optionState == null) {
				element.optionState = new int[element.options.length];
			}
			element.optionState[slot] = Integer.MAX_VALUE;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ga.ay(" + ')');
		}
	}
	
	/**
	 * Copies the whole array starting at index 0, whatever offset is, returning a new array of the
	 * same length.
	 */
	public static byte[] copyBytes(byte[] source, int offset)
	{
		try
		{
			int length = source.length;
			byte[] copy = new byte[length];
			System.arraycopy(source, 0, copy, 0, length);
			return copy;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ga.ah(" + ')');
		}
	}
	
	/**
	 * Returns 1 when the command was handled here and 2 to tell the caller to try other handlers.
	 */
	static int processCommand(int commandId, ScriptDefinition script, boolean scriptFlag, int flag)
	{
		try
		{
			if (7108 == commandId)
			{
				if (flag != -1427623945)
					throw new IllegalStateException();
				int[] array = LoadingState.intStack;
				// Advances the shared stack pointer before writing, so the pushed value lands at
				// index - 1, the new top of LoadingState.intStack.
				int index = 1086968845 * (GeOffer.lastUpdate += 1067489989);
				// push 1 when the client is ready, otherwise 0
				if (SceneObject.isClientReady((byte) -23))
				{
					if (flag != -1427623945)
						throw new IllegalStateException();
					array[index - 1] = 1;
				}
				else
				{
					array[index - 1] = 0;
				}
				return 1;
			}
			return 2; 
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "ga.ch(" + ')');
		}
	}
	
	MenuEntries(int value)
	{
		this.index = -1513251575 * value; 
	}
	
	// ADD MENU ENTRIES
	static final void addActorMenuEntries(SceneEntity entity, int x, int y, int sourceX, int sourceY, byte b)
	{
		// Entities that Context.canShowMenu rejects add nothing at all.
		if (!Context.canShowMenu(entity, false))
			return;
		
		int guard = -103;
		try
		{
		    NpcDefinition definition = entity.definition;
		    // Stops adding entries once the menu already holds 400 or more.
		    if (client.menuState.menuCount * -1121321945 >= 400)
		    {
		    	if (guard >= 1)
		    		throw new IllegalStateException();
		    }
		    else
		    {
		    	// An NPC with configs is swapped for its transformed definition; a null result, a
		    	// non-interactible definition, or a follower whose x does not match
		    	// client.followerIndex adds no entries.
		    	if (definition.configs != null) //transformation
		    	{
		    		definition = definition.getTransformedNpc(1798571806);
		    	}
		    	if (null == definition) 
		    	{
		    		if (guard >= 1)
		    			throw new IllegalStateException();
		    	}
		    	else if (!definition.interactible)
		    	{
		    		if (guard >= 1)
		    			throw new IllegalStateException();
		    	}
		    	else if (!definition.follower || x == -1419553309 * client.followerIndex)
		    	{
					PlayerEntity player = SolveTask.getLocalPlayer(1328757249);
					int combat = 0;
					if (player != null)
						combat = -1141296441 * player.combatLevel;
					
					String s = entity.getName(-1297712301);
					// The level suffix is added only when the definition has a non-zero combat
					// level and the entity's override is non-zero. An override of -1 falls back to
					// the definition's level, and the colour comes from comparing that level with
					// the local player's, or with 0 when there is no local player.
					if (0 != definition.combatLevel * -2010012561)
					{
						if (guard >= 1)
		    				throw new IllegalStateException();
						if (0 != -502530609 * entity.combatLevelOverride)
						{
							if (guard >= 1)
			    				throw new IllegalStateException();
							int level = -502530609 * entity.combatLevelOverride != -1 ? entity.combatLevelOverride * -502530609 : definition.combatLevel * -2010012561;
							s = s + InterpolatedRange.getColorForDelta(level, combat, -598122655);
							s = s + " " + MenuText.levelOpen + ArrayMath.levelLabel + level + MenuText.levelClose;
						}
					}

					// Aggressive NPCs get their examine entry first when low priority is enabled;
					// the final examine below is then skipped so it is not added twice.
					if (definition.aggressive)
					{
						if (guard >= 1)
		    				throw new IllegalStateException();
						if (client.lowPriorityEnabled)
						{
							if (guard >= 1)
			    				throw new IllegalStateException();
						    GameUtils.sendRequest(ArrayMath.examineAction, new StringBuilder().append(ColorUtil.colorTag(16776960, 31046968)).append(s).toString(), 1003, x, y, sourceX, -1, false, sourceY, -1151427448);
						}
					}
					if (GameFlags.targetingBlocked)
					{
					}
					else if (43335567 * client.menuActionState == 1) {
						if (guard >= 1)
		    				throw new IllegalStateException();
						GameUtils.sendRequest(ArrayMath.useAction, client.selectedName + " " + MenuText.separator + " " + new StringBuilder().append(ColorUtil.colorTag(16776960, 31046968)).append(s).toString(), 7, x, y, sourceX, -1, false, sourceY, -1151427448);
						return;
					}
					
					if (client.targetMode)
					{
						if (guard >= 1)
		    				throw new IllegalStateException();
						if (!GameFlags.targetingBlocked)
						{
							if (guard >= 1)
			    				throw new IllegalStateException();
							// Target entries of type 8 are added only when bit 2 of
							// nextPreferenceId is set.
							if (2 == (ClientPreferences.nextPreferenceId * 1624328429 & 2))
							{
								if (guard >= 1)
				    				throw new IllegalStateException();
								GameUtils.sendRequest(client.targetAction, client.targetName + " " + MenuText.separator + " " + new StringBuilder().append(ColorUtil.colorTag(16776960, 31046968)).append(s).toString(), 8, x, y, sourceX, -1, false, sourceY, -1151427448);
							}
						}
					}
					else
					{
						// low priority options are offset by 2000
						int timeout;
						if (definition.aggressive)
						{
							if (guard >= 1)
			    				return;
							if (client.lowPriorityEnabled)
							{
								if (guard >= 1)
				    				throw new IllegalStateException();
								timeout = 2000;
							}
							else
							{
								timeout = 0;
							}
						}
						else
						{
							timeout = 0;
						}
						// Both option passes share one timeout; for aggressive NPCs with low
						// priority enabled it is 2000, which pushes those options below the normal
						// ones.
						SceneRenderer.drawOptionLines(timeout, definition, combat, false, entity, new StringBuilder().append(ColorUtil.colorTag(16776960, 31046968)).append(s).toString(), x, y, sourceX, sourceY, (byte) 76);
						SceneRenderer.drawOptionLines(timeout, definition, combat, true, entity, new StringBuilder().append(ColorUtil.colorTag(16776960, 31046968)).append(s).toString(), x, y, sourceX, sourceY, (byte) 34);

						if (definition.aggressive)
						{
							if (guard >= 1)
			    				throw new IllegalStateException();
							if (client.lowPriorityEnabled)
							{
								if (guard >= 1)
				    				throw new IllegalStateException();
								return;
							}
							if (guard >= 1)
			    				throw new IllegalStateException();
						}
					    GameUtils.sendRequest(ArrayMath.examineAction, new StringBuilder().append(ColorUtil.colorTag(16776960, 31046968)).append(s).toString(), 1003, x, y, sourceX, -1, false, sourceY, -1151427448);
					}
		    	}
		    }
		    return;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ga.fq(").append(')').toString());
		}
	}
}
