/*
 * Caches two tri-state answers about each friends-chat member's name. statusSecondary records
 * whether the social manager's friend list holds the name, and statusPrimary whether its ignore
 * list does. The query methods fill an UNKNOWN slot on first use by calling hasKeyOrName, then
 * read the cached YES or NO. The reset methods put a slot back to UNKNOWN so that the next query
 * looks again. The file also holds static client helpers: parsing an entity-sync block for a
 * scene, a pow-based scaling factor, a typed value lookup, and the idle-timeout packet sender.
 */
package unnamed;

import java.io.IOException;

import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;

/**
 * Holds two lazily evaluated filter results. statusPrimary is checked against friendChatFilter and
 * statusSecondary against friendFilter. UNKNOWN means not yet evaluated, YES means
 * the name matched, and NO means it did not.
 */
public class FriendsChatMemberImpl extends ChatPlayerEntry implements FriendsChatMember
{
	static final int flagOne = 4;
	/**
	 * Holds the ignore-list answer for this name, filled by setStatusByte, applyStatus,
	 * refreshPrimary or updatePrimary.
	 */
	JsonFloats statusPrimary;
	/**
	 * Holds the friend-list answer for this name, filled by updateStatus, refreshStatus or
	 * refreshStatusFromPrimary.
	 */
	JsonFloats statusSecondary;
	static final int flagTwo = 1;

	/**
	 * Looks up the friend list eagerly, overwriting any cached answer, unlike the lazy getters.
	 */
	public static void refreshStatus(FriendsChatMemberImpl member)
	{
		member.statusSecondary = MenuRenderer.socialManager.friendList.hasKeyOrName(member.name, (short)-16228) ? JsonFloats.YES : JsonFloats.NO;
	}

	/**
	 * Setting UNKNOWN forces the next query to re-run the filter.
	 */
	void resetSecondary()
	{
		this.statusSecondary = JsonFloats.UNKNOWN;
	}

	/**
	 * Reads the friend-list answer lazily: the lookup runs only while the slot is UNKNOWN, so a
	 * later change to the friend list is not seen until a reset method clears the slot.
	 */
	public final boolean isOnline(int unused)
	{
		try
		{
			if (JsonFloats.UNKNOWN == this.statusSecondary)
			{
				if (unused != 180553709)
				{
					throw new IllegalStateException();
				}

				this.updateStatus(-1794908323);
			}

			boolean online;
			if (JsonFloats.YES == this.statusSecondary)
			{
				if (unused != 180553709)
				{
					throw new IllegalStateException();
				}

				online = true;
			}
			else
			{
				online = false;
			}

			return online;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ql.aj(" + ')');
		}
	}

	void updateStatus(int unused)
	{
		try
		{
			JsonFloats status;
			if (MenuRenderer.socialManager.friendList.hasKeyOrName(this.name, (short)-10006))
			{
				if (unused == -848040323)
				{
					throw new IllegalStateException();
				}

				status = JsonFloats.YES;
			}
			else
			{
				status = JsonFloats.NO;
			}

			this.statusSecondary = status;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ql.ai(" + ')');
		}
	}

	/**
	 * resetPrimary and clearPrimary are identical; either one makes the next primary query repeat
	 * the ignore-list lookup.
	 */
	void resetPrimary()
	{
		this.statusPrimary = JsonFloats.UNKNOWN;
	}

	void clearPrimary()
	{
		this.statusPrimary = JsonFloats.UNKNOWN;
	}

	/**
	 * Reads the ignore-list answer lazily, filling it through setStatusByte on first use.
	 */
	public final boolean isFriendOnline()
	{
		if (JsonFloats.UNKNOWN == this.statusPrimary)
		{
			setStatusByte(this, (byte)-53);
		}

		return this.statusPrimary == JsonFloats.YES;
	}

	public static void clearSecondary(FriendsChatMemberImpl member, byte b)
	{
		if (member == null)
		{
			member.resetSecondaryByte(b);
			return;
		}

		try
		{
			member.statusSecondary = JsonFloats.UNKNOWN;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ql.az(" + ')');
		}
	}

	void refreshPrimary()
	{
		this.statusPrimary = MenuRenderer.socialManager.ignoreList.hasKeyOrName(this.name, (short)-12812) ? JsonFloats.YES : JsonFloats.NO;
	}

	/**
	 * Static form of the lazy friend-list read, without the exception wrapping.
	 */
	public static boolean isActiveFriend(FriendsChatMemberImpl member)
	{
		if (JsonFloats.UNKNOWN == member.statusSecondary)
		{
			member.updateStatus(-56542443);
		}

		return JsonFloats.YES == member.statusSecondary;
	}

	public static void clearPrimaryState(FriendsChatMemberImpl member, int unused)
	{
		if (member == null)
		{
			member.setSecondaryOnline(unused);
			return;
		}

		try
		{
			member.statusPrimary = JsonFloats.UNKNOWN;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ql.aq(" + ')');
		}
	}

	/**
	 * Reads an entity-sync block in three phases that must run in order. First it trims entries
	 * past the new count, then it updates or drops each kept entry by its mode byte, then it adds
	 * new entities until the packet length is used up. The rest of the stream then goes to
	 * client.processFriendsChat.
	 */
	static void readFriendsChat(Scene scene, BitBuffer2 stream, int unused)
	{
		try
		{
			int playerCount = PacketBuffer2.readUnsignedByteStatic(stream, 1458974663);
			int pendingId;
			int idx;
			// A smaller count drops the tail of pendingIds, from index playerCount onward. Each
			// such id's world view loses its tracked players and is unloaded, and its actor
			// removes itself.
			if (playerCount < IntStack.getSizeStatic(scene.pendingIds, 769598618))
			{
				for (idx = playerCount; idx < IntStack.getSizeStatic(scene.pendingIds, 769598618); ++idx)
				{
					if (unused >= -260107062)
					{
						throw new IllegalStateException();
					}

					pendingId = scene.pendingIds.getAt(idx, (byte)111);
					Scene target = WorldViewManager.lookupWorldView(client.worldViews, pendingId, 2126548105);
					if (target == null)
					{
						if (unused >= -260107062)
						{
							throw new IllegalStateException();
						}
					}
					else
					{
						for (int k = 0; k < client.trackedPlayers.activeCount * 603907057; ++k)
						{
							int memberId = client.trackedPlayers.activeIndices[k];
							client.trackedPlayers.removePlayer((PlayerEntity)target.members.getById(memberId), 656414729);
						}

						client.worldViews.unloadWorldView(pendingId, (byte)-24);
					}

					Actor actor = (Actor)scene.actors.find(pendingId);
					if (actor != null)
					{
						if (unused >= -260107062)
						{
							throw new IllegalStateException();
						}

						actor.removeSelf();
					}
				}
			}

			// The count may shrink or stay the same here but not grow, since new entries only
			// arrive in the trailing add loop; a larger count aborts with a RuntimeException.
			if (playerCount > IntStack.getSizeStatic(scene.pendingIds, 769598618))
			{
				if (unused >= -260107062)
				{
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			}

			// pendingIds is reset before the loop pushes back the ids that survive, one at a time,
			// while getAt still reads each old id at its index.
			IntStack.resetStatic(scene.pendingIds, (short)4243);
			Tile2 pos = new Tile2();

			for (idx = 0; idx < playerCount; ++idx)
			{
				if (unused >= -260107062)
				{
					throw new IllegalStateException();
				}

				pendingId = scene.pendingIds.getAt(idx, (byte)-2);
				Actor actor = (Actor)scene.actors.find(pendingId);
				// The mode byte decides each entry's fate. Mode 0 removes the entity as the trim
				// phase does, and mode 1 keeps it and only applies the update. Mode 2 also reads a
				// new position and moves the actor with moveTo, and any other nonzero mode reads a
				// position and places the actor with setTile.
				int mode = PacketBuffer2.readUnsignedByteStatic(stream, 1458974663);
				if (0 == mode)
				{
					Scene target = WorldViewManager.lookupWorldView(client.worldViews, pendingId, 2087417748);
					if (null == target)
					{
						if (unused >= -260107062)
						{
							throw new IllegalStateException();
						}
					}
					else
					{
						for (int m = 0; m < client.trackedPlayers.activeCount * 603907057; ++m)
						{
							if (unused >= -260107062)
							{
								client.processFriendsChat(scene, stream);
								return;
							}

							int memberId = client.trackedPlayers.activeIndices[m];
							client.trackedPlayers.removePlayer((PlayerEntity)target.members.getById(memberId), 1330530802);
						}

						client.worldViews.unloadWorldView(pendingId, (byte)24);
					}

					if (null != actor)
					{
						if (unused >= -260107062)
						{
							throw new IllegalStateException();
						}

						actor.removeSelf();
					}
				}
				else
				{
					scene.pendingIds.push(pendingId, 1817885315);
					if (1 != mode)
					{
						if (unused >= -260107062)
						{
							throw new IllegalStateException();
						}

						// pos starts as a copy of the actor's current tile before
						// PacketWriter.writePosition is given the stream and pos.
						Tile2.copyTileStatic(pos, actor.getTile(2016904020), (byte)75);
						PacketWriter.writePosition(stream, pos, 1036425221);
						if (mode == 2)
						{
							if (unused >= -260107062)
							{
								throw new IllegalStateException();
							}

							actor.moveTo(scene, pos, -763232700);
						}
						else
						{
							actor.setTile(pos, (byte)-55);
						}
					}

					// The update flag for applyUpdate is a further byte that follows each kept
					// entry.
					ActorSync.applyUpdate(actor, stream, PacketBuffer2.readUnsignedByteStatic(stream, 1458974663), -1112541996);
				}
			}

			// Every byte left before the connection's recorded length belongs to new entities,
			// each beginning with an unsigned short id.
			while (stream.remainingFromPosition(-2064826411 * client.connection.length, -791888765) > 0)
			{
				if (unused >= -260107062)
				{
					throw new IllegalStateException();
				}

				int actorId = PacketBuffer2.readUnsignedShortStatic(stream, 431102802);
				// For revisions under 237, one is added to the id, and that adjusted value is the
				// one pushed and used below.
				if (ClientSettings.revision * -522197821 < 237)
				{
					if (unused >= -260107062)
					{
						throw new IllegalStateException();
					}

					++actorId;
				}

				int animationId = PacketBuffer2.readShortStatic(stream, -765836447);
				int moveType = PacketBuffer2.readNegUnsignedStatic(stream, -1274704442);
				int tileSlot = PacketBuffer2.readNegUnsignedStatic(stream, -1645050561);
				int radius = PacketBuffer2.readNegUnsignedStatic(stream, -450015043);
				scene.pendingIds.push(actorId, 1064090013);
				// tileSlot packs two 4-bit fields, each scaled by 8: 0x35 gives 3*8 = 24 and 5*8 =
				// 40 as the second and third createWorldView arguments.
				Scene target = client.worldViews.createWorldView(actorId, (tileSlot >> 4 & 15) * 8, (tileSlot & 15) * 8, 0, LayoutMode.defaultMode);
				Actor actor1 = new Actor(actorId, target);
				// The new actor is registered in scene.actors under its id, which was already
				// pushed to pendingIds, so the modes in the next block apply to it.
				NodeHashTable.insertStatic2(scene.actors, actor1, actorId);
				actor1.id = -1180466019 * actorId;
				actor1.level = -1945744895 * scene.level;
				Actor.setAnimation(actor1, WorldEntityDefinition.load(animationId), 1399829774);
				PacketWriter.readTile(stream, actor1.model, -2094774648);
				actor1.moveTo(scene, actor1.model, 858809236);
				// moveType selects one of the three MoveType2 values through EnumHelper.lookup.
				actor1.setMoveType((MoveType2)EnumHelper.lookup(new MoveType2[] {MoveType2.MOVE_A, MoveType2.MOVE_B, MoveType2.MOVE_C}, moveType, -775334890), 812154256);
				ActorSync.applyUpdate(actor1, stream, radius, 1558517480);
			}

			client.processFriendsChat(scene, stream);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ql.aq(" + ')');
		}
	}

	public static void refreshStatusFromPrimary(FriendsChatMemberImpl member)
	{
		member.statusSecondary = MenuRenderer.socialManager.friendList.hasKeyOrName(member.name, (short)-14191) ? JsonFloats.YES : JsonFloats.NO;
	}

	void updatePrimary()
	{
		this.statusPrimary = MenuRenderer.socialManager.ignoreList.hasKeyOrName(this.name, (short)-10490) ? JsonFloats.YES : JsonFloats.NO;
	}

	/**
	 * Clears statusSecondary the same way as resetSecondary and clearSecondaryState.
	 */
	void resetSecondaryState()
	{
		this.statusSecondary = JsonFloats.UNKNOWN;
	}

	/**
	 * Performs the same lazy friend-list read as isActiveFriend.
	 */
	public final boolean isOnlineSecondary()
	{
		if (JsonFloats.UNKNOWN == this.statusSecondary)
		{
			this.updateStatus(-885364931);
		}

		return JsonFloats.YES == this.statusSecondary;
	}

	/**
	 * Also performs the same lazy friend-list read as isActiveFriend.
	 */
	public final boolean isOnlineChecked()
	{
		if (JsonFloats.UNKNOWN == this.statusSecondary)
		{
			this.updateStatus(153310816);
		}

		return JsonFloats.YES == this.statusSecondary;
	}

	@Override
	public FriendsChatRank getRank()
	{
		// Converts the value from getRank2 with FriendsChatRank.valueOf.
		return FriendsChatRank.valueOf(this.getRank2());
	}

	/**
	 * Both slots start UNKNOWN, so the first query of either answer performs the list lookup.
	 */
	FriendsChatMemberImpl()
	{
		this.statusPrimary = JsonFloats.UNKNOWN;
		this.statusSecondary = JsonFloats.UNKNOWN;
	}

	/**
	 * Looks up the ignore list eagerly and overwrites statusPrimary with YES or NO; the lazy
	 * getters call it while the slot is UNKNOWN.
	 */
	public static void setStatusByte(FriendsChatMemberImpl member, byte b)
	{
		if (member == null)
		{
			member.applyStatus(b);
		}

		try
		{
			JsonFloats status;
			if (MenuRenderer.socialManager.ignoreList.hasKeyOrName(member.name, (short)-30159))
			{
				if (b == 2)
				{
					throw new IllegalStateException();
				}

				status = JsonFloats.YES;
			}
			else
			{
				status = JsonFloats.NO;
			}

			member.statusPrimary = status;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ql.ae(" + ')');
		}
	}

	/**
	 * Follows an exponential curve with 256 steps per doubling, truncated toward zero. A value of
	 * 0 gives 128, 256 gives 256 and -256 gives 64. A value of 128 gives 181, from 2^7.5 ≈ 181.02.
	 */
	static int computeFactor(int value, short unused)
	{
		try
		{
			return (int)Math.pow(2.0D, 7.0F + (float)value / 256.0F);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ql.bt(" + ')');
		}
	}

	/**
	 * A value of -1 yields null. Any other value picks an ArrayKind from ArrayKind.forCode's list
	 * through EnumHelper.lookup, and a value of that kind is then taken from
	 * NpcDefinition.popValueOfType2.
	 */
	static Object lookupObject(int value, int unused)
	{
		try
		{
			if (value == -1)
			{
				return null;
			}
			else
			{
				return NpcDefinition.popValueOfType2((ArrayKind)EnumHelper.lookup(ArrayKind.forCode((byte)-25), value, -142406722), (byte)25);
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ql.cf(" + ')');
		}
	}

	/**
	 * Counts the idle timer down on each call. The send path runs only once the timer, read
	 * through its multiplier, is at least 50, or when instant is set. It then zeroes the timer so
	 * that counting starts over.
	 */
	static final void handleIdleTimeout(boolean instant, int unused)
	{
		try
		{
			HitSplatDefinition.updateTick(1591481779);
			client.connection.idleTimer -= 1131991125;
			if (client.connection.idleTimer * -1545448701 < 50)
			{
				if (unused >= 1185229020)
				{
					throw new IllegalStateException();
				}

				if (!instant)
				{
					if (unused >= 1185229020)
					{
						throw new IllegalStateException();
					}

					return;
				}
			}

			client.connection.idleTimer = 0;
			// Sending is skipped after a disconnect or when the connection has no network stream.
			// A failed flush marks the client disconnected instead of throwing, so later calls
			// skip the send.
			if (!client.disconnected && client.connection.getNetworkStream(1710684033) != null)
			{
				if (unused >= 1185229020)
				{
					return;
				}

				Packet packet = PacketBuilder.build(PacketType.idleTimeout, client.connection.serverId, (byte)-7);
				Network.sendPacket(client.connection, packet, (byte)-92);

				try
				{
					Network.flush(client.connection, -1611148800);
				}
				catch (IOException e)
				{
					client.disconnected = true;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ql.db(" + ')');
		}
	}

	public static String getName2(MessageData message)
	{
		return message.name;
	}

	/**
	 * Static form of checkOnline, filling statusPrimary lazily through setStatusByte.
	 */
	public static boolean isOnlineStatic(FriendsChatMemberImpl member, int unused)
	{
		if (member == null)
		{
			return member.checkOnline(unused);
		}

		try
		{
			if (JsonFloats.UNKNOWN == member.statusPrimary)
			{
				if (unused <= 2070823177)
				{
					throw new IllegalStateException();
				}

				setStatusByte(member, (byte)38);
			}

			boolean online;
			if (member.statusPrimary == JsonFloats.YES)
			{
				if (unused <= 2070823177)
				{
					throw new IllegalStateException();
				}

				online = true;
			}
			else
			{
				online = false;
			}

			return online;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ql.ah(" + ')');
		}
	}

	void clearSecondaryState()
	{
		this.statusSecondary = JsonFloats.UNKNOWN;
	}

	/**
	 * Does the same ignore-list lookup as setStatusByte, but on this instance.
	 */
	void applyStatus(byte b)
	{
		try
		{
			JsonFloats status;
			if (MenuRenderer.socialManager.ignoreList.hasKeyOrName(this.name, (short)-30159))
			{
				if (b == 2)
				{
					throw new IllegalStateException();
				}

				status = JsonFloats.YES;
			}
			else
			{
				status = JsonFloats.NO;
			}

			this.statusPrimary = status;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ql.ae(" + ')');
		}
	}

	void resetSecondaryByte(byte b)
	{
		try
		{
			this.statusSecondary = JsonFloats.UNKNOWN;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ql.az(" + ')');
		}
	}

	/**
	 * Reports the ignore-list answer, filling statusPrimary lazily through setStatusByte on first
	 * use.
	 */
	public final boolean checkOnline(int unused)
	{
		try
		{
			if (JsonFloats.UNKNOWN == this.statusPrimary)
			{
				if (unused <= 2070823177)
				{
					throw new IllegalStateException();
				}

				setStatusByte(this, (byte)38);
			}

			boolean online;
			if (this.statusPrimary == JsonFloats.YES)
			{
				if (unused <= 2070823177)
				{
					throw new IllegalStateException();
				}

				online = true;
			}
			else
			{
				online = false;
			}

			return online;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ql.ah(" + ')');
		}
	}

	/**
	 * Sets statusPrimary to YES directly, without consulting any filter.
	 */
	void setSecondaryOnline(int unused)
	{
		try
		{
			this.statusPrimary = JsonFloats.YES;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ql.aq(" + ')');
		}
	}

	/**
	 * Sets the member's world and its update sequence number; the same store as setWorldTeam.
	 */
	void setWorldSlot(int world, int sequence, byte guard)
	{
		this.setWorldTeam(world, sequence, guard);
	}
}
