/*
 * Ambient sound emitters tied to a rectangle of tiles: each instance is built from a definition
 * and can hold a looping sound in fadingSound and a one-shot background sound in activeSound,
 * picked at random from backgroundIds. On each update the updateFor family decides audibility from
 * planes, slots and the phase rank, then turns the distance from the listener to the rectangle
 * into a volume. It sets fade targets on both sounds and steps them along their curves. Instances
 * sit in per-scene queues reached through client.worldViews, and the static QUEUE gathers sounds
 * that updateSelf fades to silence, releases and unlinks. The class also holds static helpers for
 * menu-operation packets, camera-relative entity placement and a largest-element search over a
 * ValueArray.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.AmbientSoundEffect;
import net.runelite.api.coords.LocalPoint;

public final class AmbientSound extends Node2 implements AmbientSoundEffect
{

	/**
	 * Curve for the fixed 150-long fade to silence that the update methods start when a sound is
	 * inaudible or the volume ceiling is zero.
	 */
	static final Easing DEFAULT_EASE = Easing.LINEAR;

	/**
	 * Holds sounds added by enqueue or the requeueAll variants; the updateAllQueued variants walk
	 * it and call updateSelf, which unlinks each sound once both its sounds are silent.
	 */
	static final NodeDeque QUEUE = new NodeDeque();

	static final int ENABLED_FLAG = 1;

	static final int MAX_LEVEL = 104;

	static int instanceCount;

	static Iterator iterator;

	/**
	 * Key passed to client.worldViews.getActor and SceneLookup.getScene to find the actor that
	 * owns this sound and the scene whose tracks convert its corners.
	 */
	final int regionKey;

	/**
	 * Compared with the listener's plane, or with the owner's resolved flags, when audibility is
	 * decided.
	 */
	final int plane;

	/**
	 * Far x edge in local units, (x + sizeX) << 7, so it lies one full footprint past minX.
	 */
	final int maxX;

	final int maxY;

	/**
	 * Near x edge in local units, the tile x shifted left by 7; tile 10 gives 1280.
	 */
	final int minX;

	final int minY;

	/**
	 * Distance in local units at which the falloff curve reaches its end; together with innerRange
	 * it sets the span handed to Easings.ease.
	 */
	int outerRange;

	/**
	 * One tile less than the definition's inner range, shifted left by 7 and clamped at 0; when it
	 * is not below outerRange the update plays at full multiplier.
	 */
	int innerRange;

	/**
	 * Ids that playRandom chooses from for one-shot sounds; null turns background sounds off, and
	 * if soundEffectId is also -1 the updates return at once.
	 */
	int[] backgroundIds;

	/**
	 * Upper bound of the random countdown set after each background sound; minDelay is the lower
	 * bound.
	 */
	int maxDelay;

	int minDelay;

	/**
	 * Countdown reduced by the elapsed argument on each audible update that has no active
	 * one-shot; at or below zero a new random background sound is tried.
	 */
	int nextDelay;

	/**
	 * Curve applied to the distance falloff, not to fades.
	 */
	Easing easing;

	/**
	 * Curve used when a sound's volume is raised; fadeOutEasing is used when it is lowered.
	 */
	Easing fadeInEasing;

	Easing fadeOutEasing;

	/**
	 * Id of the looping sound started by startSound; a negative value means no looping sound is
	 * started.
	 */
	int soundEffectId;

	/**
	 * Passed as the fade time every time a sound is faded down (to a lower level or to zero); the
	 * class never uses it as a volume level.
	 */
	int targetVolume;

	/**
	 * Fade time used whenever a sound's volume is raised.
	 */
	int fadeDuration;

	/**
	 * Kept only when the definition has transforms, so refreshAllStatic reloads only those sounds
	 * through reloadFromDef.
	 */
	final ItemRef sourceDef;

	/**
	 * Its rank selects which owner and listener combinations can hear the sound.
	 */
	Phase phase;

	/**
	 * Set by reloadFromDef when the effect id changes; while true, updates only fade both sounds
	 * to zero and clear the flag once both are silent.
	 */
	boolean stopping;

	/**
	 * One-shot background sound, played once and started at creation; refreshSound drops the
	 * reference when ErrorNotifier.isActive reports it has ended.
	 */
	ActiveSound activeSound;

	/**
	 * Looping sound created with setLoops(-1); it is only dropped by an explicit release, never by
	 * finishing.
	 */
	ActiveSound fadingSound;

	int getMaxY() {
		return this.maxY * 137854115;
	}

	/**
	 * Fades both sounds toward zero with targetVolume as the fade time, steps each once, and when
	 * getVolume reports zero for both, releases them and unlinks this node from its deque. Callers
	 * pass a check above 1984894349; a smaller one throws once the sounds are silent.
	 */
	void updateSelf(int check) {
		try {
			this.setFadingTarget(0, 1393195409 * this.targetVolume, this.fadeOutEasing, (byte) -113);
			setVolumeTargetStatic(this, 0, this.targetVolume * 1393195409, this.fadeOutEasing, (byte) -86);
			updateFadingChecked(this, 750221302);
			this.refreshSound(1675680039);
			// getVolume returns 0 for a null sound, so a sound that was never created or already
			// released counts as silent here.
			if (getVolume(this.fadingSound, (byte) 79) == 0 && getVolume(this.activeSound, (byte) 11) == 0) {
				if (check <= 1984894349) {
					throw new IllegalStateException();
				}

				releaseActiveShort(this, (short) 11029);
				releaseSound(this, -2124770289);
				this.removeSelf();
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ae(").append(')').toString());
		}
	}

	/**
	 * Steps activeSound along its stored curve from startTime, writing the volume only when it
	 * changed, and clears the field once the sound has ended so a new background pick can be made.
	 */
	void updateActive() {
		if (this.activeSound != null) {
			int volume = this.activeSound.getVolume();
			long elapsed = Clock.currentTick((short) -13466) - this.activeSound.startTime;
			int newVolume = VolumeCurves.interpolate(volume, this.activeSound.startVolume, this.activeSound.targetVolume, this.activeSound.easing, elapsed, this.activeSound.duration, (byte) 33);
			if (newVolume != volume) {
				this.activeSound.setVolumeValue(newVolume);
			}

			if (!ErrorNotifier.isActive(this.activeSound)) {
				this.activeSound = null;
			}

		}
	}

	int getMaxX() {
		return 755732987 * this.maxX;
	}

	/**
	 * Scales value by numerator/denominator but never up: value 100 with 1 of 4 gives 100 * 0.25 =
	 * 25, while 5 of 4 returns 100 unchanged.
	 */
	static int scaleByRatio(int value, int numerator, int denominator) {
		return numerator >= denominator ? value : (int)(value * ((float) numerator / denominator));
	}

	/**
	 * Same step as updateActive with the error wrapping; callers run it right after changing
	 * targets so the new curve applies in the same update. A check at or below 456438448 throws.
	 */
	void refreshSound(int check) {
		try {
			if (this.activeSound != null) {
				if (check <= 456438448) {
					throw new IllegalStateException();
				}

				int volume = this.activeSound.getVolume();
				long elapsed = Clock.currentTick((short) -3480) - this.activeSound.startTime;
				int newVolume = VolumeCurves.interpolate(volume, this.activeSound.startVolume, this.activeSound.targetVolume, this.activeSound.easing, elapsed, this.activeSound.duration, (byte) -21);
				if (newVolume != volume) {
					if (check <= 456438448) {
						return;
					}

					this.activeSound.setVolumeValue(newVolume);
				}

				if (!ErrorNotifier.isActive(this.activeSound)) {
					this.activeSound = null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ad(").append(')').toString());
		}
	}

	/**
	 * Converts the definition's tile footprint into local-unit bounds anchored at tile (x, y) and
	 * copies the range, delay, curve, fade and phase settings.
	 */
	AmbientSound(int worldId, int plane, int x, int y, int orientation, ItemRef definition) {
		this.regionKey = worldId * -1966380545;
		this.plane = plane * 64294511;
		this.minX = (x << 7) * 390736313;
		this.minY = (y << 7) * 1050767621;
		int sizeX = definition.sizeX * 1401211833;
		int sizeY = definition.sizeY * 2120153051;
		// Orientations 1 and 3 turn the footprint a quarter turn, so width and depth swap: a 2 by
		// 3 definition then covers 3 tiles in x and 2 in y.
		if (orientation == 1 || orientation == 3) {
			sizeX = definition.sizeY * 2120153051;
			sizeY = definition.sizeX * 1401211833;
		}

		// With x = 10 and sizeX = 2 the far edge is 12 << 7 = 1536 while minX is 1280, so the
		// rectangle spans two tiles of 128 units.
		this.maxX = (x + sizeX << 7) * 1514983731;
		this.maxY = (y + sizeY << 7) * -459729141;
		this.soundEffectId = definition.effectId * 1741976255 * 569033789;
		this.outerRange = (definition.outerRange * 1791115111 << 7) * 291964507;
		// A definition inner range of 1 becomes 0 and of 3 becomes 2 << 7 = 256; 0 would give a
		// negative value, which the max clamps to 0.
		this.innerRange = Math.max(definition.innerRange * -732410113 - 1 << 7, 0) * -45493547;
		this.minDelay = definition.minDelay * 1348471541 * 828217607;
		this.maxDelay = definition.maxDelay * 1874217819 * -1635564105;
		this.backgroundIds = definition.backgroundIds;
		// Only definitions with transforms are kept, because reloadFromDef needs them to pick the
		// current variant.
		if (definition.transforms != null) {
			this.sourceDef = definition;
		} else {
			this.sourceDef = null;
		}

		// First countdown is drawn from [minDelay, maxDelay) because Math.random is below 1: with
		// 100 and 300 it is 100 plus up to 199.
		if (this.backgroundIds != null) {
			this.nextDelay = (this.minDelay * 391152823 + (int)(Math.random() * (this.maxDelay * -2002802681 - this.minDelay * 391152823))) * -1211118487;
		}

		this.easing = definition.easing;
		this.fadeInEasing = definition.fadeInEasing;
		this.fadeDuration = definition.fadeDuration * 701816369 * 1913320189;
		this.fadeOutEasing = definition.fadeOutEasing;
		this.targetVolume = definition.volume * 1532156541 * -1501075599;
		this.phase = definition.phase;
	}

	/**
	 * Picks a uniform random id, loads its track, renders it by type and plays it once as
	 * activeSound, then draws a new countdown. If the track is not loaded nothing changes, so
	 * nextDelay stays at or below zero and the next audible update tries again with a fresh pick.
	 * An empty ids array throws on the index and is rethrown through ErrorHandler.wrap.
	 */
	void playRandom(int[] ids, int volume, int check) {
		try {
			int id = ids[(int)(Math.random() * ids.length)];
			// The index count minus one picks the renderer: 0 renders samples using the sound
			// preference setting, 1 uses renderMain, and any other value returns without playing.
			int type = IndexCounter.countIndex(Indexes.soundArchive, id, (byte) -29) - 1;
			SoundTrack track = SoundTrack.load(Indexes.soundArchive, id, type);
			if (track != null) {
				if (check >= 1299232211) {
					throw new IllegalStateException();
				}

				TileData samples;
				if (0 == type) {
					if (check >= 1299232211) {
						return;
					}

					samples = track.renderSamples(ClientPreferences.isEnabledSetting(SoundEngine.SOUND_KEY, 1893880916));
				} else {
					if (type != 1) {
						return;
					}

					if (check >= 1299232211) {
						return;
					}

					samples = track.renderMain();
				}

				// A null result means no playable sound could be made; the method then returns
				// without touching activeSound or nextDelay.
				ActiveSound sound = ActiveSound.create(samples, 100, volume);
				if (null == sound) {
					if (check >= 1299232211) {
						throw new IllegalStateException();
					}

					return;
				}

				// Zero loops makes this a single play, and it is started at once, unlike the
				// looping sound from startSound.
				sound.setLoops(0);
				SoundSystem.INSTANCE.enqueue(sound);
				sound.start();
				this.activeSound = sound;
				int min = 391152823 * this.minDelay;
				int max = -2002802681 * this.maxDelay;
				// New countdown drawn from [minDelay, maxDelay) only after a sound really started,
				// so failed loads leave the old expired value.
				this.nextDelay = (min + (int)(Math.random() * (max - min))) * -1211118487;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.as(").append(')').toString());
		}
	}

	/**
	 * Steps fadingSound along its curve; unlike updateActive it keeps the reference, since a
	 * looping sound does not end on its own.
	 */
	void updateFading() {
		if (this.fadingSound != null) {
			int volume = this.fadingSound.getVolume();
			long elapsed = Clock.currentTick((short) -13636) - this.fadingSound.startTime;
			int newVolume = VolumeCurves.interpolate(volume, this.fadingSound.startVolume, this.fadingSound.targetVolume, this.fadingSound.easing, elapsed, this.fadingSound.duration, (byte) 31);
			if (volume != newVolume) {
				this.fadingSound.setVolumeValue(newVolume);
			}

		}
	}

	/**
	 * Walks every scene in client.worldViews and calls enqueue on each sound in the scene's queue,
	 * so the next updateAllQueued pass fades them all out and unlinks each once silent.
	 */
	static void requeueAll() {
		Iterator sceneIterator = client.worldViews.iterator();

		while (sceneIterator.hasNext()) {
			PathInfo scene = (PathInfo) sceneIterator.next();

			for (AmbientSound sound = (AmbientSound) NodeDeque.first(scene.getQueue(1378291656)); null != sound; sound = (AmbientSound) scene.getQueue(2070236032).next()) {
				sound.enqueue(-1513739722);
			}
		}
	}

	public static void updateFadingStatic(AmbientSound sound) {
		if (sound.fadingSound != null) {
			int volume = sound.fadingSound.getVolume();
			long elapsed = Clock.currentTick((short) -7012) - sound.fadingSound.startTime;
			int newVolume = VolumeCurves.interpolate(volume, sound.fadingSound.startVolume, sound.fadingSound.targetVolume, sound.fadingSound.easing, elapsed, sound.fadingSound.duration, (byte) 7);
			if (volume != newVolume) {
				sound.fadingSound.setVolumeValue(newVolume);
			}

		}
	}

	static void requeueAllAlt() {
		Iterator sceneIterator = client.worldViews.iterator();

		while (sceneIterator.hasNext()) {
			PathInfo scene = (PathInfo) sceneIterator.next();

			for (AmbientSound sound = (AmbientSound) NodeDeque.first(scene.getQueue(536169150)); null != sound; sound = (AmbientSound) scene.getQueue(-306822000).next()) {
				sound.enqueue(-1513739722);
			}
		}
	}

	public static String toDebugString(AmbientSound sound) {
		if (sound == null) {
			sound.getMinY();
		}
		return sound.superToString();
	}

	int getMinXAlt(byte check) {
		try {
			return 2075331721 * this.minX;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ar(").append(')').toString());
		}
	}

	/**
	 * Far corner of the rectangle, tagged with the local player's worldSlot rather than this
	 * sound's region key.
	 */
	@Override
	public LocalPoint getMaxPosition() {
		return new LocalPoint(this.maxX * 755732987, this.maxY * 137854115, PlayerList.localPlayer.worldSlot * 1569456029);
	}

	/**
	 * Releases the one-shot through SoundSystem and nulls the field, so getVolume then reads it as
	 * 0.
	 */
	public static void releaseActiveOf(AmbientSound sound) {
		if (null != sound.activeSound) {
			SoundSystem.INSTANCE.release(sound.activeSound);
			sound.activeSound = null;
		}
	}

	void releaseActive() {
		if (null != this.activeSound) {
			SoundSystem.INSTANCE.release(this.activeSound);
			this.activeSound = null;
		}

	}

	int getMinYValue(int check) {
		try {
			return this.minY * 42644429;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.av(").append(')').toString());
		}
	}

	int getMaxYValue(int check) {
		try {
			return this.maxY * 137854115;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ag(").append(')').toString());
		}
	}

	@Override
	public String toString() {
		try {
			return super.toString();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.toString(").append(')').toString());
		}
	}

	int getOuterRange(int check) {
		try {
			return 1373288915 * this.outerRange;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ac(").append(')').toString());
		}
	}

	int getInnerRange(int check) {
		try {
			return -1461791107 * this.innerRange;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.bl(").append(')').toString());
		}
	}

	/**
	 * Same fade-out and removal as updateSelf without the check argument.
	 */
	void refreshAll() {
		this.setFadingTarget(0, 1393195409 * this.targetVolume, this.fadeOutEasing, (byte) 28);
		setVolumeTargetStatic(this, 0, this.targetVolume * 1393195409, this.fadeOutEasing, (byte) -27);
		updateFadingChecked(this, 750221302);
		this.refreshSound(1356421462);
		if (getVolume(this.fadingSound, (byte) 117) == 0 && getVolume(this.activeSound, (byte) 106) == 0) {
			releaseActiveShort(this, (short) 27293);
			releaseSound(this, -2038594541);
			this.removeSelf();
		}

	}

	@Override
	public void removeSelf() {
		try {
			super.removeSelf();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.gu(").append(')').toString());
		}
	}

	// Fades both sounds toward a volume derived from the distance between the given point and this sound's area.
	void updateFor(Actor player, int playerPlane, int x, int y, int elapsed, byte check) {
		try {
			// This value scales the final volume as ceil(value * multiplier); when it is 0 the
			// method skips straight to the fade to silence at the end.
			int chunkDelta = TickSource.currentTick(1344403359);
			// Stopping branch fades both sounds to zero and clears the flag only when both read as
			// silent, so a changed effect id starts its new loop only after the old one has died
			// away; it returns whether or not that happened.
			if (this.stopping) {
				if (check <= 13) {
					throw new IllegalStateException();
				}

				this.setFadingTarget(0, this.targetVolume * 1393195409, this.fadeOutEasing, (byte) -19);
				setVolumeTargetStatic(this, 0, 1393195409 * this.targetVolume, this.fadeOutEasing, (byte) -59);
				updateFadingChecked(this, 750221302);
				this.refreshSound(1816431529);
				if (getVolume(this.fadingSound, (byte) 119) == 0) {
					if (check <= 13) {
						throw new IllegalStateException();
					}

					if (getVolume(this.activeSound, (byte) 33) == 0) {
						if (check <= 13) {
							throw new IllegalStateException();
						}

						releaseActiveShort(this, (short) 24494);
						releaseSound(this, -2025241481);
						this.stopping = false;
					}
				}

				return;
			}

			// No loop id and no background ids leaves nothing to play, so the method returns
			// without starting any fade.
			if (-1 == this.soundEffectId * -1126632683) {
				if (check <= 13) {
					throw new IllegalStateException();
				}

				if (this.backgroundIds == null) {
					if (check <= 13) {
						return;
					}

					return;
				}
			}

			// Owner is compared to the listener by identity; the two paths below differ on whether
			// they are the same actor.
			Actor owner = client.worldViews.getActor(this.regionKey * -984574465, 1901001500);
			if (0 != chunkDelta) {
				if (check <= 13) {
					throw new IllegalStateException();
				}

				int soundPlane = 290066575 * this.plane;
				Phase currentPhase = this.phase;
				int ownerFlag;
				if (owner == player) {
					if (check <= 13) {
						throw new IllegalStateException();
					}

					ownerFlag = 1;
				} else {
					ownerFlag = 0;
				}

				int audible;
				// Any plane or slot mismatch sets audible to 0 and leaves the block; otherwise the
				// phase rank below decides.
				audibility: {
					if (ownerFlag != 0) {
						if (check <= 13) {
							throw new IllegalStateException();
						}

						if (soundPlane != playerPlane) {
							if (check <= 13) {
								throw new IllegalStateException();
							}

							audible = 0;
							break audibility;
						}
					} else {
						// For a listener that does not own the sound, its resolved flags must
						// match playerPlane and the owner's must match the sound plane; a null
						// actor skips its check, and its slot falls back to the plane value.
						if (player != null) {
							if (check <= 13) {
								return;
							}

							if (FlagResolver.resolveFlags(player.id, (byte) 78) != playerPlane) {
								if (check <= 13) {
									return;
								}

								audible = 0;
								break audibility;
							}
						}

						if (null != owner) {
							if (check <= 13) {
								throw new IllegalStateException();
							}

							if (FlagResolver.resolveFlags(owner.id, (byte) -30) != soundPlane) {
								if (check <= 13) {
									throw new IllegalStateException();
								}

								audible = 0;
								break audibility;
							}
						}

						int playerSlot;
						if (null == player) {
							if (check <= 13) {
								throw new IllegalStateException();
							}

							playerSlot = playerPlane;
						} else {
							playerSlot = player.getSlot((byte) -65);
						}

						int ownerSlot;
						if (null == owner) {
							if (check <= 13) {
								throw new IllegalStateException();
							}

							ownerSlot = soundPlane;
						} else {
							ownerSlot = owner.getSlot((byte) -85);
						}

						if (ownerSlot != playerSlot) {
							if (check <= 13) {
								throw new IllegalStateException();
							}

							audible = 0;
							break audibility;
						}
					}

					// Rank 0 is always audible, rank 1 only when the owner is the listener, rank 2
					// when the owner is the listener or there is no owner, and any other rank is
					// silent.
					switch (174030927 * currentPhase.rank) {
						case 0:
							audible = 1;
							break;
						case 1:
							audible = ownerFlag;
							break;
						case 2:
							{
								int sameOrUnowned;
								if (owner != player) {
									if (check <= 13) {
										throw new IllegalStateException();
									}

									if (owner != null) {
										sameOrUnowned = 0;
									} else {
										if (check <= 13) {
											throw new IllegalStateException();
										}

										sameOrUnowned = 1;
									}
								} else {
									sameOrUnowned = 1;
								}

								audible = sameOrUnowned;
								break;
							}
						default:
							audible = 0;
							break;
					}
				}

				if (audible != 0) {
					updateFadingChecked(this, 750221302);
					this.refreshSound(873522228);
					AmbientSound sound = this;
					// Both corners go through the scene's tracks so a moving scene shifts the
					// rectangle; the returned objects are recycled right after x and z are read,
					// so nothing may use them afterwards.
					PathInfo scene = SceneLookup.getScene(client.worldViews, -984574465 * sound.regionKey, 2048274709);
					Component2 minPos = InterpolatedRange.getTrackOrDefault(scene, 2075331721 * sound.minX, sound.minY * 42644429, -942287777);
					Component2 maxPos = InterpolatedRange.getTrackOrDefault(scene, sound.maxX * 755732987, 137854115 * sound.maxY, 170930916);
					int minX = (int) minPos.x;
					int minY = (int) minPos.z;
					int maxX = (int) maxPos.x;
					int maxY = (int) maxPos.z;
					minPos.recycle(-38910404);
					maxPos.recycle(-38910404);

					// Sum of the x and y gaps from the listener to the rectangle, zero inside it:
					// with x 1280 to 1536, y 640 to 896 and the listener at (1000, 1000), the gaps
					// are 280 and 104, giving 384.
					int dist = 0;
					if (x < minX) {
						if (check <= 13) {
							throw new IllegalStateException();
						}

						dist += minX - x;
					} else if (x > maxX) {
						if (check <= 13) {
							throw new IllegalStateException();
						}

						dist += x - maxX;
					}

					if (y < minY) {
						if (check <= 13) {
							throw new IllegalStateException();
						}

						dist += minY - y;
					} else if (y > maxY) {
						if (check <= 13) {
							return;
						}

						dist += y - maxY;
					}

					// Subtracting 64 gives half a tile of grace before falloff starts: the 384
					// above becomes 320, and anything within 64 units counts as 0.
					int distance = Math.max(dist - 64, 0);
					double mult;
					// Falloff is evaluated as Easings.ease(outer - distance, outer - inner): with
					// outer 1280, inner 256 and distance 320 that is ease(960, 1024).
					if (this.innerRange * -1461791107 < 1373288915 * this.outerRange) {
						mult = Easings.ease(1373288915 * this.outerRange - distance, this.outerRange * 1373288915 - -1461791107 * this.innerRange, this.easing, -2056654870);
					} else {
						mult = 1.0;
					}

					// Rounding up keeps any positive product at least 1, so a faint sound is not
					// cut to silence by truncation.
					int volume = (int) Math.ceil(chunkDelta * mult);
					int fadingVolume = getVolume(this.fadingSound, (byte) 84);
					int activeVolume = getVolume(this.activeSound, (byte) 94);
					// Raising uses fadeDuration with fadeInEasing, lowering uses targetVolume with
					// fadeOutEasing, and an equal volume leaves the running curve alone.
					if (fadingVolume < volume) {
						if (check <= 13) {
							throw new IllegalStateException();
						}

						this.setFadingTarget(volume, -1383056811 * this.fadeDuration, this.fadeInEasing, (byte) 59);
					} else if (fadingVolume > volume) {
						if (check <= 13) {
							return;
						}

						this.setFadingTarget(volume, this.targetVolume * 1393195409, this.fadeOutEasing, (byte) -8);
					}

					if (activeVolume < volume) {
						if (check <= 13) {
							throw new IllegalStateException();
						}

						setVolumeTargetStatic(this, volume, -1383056811 * this.fadeDuration, this.fadeInEasing, (byte) -34);
					} else if (activeVolume > volume) {
						if (check <= 13) {
							throw new IllegalStateException();
						}

						setVolumeTargetStatic(this, volume, this.targetVolume * 1393195409, this.fadeOutEasing, (byte) -96);
					}

					// Without a loop yet, one is started at volume 0 only for a non-negative id
					// and a positive volume; the fade set above had no sound to act on, so the
					// next update sees 0 below the target and fades it in.
					if (null != this.fadingSound) {
						updateFadingChecked(this, 750221302);
					} else if (this.soundEffectId * -1126632683 >= 0 && volume > 0) {
						this.startSound(-1126632683 * this.soundEffectId, 0, 2064476318);
					}

					// A playing one-shot is only stepped; otherwise the countdown runs even while
					// the volume is 0 and stays expired, so a background sound plays as soon as
					// the volume turns positive.
					if (this.activeSound != null) {
						if (check <= 13) {
							throw new IllegalStateException();
						}

						this.refreshSound(1752365231);
					} else if (null != this.backgroundIds) {
						if (check <= 13) {
							throw new IllegalStateException();
						}

						// The countdown drops by elapsed each update, and at or below zero a sound
						// is tried only when the volume is positive.
						if ((this.nextDelay -= -1211118487 * elapsed) * -1594719271 <= 0) {
							if (check <= 13) {
								throw new IllegalStateException();
							}

							if (volume > 0) {
								// The new one-shot is created at the computed volume and then
								// given a fade-in target at that same volume.
								this.playRandom(this.backgroundIds, volume, -2132559005);
								setVolumeTargetStatic(this, volume, -1383056811 * this.fadeDuration, this.fadeInEasing, (byte) -17);
								this.refreshSound(1627514833);
							}
						}
					}

					return;
				}
			}

			// Inaudible or zero ceiling: both sounds fade to zero over 150 with DEFAULT_EASE but
			// stay allocated, so they can fade back in when audibility returns.
			this.setFadingTarget(0, 150, DEFAULT_EASE, (byte) 45);
			setVolumeTargetStatic(this, 0, 150, DEFAULT_EASE, (byte) -21);
			updateFadingChecked(this, 750221302);
			this.refreshSound(1603090306);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.az(").append(')').toString());
		}
	}

	/**
	 * Returns Node2's toString, as toString does but without the error wrapping.
	 */
	public String describe() {
		return super.toString();
	}

	@Override
	public LocalPoint getMinPosition() {
		return new LocalPoint(this.minX * 2075331721, this.minY * 42644429, PlayerList.localPlayer.worldSlot * 1569456029);
	}

	public String describeAlt2() {
		return super.toString();
	}

	/**
	 * Runs updateSelf on every node in QUEUE, fading each toward silence and unlinking those whose
	 * sounds have both reached zero.
	 */
	static void updateAllQueued() {
		for (AmbientSound sound = (AmbientSound) NodeDeque.first(QUEUE); sound != null; sound = (AmbientSound) QUEUE.next()) {
			sound.updateSelf(1994195092);
		}
	}

	static void updateAllQueuedAlt() {
		for (AmbientSound sound = (AmbientSound) NodeDeque.first(QUEUE); sound != null; sound = (AmbientSound) QUEUE.next()) {
			sound.updateSelf(2147143112);
		}
	}

	static int scaleByRatioAlt(int value, int numerator, int denominator) {
		return numerator >= denominator ? value : (int)(value * ((float) numerator / denominator));
	}

	@Override
	public int[] getBackgroundSoundEffectIds() {
		return this.backgroundIds;
	}

	/**
	 * Runs updateFor for every sound in every scene of client.worldViews with the same listener,
	 * plane, position and elapsed arguments.
	 */
	static void updateAllFor(Actor player, int playerPlane, int x, int y, int elapsed) {
		Iterator sceneIterator = client.worldViews.iterator();

		while (sceneIterator.hasNext()) {
			PathInfo scene = (PathInfo) sceneIterator.next();

			for (AmbientSound sound = (AmbientSound) NodeDeque.first(scene.getQueue(-427721480)); sound != null; sound = (AmbientSound) scene.getQueue(-147617984).next()) {
				sound.updateFor(player, playerPlane, x, y, elapsed, (byte) 99);
			}
		}
	}

	static void updateAllForAlt(Actor player, int playerPlane, int x, int y, int elapsed) {
		Iterator sceneIterator = client.worldViews.iterator();

		while (sceneIterator.hasNext()) {
			PathInfo scene = (PathInfo) sceneIterator.next();

			for (AmbientSound sound = (AmbientSound) NodeDeque.first(scene.getQueue(2110977105)); sound != null; sound = (AmbientSound) scene.getQueue(2094549922).next()) {
				sound.updateFor(player, playerPlane, x, y, elapsed, (byte) 85);
			}
		}
	}

	/**
	 * Releases the one-shot and nulls it; a check at or above -2024041232 throws while a one-shot
	 * exists.
	 */
	public static void releaseSound(AmbientSound sound, int check) {
		if (sound == null) {
			sound.releaseActiveInt(check);
			return;
		}
		try {
			if (null != sound.activeSound) {
				if (check >= -2024041232) {
					throw new IllegalStateException();
				}

				SoundSystem.INSTANCE.release(sound.activeSound);
				sound.activeSound = null;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ay(").append(')').toString());
		}
	}

	static void updateAllForAlt2(Actor player, int playerPlane, int x, int y, int elapsed) {
		Iterator sceneIterator = client.worldViews.iterator();

		while (sceneIterator.hasNext()) {
			PathInfo scene = (PathInfo) sceneIterator.next();

			for (AmbientSound sound = (AmbientSound) NodeDeque.first(scene.getQueue(-1660185348)); sound != null; sound = (AmbientSound) scene.getQueue(-404122519).next()) {
				sound.updateFor(player, playerPlane, x, y, elapsed, (byte) 84);
			}
		}
	}

	void releaseActiveAlt() {
		if (null != this.activeSound) {
			SoundSystem.INSTANCE.release(this.activeSound);
			this.activeSound = null;
		}

	}

	/**
	 * Runs the stopping, audibility, distance, fade and background steps of updateFor in the same
	 * order without the check argument.
	 */
	void updateForAlt(Actor player, int playerPlane, int x, int y, int elapsed) {
		int chunkDelta = TickSource.currentTick(1344403359);
		if (this.stopping) {
			this.setFadingTarget(0, this.targetVolume * 1393195409, this.fadeOutEasing, (byte) 77);
			setVolumeTargetStatic(this, 0, 1393195409 * this.targetVolume, this.fadeOutEasing, (byte) -92);
			updateFadingChecked(this, 750221302);
			this.refreshSound(862034818);
			if (getVolume(this.fadingSound, (byte) 8) == 0 && getVolume(this.activeSound, (byte) 98) == 0) {
				releaseActiveShort(this, (short) 26120);
				releaseSound(this, -2128537157);
				this.stopping = false;
			}

			return;
		}

		// Both conditions must hold to return early; either a loop id or background ids is enough
		// to continue.
		if (-1 == this.soundEffectId * -1056386517 && this.backgroundIds == null) {
			return;
		}

		Actor owner = client.worldViews.getActor(this.regionKey * -984574465, 1901001500);
		if (0 != chunkDelta) {
			int soundPlane = 290066575 * this.plane;
			Phase currentPhase = this.phase;
			int isOwner = owner == player ? 1 : 0;
			int audible;
			audibility: {
				if (isOwner != 0) {
					if (soundPlane != playerPlane) {
						audible = 0;
						break audibility;
					}
				} else {
					if (player != null && FlagResolver.resolveFlags(player.id, (byte) 41) != playerPlane) {
						audible = 0;
						break audibility;
					}

					if (null != owner && FlagResolver.resolveFlags(owner.id, (byte) -26) != soundPlane) {
						audible = 0;
						break audibility;
					}

					int playerSlot = null == player ? playerPlane : player.getSlot((byte) -78);
					if ((null == owner ? soundPlane : owner.getSlot((byte) -59)) != playerSlot) {
						audible = 0;
						break audibility;
					}
				}

				switch (-422601414 * currentPhase.rank) {
					case 0:
						audible = 1;
						break;
					case 1:
						audible = isOwner;
						break;
					case 2:
						// Owner is the listener or there is no owner gives 1; only a different,
						// non-null owner gives 0.
						audible = owner != player && owner != null ? 0 : 1;
						break;
					default:
						audible = 0;
						break;
				}
			}

			if (audible != 0) {
				updateFadingChecked(this, 750221302);
				this.refreshSound(1211532016);
				AmbientSound sound = this;
				PathInfo scene = SceneLookup.getScene(client.worldViews, -984574465 * sound.regionKey, 2060196051);
				Component2 minPos = InterpolatedRange.getTrackOrDefault(scene, 2075331721 * sound.minX, sound.minY * 42644429, -1882190725);
				Component2 maxPos = InterpolatedRange.getTrackOrDefault(scene, sound.maxX * 755732987, 137854115 * sound.maxY, -2096502871);
				int minX = (int) minPos.x;
				int minY = (int) minPos.z;
				int maxX = (int) maxPos.x;
				int maxY = (int) maxPos.z;
				minPos.recycle(-38910404);
				maxPos.recycle(-38910404);

				int dist = 0;
				if (x < minX) {
					dist += minX - x;
				} else if (x > maxX) {
					dist += x - maxX;
				}

				if (y < minY) {
					dist += minY - y;
				} else if (y > maxY) {
					dist += y - maxY;
				}

				int distance = Math.max(dist - 64, 0);
				double mult;
				if (this.innerRange * -1461791107 < -443911833 * this.outerRange) {
					mult = Easings.ease(1047320 * this.outerRange - distance, this.outerRange * 1373288915 - 1926827479 * this.innerRange, this.easing, -1894894962);
				} else {
					mult = 1.0;
				}

				int volume = (int) Math.ceil(chunkDelta * mult);
				int fadingVolume = getVolume(this.fadingSound, (byte) 37);
				int activeVolume = getVolume(this.activeSound, (byte) 73);
				if (fadingVolume < volume) {
					this.setFadingTarget(volume, -1383056811 * this.fadeDuration, this.fadeInEasing, (byte) -34);
				} else if (fadingVolume > volume) {
					this.setFadingTarget(volume, this.targetVolume * -26104155, this.fadeOutEasing, (byte) -120);
				}

				if (activeVolume < volume) {
					setVolumeTargetStatic(this, volume, 1389882112 * this.fadeDuration, this.fadeInEasing, (byte) -78);
				} else if (activeVolume > volume) {
					setVolumeTargetStatic(this, volume, this.targetVolume * 256276847, this.fadeOutEasing, (byte) -8);
				}

				if (null != this.fadingSound) {
					updateFadingChecked(this, 750221302);
				} else if (this.soundEffectId * -1578736402 >= 0 && volume > 0) {
					this.startSound(1774318169 * this.soundEffectId, 0, 1416726250);
				}

				if (this.activeSound != null) {
					this.refreshSound(1824542608);
				} else if (null != this.backgroundIds && (this.nextDelay -= -1211118487 * elapsed) * -1867364882 <= 0 && volume > 0) {
					this.playRandom(this.backgroundIds, volume, -654592443);
					setVolumeTargetStatic(this, volume, -1752840958 * this.fadeDuration, this.fadeInEasing, (byte) -115);
					this.refreshSound(1797810877);
				}

				return;
			}
		}

		this.setFadingTarget(0, 150, DEFAULT_EASE, (byte) -44);
		setVolumeTargetStatic(this, 0, 150, DEFAULT_EASE, (byte) -104);
		updateFadingChecked(this, 750221302);
		this.refreshSound(1573838055);
	}

	/**
	 * Restarts the loop's curve from its current volume at the current tick; when the target is
	 * already this volume nothing changes, so calling it on every update does not keep resetting
	 * the fade.
	 */
	void setFadingVolume(int volume, int fadeTime, Easing curve) {
		if (this.fadingSound != null && this.fadingSound.targetVolume != volume) {
			this.fadingSound.startVolume = this.fadingSound.getVolume();
			this.fadingSound.startTime = Clock.currentTick((short) -25285);
			this.fadingSound.targetVolume = volume;
			// Duration comes from scaleProgress with fadeTime and the size of the change, so the
			// length of the fade depends on how far the volume must move.
			this.fadingSound.duration = RandomSeedLoader.scaleProgress(fadeTime, Math.abs(this.fadingSound.startVolume - this.fadingSound.targetVolume), TickSource.currentTick(1344403359), 1332362851);
			this.fadingSound.easing = curve;
		}

	}

	/**
	 * One-shot counterpart of setFadingVolume: restarts the curve from the current volume when the
	 * target changes and does nothing otherwise.
	 */
	void setActiveTarget(int volume, int fadeTime, Easing curve) {
		if (null != this.activeSound && volume != this.activeSound.targetVolume) {
			this.activeSound.startVolume = this.activeSound.getVolume();
			this.activeSound.startTime = Clock.currentTick((short) -5884);
			int duration = RandomSeedLoader.scaleProgress(fadeTime, Math.abs(this.activeSound.startVolume - volume), TickSource.currentTick(1344403359), 970572222);
			this.activeSound.duration = duration;
			this.activeSound.targetVolume = volume;
			this.activeSound.easing = curve;
		}

	}

	@Override
	public int getSoundEffectId() {
		return -1126632683 * this.soundEffectId;
	}

	void setActiveTargetAlt(int volume, int fadeTime, Easing curve) {
		if (null != this.activeSound && volume != this.activeSound.targetVolume) {
			this.activeSound.startVolume = this.activeSound.getVolume();
			this.activeSound.startTime = Clock.currentTick((short) -22601);
			int duration = RandomSeedLoader.scaleProgress(fadeTime, Math.abs(this.activeSound.startVolume - volume), TickSource.currentTick(1344403359), -698683691);
			this.activeSound.duration = duration;
			this.activeSound.targetVolume = volume;
			this.activeSound.easing = curve;
		}

	}

	void updateFadingAlt() {
		if (this.fadingSound != null) {
			int volume = this.fadingSound.getVolume();
			long elapsed = Clock.currentTick((short) -1226) - this.fadingSound.startTime;
			int newVolume = VolumeCurves.interpolate(volume, this.fadingSound.startVolume, this.fadingSound.targetVolume, this.fadingSound.easing, elapsed, this.fadingSound.duration, (byte) -69);
			if (volume != newVolume) {
				this.fadingSound.setVolumeValue(newVolume);
			}

		}
	}

	void updateFadingAlt2() {
		if (this.fadingSound != null) {
			int volume = this.fadingSound.getVolume();
			long elapsed = Clock.currentTick((short) -3924) - this.fadingSound.startTime;
			int newVolume = VolumeCurves.interpolate(volume, this.fadingSound.startVolume, this.fadingSound.targetVolume, this.fadingSound.easing, elapsed, this.fadingSound.duration, (byte) 49);
			if (volume != newVolume) {
				this.fadingSound.setVolumeValue(newVolume);
			}

		}
	}

	/**
	 * Null counts as volume 0, matching getVolume without its check.
	 */
	static int volumeOf(ActiveSound sound) {
		if (sound != null) {
			return sound.getVolume();
		}
		return 0;
	}

	static int volumeOfAlt(ActiveSound sound) {
		if (sound != null) {
			return sound.getVolume();
		}
		return 0;
	}

	@Override
	public int getPlane() {
		return this.plane * 290066575;
	}

	/**
	 * Releases the loop through SoundSystem and nulls the field so the next audible update can
	 * start a new one.
	 */
	void releaseFading() {
		if (this.fadingSound != null) {
			SoundSystem.INSTANCE.release(this.fadingSound);
			this.fadingSound = null;
		}

	}

	/**
	 * Returns the far x edge, maxX, despite its name.
	 */
	public static int getMinXOf(AmbientSound sound, byte check) {
		if (sound == null) {
			return sound.getMinXAlt2(check);
		}
		try {
			return sound.maxX * 755732987;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ao(").append(')').toString());
		}
	}

	/**
	 * Loads and renders id the same way as playRandom, but the result loops forever, is enqueued
	 * without start, and becomes fadingSound; it does not touch nextDelay. The updates pass volume
	 * 0 so the loop fades in from silence.
	 */
	void startSound(int id, int volume, int check) {
		try {
			int type = IndexCounter.countIndex(Indexes.soundArchive, id, (byte) 47) - 1;
			SoundTrack track = SoundTrack.load(Indexes.soundArchive, id, type);
			if (null != track) {
				TileData samples;
				if (type == 0) {
					samples = track.renderSamples(ClientPreferences.isEnabledSetting(SoundEngine.SOUND_KEY, 1737512051));
				} else {
					if (type != 1) {
						return;
					}

					// A check at or below 659173812 returns here for type 1, so such callers never
					// get a renderMain sound.
					if (check <= 659173812) {
						return;
					}

					samples = track.renderMain();
				}

				ActiveSound sound = ActiveSound.create(samples, 100, volume);
				if (sound == null) {
					if (check <= 659173812) {
						throw new IllegalStateException();
					}

					return;
				}

				sound.setLoops(-1);
				SoundSystem.INSTANCE.enqueue(sound);
				this.fadingSound = sound;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.am(").append(')').toString());
		}
	}

	public String describeAlt3() {
		return super.toString();
	}

	/**
	 * Falling curves approach target from above and rising curves start from start: falling from
	 * 100 to 0 with ease 0.25 gives 0 + 0.75 * 100 = 75; rising from 0 to 100 with ease 0.5 gives
	 * 50. Casting truncates, and a current already equal to target is returned as is.
	 */
	static int interpolateVolume(int current, int start, int target, Easing curve, long elapsed, int duration) {
		if (target == current) {
			return current;
		}
		int result;
		if (current > target) {
			result = target + (int) ((1.0 - Easings.ease(elapsed, duration, curve, -589880574)) * (start - target));
		} else {
			result = start + (int) ((target - start) * Easings.ease(elapsed, duration, curve, 39906532));
		}
		return result;
	}

	/**
	 * Loads id, wraps it as a looping sound and stores it as fadingSound without starting it;
	 * unreadable types and a null create leave fadingSound unchanged.
	 */
	void startSoundAlt(int id, int volume) {
		int type = IndexCounter.countIndex(Indexes.soundArchive, id, (byte) 66) - 1;
		SoundTrack track = SoundTrack.load(Indexes.soundArchive, id, type);
		if (null != track) {
			TileData samples;
			if (type == 0) {
				samples = track.renderSamples(ClientPreferences.isEnabledSetting(SoundEngine.SOUND_KEY, 2109105291));
			} else {
				if (type != 1) {
					return;
				}

				samples = track.renderMain();
			}

			ActiveSound sound = ActiveSound.create(samples, -1734519719, volume);
			if (sound == null) {
				return;
			}

			sound.setLoops(-1);
			SoundSystem.INSTANCE.enqueue(sound);
			this.fadingSound = sound;
		}

	}

	void startSoundAlt2(int id, int volume) {
		int type = IndexCounter.countIndex(Indexes.soundArchive, id, (byte) -21) - 1;
		SoundTrack track = SoundTrack.load(Indexes.soundArchive, id, type);
		if (null != track) {
			TileData samples;
			if (type == 0) {
				samples = track.renderSamples(ClientPreferences.isEnabledSetting(SoundEngine.SOUND_KEY, 1446643091));
			} else {
				if (type != 1) {
					return;
				}

				samples = track.renderMain();
			}

			ActiveSound sound = ActiveSound.create(samples, 100, volume);
			if (sound == null) {
				return;
			}

			sound.setLoops(-1);
			SoundSystem.INSTANCE.enqueue(sound);
			this.fadingSound = sound;
		}

	}

	/**
	 * Check-free form of playRandom: plays a random id once and draws a new countdown only when
	 * the sound was created.
	 */
	void playRandomAlt(int[] ids, int volume) {
		int id = ids[(int)(Math.random() * ids.length)];
		int type = IndexCounter.countIndex(Indexes.soundArchive, id, (byte) -108) - 1;
		SoundTrack track = SoundTrack.load(Indexes.soundArchive, id, type);
		if (track != null) {
			TileData samples;
			if (0 == type) {
				samples = track.renderSamples(ClientPreferences.isEnabledSetting(SoundEngine.SOUND_KEY, 1925397915));
			} else {
				if (type != 1) {
					return;
				}

				samples = track.renderMain();
			}

			ActiveSound sound = ActiveSound.create(samples, 100, volume);
			if (null == sound) {
				return;
			}

			sound.setLoops(0);
			SoundSystem.INSTANCE.enqueue(sound);
			sound.start();
			this.activeSound = sound;
			int min = 391152823 * this.minDelay;
			int max = -2002802681 * this.maxDelay;
			this.nextDelay = (min + (int)(Math.random() * (max - min))) * -1211118487;
		}

	}

	static void requeueAllB() {
		Iterator sceneIterator = client.worldViews.iterator();

		while (sceneIterator.hasNext()) {
			PathInfo scene = (PathInfo) sceneIterator.next();

			for (AmbientSound sound = (AmbientSound) NodeDeque.first(scene.getQueue(745593260)); null != sound; sound = (AmbientSound) scene.getQueue(2017966300).next()) {
				sound.enqueue(-1513739722);
			}
		}
	}

	static void requeueAllC() {
		Iterator sceneIterator = client.worldViews.iterator();

		while (sceneIterator.hasNext()) {
			PathInfo scene = (PathInfo) sceneIterator.next();

			for (AmbientSound sound = (AmbientSound) NodeDeque.first(scene.getQueue(-1966339544)); null != sound; sound = (AmbientSound) scene.getQueue(-855511277).next()) {
				sound.enqueue(-1513739722);
			}
		}
	}

	/**
	 * Handles menu opcodes 9 to 13, each only when the table holds a node for the low 16 bits of
	 * id: it sets the click marker at the mouse position, stores selX and selY, and sends one
	 * packet with the id and whether key code 82 is held. Each packet type writes its two fields
	 * in its own order and encoding.
	 */
	static void handleMenuOp(NodeHashTable table, int selX, int selY, int opcode, int id, int mouseX, int mouseY, byte check) {
		try {
			if (9 == opcode) {
				if (check != 1) {
					throw new IllegalStateException();
				}

				// Masking keeps the low 16 bits, so id 0x12345 becomes 0x2345, the key both for
				// the table lookup and the packet.
				int targetId = id & 0xffff;
				if ((SceneEntity) table.getNode(targetId) != null) {
					if (check != 1) {
						throw new IllegalStateException();
					}

					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = 535929121 * selX;
					client.lastClickParam1 = -1588445337 * selY;
					// Opcode 9 writes the id as an added short and then the held flag as an added
					// byte.
					OutgoingMessage message = ArchiveLoader.createPacket(PacketType.WALK_TO, client.connection.cipher, (byte) 6);
					message.buffer.writeShortAdd(targetId, 1693069825);
					Cursor buffer = message.buffer;
					int held;
					if (client.modifiers.isKeyHeld(82, -2123816514)) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						held = 1;
					} else {
						held = 0;
					}

					PacketBuffer2.writeByteAdd(buffer, held, (byte) -110);
					NetworkHandler.send(client.connection, message, (byte) -32);
				}
			}

			if (opcode == 10) {
				int targetId = id & 0xffff;
				if ((SceneEntity) table.getNode(targetId) != null) {
					client.clickMarkerX = -1455505917 * mouseX;
					client.clickMarkerY = 215935915 * mouseY;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = selX * 535929121;
					client.lastClickParam1 = -1588445337 * selY;
					// Opcode 10 writes the id as a plain short and then the held flag through
					// writeBit.
					OutgoingMessage message = ArchiveLoader.createPacket(PacketType.WALK_TO_OP, client.connection.cipher, (byte) 88);
					PacketBuffer2.writeShort(message.buffer, targetId, (byte) 22);
					Cursor buffer = message.buffer;
					int held;
					if (client.modifiers.isKeyHeld(82, -2123816514)) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						held = 1;
					} else {
						held = 0;
					}

					buffer.writeBit(held, -1242519112);
					NetworkHandler.send(client.connection, message, (byte) -55);
				}
			}

			if (opcode == 11) {
				if (check != 1) {
					throw new IllegalStateException();
				}

				int targetId = id & 0xffff;
				if ((SceneEntity) table.getNode(targetId) != null) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = 215935915 * mouseY;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = selX * 535929121;
					client.lastClickParam1 = -1588445337 * selY;
					OutgoingMessage message = ArchiveLoader.createPacket(PacketType.ITEM_USE, client.connection.cipher, (byte) -57);
					Cursor buffer = message.buffer;
					int held;
					if (client.modifiers.isKeyHeld(82, -2123816514)) {
						if (check != 1) {
							return;
						}

						held = 1;
					} else {
						held = 0;
					}

					// Opcode 11 writes the held flag before the id, the reverse of opcodes 9 and
					// 10.
					buffer.writeBit(held, -621448729);
					message.buffer.writeShort(targetId, -362157422);
					NetworkHandler.send(client.connection, message, (byte) -30);
				}
			}

			if (opcode == 12) {
				if (check != 1) {
					throw new IllegalStateException();
				}

				int targetId = id & 0xffff;
				if (null != (SceneEntity) table.getNode(targetId)) {
					if (check != 1) {
						throw new IllegalStateException();
					}

					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = 215935915 * mouseY;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = selX * 535929121;
					client.lastClickParam1 = -1588445337 * selY;
					OutgoingMessage message = ArchiveLoader.createPacket(PacketType.ITEM_DROP, client.connection.cipher, (byte) -8);
					// Opcode 12 writes the held flag as a negated byte and then the id as a plain
					// short.
					PacketBuffer2.writeNegByteStatic(message.buffer, client.modifiers.isKeyHeld(82, -2123816514) ? 1 : 0, 1890437654);
					PacketBuffer2.writeShort(message.buffer, targetId, (byte) -9);
					NetworkHandler.send(client.connection, message, (byte) -86);
				}
			}

			if (13 == opcode) {
				if (check != 1) {
					throw new IllegalStateException();
				}

				int targetId = id & 0xffff;
				if ((SceneEntity) table.getNode(targetId) != null) {
					if (check != 1) {
						throw new IllegalStateException();
					}

					client.clickMarkerX = -1455505917 * mouseX;
					client.clickMarkerY = 215935915 * mouseY;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = 535929121 * selX;
					client.lastClickParam1 = selY * -1588445337;
					OutgoingMessage message = ArchiveLoader.createPacket(PacketType.ITEM_CLICK, client.connection.cipher, (byte) -7);
					// Opcode 13 writes the id little-endian and then the held flag as a subtracted
					// byte.
					message.buffer.writeShortLE(targetId, (byte) -52);
					Cursor buffer = message.buffer;
					int held;
					if (client.modifiers.isKeyHeld(82, -2123816514)) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						held = 1;
					} else {
						held = 0;
					}

					PacketBuffer2.writeByteSub(buffer, held, 1986934704);
					NetworkHandler.send(client.connection, message, (byte) -44);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.eo(").append(')').toString());
		}
	}

	/**
	 * Calls reloadFromDef on every sound that kept a definition, in every scene, so changed
	 * variants take effect and changed ids set stopping.
	 */
	static void refreshAllStatic() {
		Iterator sceneIterator = client.worldViews.iterator();

		while (sceneIterator.hasNext()) {
			PathInfo scene = (PathInfo) sceneIterator.next();

			for (AmbientSound sound = (AmbientSound) NodeDeque.first(scene.getQueue(1574635669)); null != sound; sound = (AmbientSound) scene.getQueue(-856677323).next()) {
				if (sound.sourceDef != null) {
					sound.reloadFromDef((short) -15067);
				}
			}
		}
	}

	int getInnerRangeAlt() {
		return -1461791107 * this.innerRange;
	}

	int getSoundEffectIdAlt() {
		return 1329282215 * this.soundEffectId;
	}

	void releaseFadingAlt() {
		if (this.fadingSound != null) {
			SoundSystem.INSTANCE.release(this.fadingSound);
			this.fadingSound = null;
		}

	}

	void releaseFadingAlt2() {
		if (this.fadingSound != null) {
			SoundSystem.INSTANCE.release(this.fadingSound);
			this.fadingSound = null;
		}

	}

	static void refreshAllStaticAlt() {
		Iterator sceneIterator = client.worldViews.iterator();

		while (sceneIterator.hasNext()) {
			PathInfo scene = (PathInfo) sceneIterator.next();

			for (AmbientSound sound = (AmbientSound) NodeDeque.first(scene.getQueue(1089119152)); null != sound; sound = (AmbientSound) scene.getQueue(-1184839074).next()) {
				if (sound.sourceDef != null) {
					sound.reloadFromDef((short) -18659);
				}
			}
		}
	}

	void releaseActiveAlt2() {
		if (null != this.activeSound) {
			SoundSystem.INSTANCE.release(this.activeSound);
			this.activeSound = null;
		}

	}

	/**
	 * Static form of setActiveTarget; the check must be negative, or it throws while a one-shot
	 * exists.
	 */
	public static void setVolumeTargetStatic(AmbientSound sound, int volume, int fadeTime, Easing curve, byte check) {
		if (sound == null) {
			sound.setVolumeTarget(volume, volume, curve, check);
		}
		try {
			if (null != sound.activeSound) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				if (volume != sound.activeSound.targetVolume) {
					if (check >= 0) {
						throw new IllegalStateException();
					}
					sound.activeSound.startVolume = sound.activeSound.getVolume();
					sound.activeSound.startTime = Clock.currentTick((short) -15831);
					int duration = RandomSeedLoader.scaleProgress(fadeTime, Math.abs(sound.activeSound.startVolume - volume), TickSource.currentTick(1344403359), -329224041);
					sound.activeSound.duration = duration;
					sound.activeSound.targetVolume = volume;
					sound.activeSound.easing = curve;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ap(").append(')').toString());
		}
	}

	void releaseActiveAlt3() {
		if (null != this.activeSound) {
			SoundSystem.INSTANCE.release(this.activeSound);
			this.activeSound = null;
		}

	}

	/**
	 * Adds this node to QUEUE so the updateAllQueued variants fade it out and unlink it.
	 */
	void enqueue(int check) {
		try {
			QUEUE.add(this);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.at(").append(')').toString());
		}
	}

	void playRandomAlt2(int[] ids, int volume) {
		int id = ids[(int)(Math.random() * ids.length)];
		int type = IndexCounter.countIndex(Indexes.soundArchive, id, (byte) 56) - 1;
		SoundTrack track = SoundTrack.load(Indexes.soundArchive, id, type);
		if (track != null) {
			TileData samples;
			if (0 == type) {
				samples = track.renderSamples(ClientPreferences.isEnabledSetting(SoundEngine.SOUND_KEY, 1923846772));
			} else {
				if (type != 1) {
					return;
				}

				samples = track.renderMain();
			}

			ActiveSound sound = ActiveSound.create(samples, 100, volume);
			if (null == sound) {
				return;
			}

			sound.setLoops(0);
			SoundSystem.INSTANCE.enqueue(sound);
			sound.start();
			this.activeSound = sound;
			int min = 391152823 * this.minDelay;
			int max = -2002802681 * this.maxDelay;
			this.nextDelay = (min + (int)(Math.random() * (max - min))) * -1211118487;
		}

	}

	void enqueueSelf() {
		QUEUE.add(this);
	}

	int getPlaneValue(int check) {
		try {
			return this.plane * 290066575;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.an(").append(')').toString());
		}
	}

	int getMinX() {
		return 2075331721 * this.minX;
	}

	/**
	 * Static form of updateFor taking the sound as an argument, with the same order of stopping,
	 * audibility, distance, fade and background steps.
	 */
	public static void updateForStatic(AmbientSound sound, Actor player, int playerPlane, int x, int y, int elapsed) {
		if (sound == null) {
			sound.getMinPosition();
		}
		int chunkDelta = TickSource.currentTick(1344403359);
		if (sound.stopping) {
			sound.setFadingTarget(0, sound.targetVolume * 1949788095, sound.fadeOutEasing, (byte) -32);
			setVolumeTargetStatic(sound, 0, 1393195409 * sound.targetVolume, sound.fadeOutEasing, (byte) -52);
			updateFadingChecked(sound, 750221302);
			sound.refreshSound(2082273961);
			if (getVolume(sound.fadingSound, (byte) 124) == 0 && getVolume(sound.activeSound, (byte) 54) == 0) {
				releaseActiveShort(sound, (short) 11326);
				releaseSound(sound, -2052722510);
				sound.stopping = false;
			}

			return;
		}

		if (-1 == sound.soundEffectId * 1539206279 && sound.backgroundIds == null) {
			return;
		}

		Actor owner = client.worldViews.getActor(sound.regionKey * -984574465, 1901001500);
		if (0 != chunkDelta) {
			int soundPlane = 290066575 * sound.plane;
			Phase currentPhase = sound.phase;
			int isOwner = owner == player ? 1 : 0;
			int audible;
			audibility: {
				if (isOwner != 0) {
					if (soundPlane != playerPlane) {
						audible = 0;
						break audibility;
					}
				} else {
					if (player != null && FlagResolver.resolveFlags(player.id, (byte) 3) != playerPlane) {
						audible = 0;
						break audibility;
					}

					if (null != owner && FlagResolver.resolveFlags(owner.id, (byte) -5) != soundPlane) {
						audible = 0;
						break audibility;
					}

					int playerSlot = null == player ? playerPlane : player.getSlot((byte) -14);
					if ((null == owner ? soundPlane : owner.getSlot((byte) -119)) != playerSlot) {
						audible = 0;
						break audibility;
					}
				}

				switch (2096511769 * currentPhase.rank) {
					case 0:
						audible = 1;
						break;
					case 1:
						audible = isOwner;
						break;
					case 2:
						audible = owner != player && owner != null ? 0 : 1;
						break;
					default:
						audible = 0;
						break;
				}
			}

			if (audible != 0) {
				updateFadingChecked(sound, 750221302);
				sound.refreshSound(696082343);
				AmbientSound current = sound;
				PathInfo scene = SceneLookup.getScene(client.worldViews, -984574465 * current.regionKey, 1984044519);
				Component2 minPos = InterpolatedRange.getTrackOrDefault(scene, 2075331721 * current.minX, current.minY * 42644429, -527169452);
				Component2 maxPos = InterpolatedRange.getTrackOrDefault(scene, current.maxX * 755732987, 137854115 * current.maxY, 340955611);
				int minX = (int) minPos.x;
				int minY = (int) minPos.z;
				int maxX = (int) maxPos.x;
				int maxY = (int) maxPos.z;
				minPos.recycle(-38910404);
				maxPos.recycle(-38910404);

				int dist = 0;
				if (x < minX) {
					dist += minX - x;
				} else if (x > maxX) {
					dist += x - maxX;
				}

				if (y < minY) {
					dist += minY - y;
				} else if (y > maxY) {
					dist += y - maxY;
				}

				int distance = Math.max(dist - 64, 0);
				double mult;
				if (sound.innerRange * -1375045284 < 916680058 * sound.outerRange) {
					mult = Easings.ease(1373288915 * sound.outerRange - distance, sound.outerRange * -1068425284 - -1664910096 * sound.innerRange, sound.easing, -1378872307);
				} else {
					mult = 1.0;
				}

				// Same rounding up as updateFor: a positive product below 1 still gives volume 1.
				int volume = (int) Math.ceil(chunkDelta * mult);
				int fadingVolume = getVolume(sound.fadingSound, (byte) 51);
				int activeVolume = getVolume(sound.activeSound, (byte) 15);
				if (fadingVolume < volume) {
					sound.setFadingTarget(volume, 1350825520 * sound.fadeDuration, sound.fadeInEasing, (byte) 56);
				} else if (fadingVolume > volume) {
					sound.setFadingTarget(volume, sound.targetVolume * -979326610, sound.fadeOutEasing, (byte) -82);
				}

				if (activeVolume < volume) {
					setVolumeTargetStatic(sound, volume, -1383056811 * sound.fadeDuration, sound.fadeInEasing, (byte) -84);
				} else if (activeVolume > volume) {
					setVolumeTargetStatic(sound, volume, sound.targetVolume * 1393195409, sound.fadeOutEasing, (byte) -51);
				}

				if (null != sound.fadingSound) {
					updateFadingChecked(sound, 750221302);
				} else if (sound.soundEffectId * -1126632683 >= 0 && volume > 0) {
					sound.startSound(-1126632683 * sound.soundEffectId, 0, 1514903488);
				}

				if (sound.activeSound != null) {
					sound.refreshSound(492683925);
				} else if (null != sound.backgroundIds && (sound.nextDelay -= 1586843333 * elapsed) * -1029848641 <= 0 && volume > 0) {
					sound.playRandom(sound.backgroundIds, volume, -602244730);
					setVolumeTargetStatic(sound, volume, 334233318 * sound.fadeDuration, sound.fadeInEasing, (byte) -125);
					sound.refreshSound(2094603414);
				}

				return;
			}
		}

		// Same fade to silence over 150 as updateFor; the sounds stay allocated.
		sound.setFadingTarget(0, 150, DEFAULT_EASE, (byte) -50);
		setVolumeTargetStatic(sound, 0, 150, DEFAULT_EASE, (byte) -29);
		updateFadingChecked(sound, 750221302);
		sound.refreshSound(1242611325);
	}

	int getMinY() {
		return this.minY * 42644429;
	}

	int getMaxXAlt() {
		return this.maxX * 755732987;
	}

	/**
	 * Same pass over QUEUE as updateAllQueued.
	 */
	static void updateAllQueuedAlt2() {
		for (AmbientSound sound = (AmbientSound) NodeDeque.first(QUEUE); sound != null; sound = (AmbientSound) QUEUE.next()) {
			sound.updateSelf(2090187843);
		}
	}

	/**
	 * Releases the one-shot through releaseSound with a check below its threshold, so it never
	 * throws.
	 */
	public void releaseSoundSelf() {
		releaseSound(this, -2124770289);
	}

	int getEffectId(byte check) {
		try {
			return -1126632683 * this.soundEffectId;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ak(").append(')').toString());
		}
	}

	/**
	 * Returns 0 for a null sound so callers can test silence without null checks; a non-null sound
	 * with a check of 0 or less throws.
	 */
	static int getVolume(ActiveSound sound, byte check) {
		try {
			if (sound != null) {
				if (check <= 0) {
					throw new IllegalStateException();
				}
				return sound.getVolume();
			}
			return 0;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ai(").append(')').toString());
		}
	}

	int getPlaneAlt() {
		return this.plane * 290066575;
	}

	int getOuterRangeAlt() {
		return 1373288915 * this.outerRange;
	}

	/**
	 * Wrapped version of setFadingVolume: restarts the loop's curve from its current volume only
	 * when the target changes.
	 */
	void setFadingTarget(int volume, int fadeTime, Easing curve, byte check) {
		try {
			if (this.fadingSound != null && this.fadingSound.targetVolume != volume) {
				this.fadingSound.startVolume = this.fadingSound.getVolume();
				this.fadingSound.startTime = Clock.currentTick((short) -4192);
				this.fadingSound.targetVolume = volume;
				this.fadingSound.duration = RandomSeedLoader.scaleProgress(fadeTime, Math.abs(this.fadingSound.startVolume - this.fadingSound.targetVolume), TickSource.currentTick(1344403359), -1060207532);
				this.fadingSound.easing = curve;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.aj(").append(')').toString());
		}
	}

	int getOuterRangeAlt2() {
		return 1373288915 * this.outerRange;
	}

	/**
	 * Releases fadingSound, the loop, despite its name; a check of 129 or less returns without
	 * releasing, and callers pass larger values.
	 */
	public static void releaseActiveShort(AmbientSound sound, short check) {
		if (sound == null) {
			sound.releaseFadingShort(check);
		}
		try {
			if (sound.fadingSound != null) {
				if (check <= 129) {
					return;
				}
				SoundSystem.INSTANCE.release(sound.fadingSound);
				sound.fadingSound = null;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.al(").append(')').toString());
		}
	}

	int getInnerRangeAlt2() {
		return -1461791107 * this.innerRange;
	}

	int getInnerRangeAlt3() {
		return -1581370403 * this.innerRange;
	}

	/**
	 * Steps fadingSound along its curve; any check other than 750221302 throws when a loop exists,
	 * and every caller in this class passes that value.
	 */
	public static void updateFadingChecked(AmbientSound sound, int check) {
		if (sound == null) {
			sound.updateActiveInt(check);
		}
		try {
			if (sound.fadingSound != null) {
				if (check != 750221302) {
					throw new IllegalStateException();
				}
				int volume = sound.fadingSound.getVolume();
				long elapsed = Clock.currentTick((short) -20799) - sound.fadingSound.startTime;
				int newVolume = VolumeCurves.interpolate(volume, sound.fadingSound.startVolume, sound.fadingSound.targetVolume, sound.fadingSound.easing, elapsed, sound.fadingSound.duration, (byte) -97);
				if (volume != newVolume) {
					if (check != 750221302) {
						return;
					}
					sound.fadingSound.setVolumeValue(newVolume);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.aa(").append(')').toString());
		}
	}

	@Override
	public void unlinkFrom() {
		super.removeSelf();
	}

	@Override
	public void unlink() {
		super.removeSelf();
	}

	public void unlinkNode() {
		super.removeSelf();
	}

	/**
	 * Releases the loop through releaseActiveShort with a check above its threshold, so it does
	 * release.
	 */
	public void releaseSelfVolume() {
		releaseActiveShort(this, (short) 11029);
	}

	// Places the renderable at a camera-relative position in the scene.
	static void addCameraEntity(PathInfo scene, int angle, Renderable renderable, int unused) {
		try {
			int baseDistance = 512;
			float scale = client.viewHeight * 1455319513 / 334.0F;
			int distance = Math.max(512, (int) (1400.0F - 4.0F * (831615137 * client.renderScale) / scale));
			int entityX = -1859810731 * client.originX - (int) (SineTable.sin(angle, 930402529) / 65536.0 * distance);
			int entityY = client.originY * -1462430951 - (int) (CosineTable.cos(angle, 897817882) * distance);
			long tag = EntityTags.compute(scene.plane * -634207825, CoordConverter.toScene(entityX, -1133207571), CoordConverter.toScene(entityY, 1835696964), 5, false, -1,
					-982008075 * scene.id, -1219727815);
			scene.sceneGraph.addEntity(scene.plane * -634207825, entityX, entityY, client.cameraTargetZ * 73996709, 60, renderable, angle, tag, false);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ct(").append(')').toString());
		}
	}

	int getOuterRangeAlt3() {
		return -1345564655 * this.outerRange;
	}

	/**
	 * Asks sourceDef for the current variant and copies its settings; with no variant it clears to
	 * no background ids, zero ranges and delays, default curves and Phase.TWO. The previous id is
	 * read first so a change can be spotted afterwards.
	 */
	void reloadFromDef(short check) {
		try {
			int previousId = -1126632683 * this.soundEffectId;
			// Range values go through CoordConverter.convert here, not through the shift and
			// minus-one rule the constructor applies.
			ItemRef definition = this.sourceDef.findSound((byte) 10);
			if (null != definition) {
				this.soundEffectId = -418409597 * definition.effectId;
				this.outerRange = CoordConverter.convert(1791115111 * definition.outerRange, 79178429) * 291964507;
				this.innerRange = CoordConverter.convert(-732410113 * definition.innerRange, -1930171715) * -45493547;
				this.minDelay = definition.minDelay * 2033039795;
				this.maxDelay = definition.maxDelay * -1221565171;
				this.backgroundIds = definition.backgroundIds;
				this.easing = definition.easing;
				this.fadeInEasing = definition.fadeInEasing;
				this.fadeDuration = definition.fadeDuration * 290711661;
				this.fadeOutEasing = definition.fadeOutEasing;
				this.targetVolume = -345654227 * definition.volume;
				this.phase = definition.phase;
			} else {
				this.soundEffectId = -569033789;
				this.outerRange = 0;
				this.innerRange = 0;
				this.minDelay = 0;
				this.maxDelay = 0;
				this.backgroundIds = null;
				this.easing = ItemRef.DEFAULT_EASE_IN;
				this.fadeOutEasing = ItemRef.DEFAULT_EASE_OUT;
				this.targetVolume = 648886380;
				this.fadeInEasing = ItemRef.DEFAULT_FADE_IN;
				this.fadeDuration = -1529560964;
				this.phase = Phase.TWO;
			}

			// Only a changed effect id sets stopping; the old loop keeps playing until the next
			// update fades it out, after which an audible update starts a loop for the new id.
			if (this.soundEffectId * -1126632683 != previousId) {
				if (check >= 144) {
					throw new IllegalStateException();
				}

				this.stopping = true;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.au(").append(')').toString());
		}
	}

	/**
	 * Returns the index of the largest element after validating the array, or -1 when it is empty
	 * or of another type. Ties keep the earlier index because only a strictly greater value
	 * replaces best: ints 3, 7, 7, 2 give 1.
	 */
	public static int findLargestIndex(ValueArray values, byte check) {
		try {
			ValueArrays.validateState(values, null, false, -1113369271);
			int start = 0;
			int size = values.getSize(-80617594);
			int best = -1;
			if (values.type == ArrayKind.INTS) {
				if (check != 1) {
					throw new IllegalStateException();
				}
				int[] ints = values.getInts((byte) 6);
				for (int index = start; index < size; index++) {
					if (best != -1) {
						if (check != 1) {
							throw new IllegalStateException();
						}
						if (ints[index] <= ints[best]) {
							continue;
						}
						if (check != 1) {
							throw new IllegalStateException();
						}
					}
					best = index;
				}
			} else if (values.type == ArrayKind.LONGS) {
				long[] longs = values.getLongs(-791012168);
				for (int index = start; index < size; index++) {
					if (check != 1) {
						throw new IllegalStateException();
					}
					if (-1 != best) {
						if (check != 1) {
							throw new IllegalStateException();
						}
						if (longs[index] <= longs[best]) {
							continue;
						}
						if (check != 1) {
							throw new IllegalStateException();
						}
					}
					best = index;
				}
			} else if (ArrayKind.OBJECTS == values.type) {
				if (check != 1) {
					throw new IllegalStateException();
				}
				String bestString = null;
				Object[] objects = values.getObjects(1055158506);
				for (int index = start; index < size; index++) {
					// Strings are compared with compareTo, and null entries after the first are
					// skipped.
					String value = (String) objects[index];
					if (-1 != best) {
						if (check != 1) {
							throw new IllegalStateException();
						}
						if (null == value) {
							continue;
						}
						if (check != 1) {
							throw new IllegalStateException();
						}
						if (value.compareTo(bestString) <= 0) {
							continue;
						}
						if (check != 1) {
							throw new IllegalStateException();
						}
					}
					best = index;
					bestString = value;
				}
			}
			return best;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ap(").append(')').toString());
		}
	}

	/**
	 * Instance form of setVolumeTargetStatic that reads the start volume through getVolumeAlt2;
	 * the check must be negative while a one-shot exists.
	 */
	void setVolumeTarget(int volume, int fadeTime, Easing curve, byte check) {
		try {
			if (null != this.activeSound) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				if (volume != this.activeSound.targetVolume) {
					if (check >= 0) {
						throw new IllegalStateException();
					}
					this.activeSound.startVolume = this.activeSound.getVolumeAlt2();
					this.activeSound.startTime = Clock.currentTick((short) -15831);
					int duration = RandomSeedLoader.scaleProgress(fadeTime, Math.abs(this.activeSound.startVolume - volume), TickSource.currentTick(1344403359), -329224041);
					this.activeSound.duration = duration;
					this.activeSound.targetVolume = volume;
					this.activeSound.easing = curve;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ap(").append(')').toString());
		}
	}

	/**
	 * Same release rule as releaseActiveShort but through SoundSystem.releaseAlt.
	 */
	void releaseFadingShort(short check) {
		try {
			if (this.fadingSound != null) {
				if (check <= 129) {
					return;
				}
				SoundSystem.INSTANCE.releaseAlt(this.fadingSound);
				this.fadingSound = null;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.al(").append(')').toString());
		}
	}

	public void reloadSelf() {
		this.reloadFromDef((short) -20863);
	}

	/**
	 * Releases the one-shot through SoundSystem.releaseAlt and nulls it; a check at or above
	 * -2024041232 throws while one exists.
	 */
	void releaseActiveInt(int check) {
		try {
			if (null != this.activeSound) {
				if (check >= -2024041232) {
					throw new IllegalStateException();
				}
				SoundSystem.INSTANCE.releaseAlt(this.activeSound);
				this.activeSound = null;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ay(").append(')').toString());
		}
	}

	/**
	 * Steps activeSound with the alternate volume accessors; a check other than 750221302 throws
	 * when a one-shot exists.
	 */
	void updateActiveInt(int check) {
		try {
			if (this.activeSound != null) {
				if (check != 750221302) {
					throw new IllegalStateException();
				}
				int volume = this.activeSound.getVolumeAlt();
				long elapsed = Clock.currentTick((short) -20799) - this.activeSound.startTime;
				int newVolume = VolumeCurves.interpolate(volume, this.activeSound.startVolume, this.activeSound.targetVolume, this.activeSound.easing, elapsed, this.activeSound.duration, (byte) -97);
				if (volume != newVolume) {
					if (check != 750221302) {
						return;
					}
					this.activeSound.setVolumeAlt(newVolume);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.aa(").append(')').toString());
		}
	}

	/**
	 * Returns the far x edge, maxX, as getMinXOf does.
	 */
	int getMinXAlt2(byte check) {
		try {
			return this.maxX * 755732987;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("dm.ao(").append(')').toString());
		}
	}

	/**
	 * Removes this node from QUEUE, taking it out of the fade-out pass.
	 */
	void removeFromQueue() {
		QUEUE.remove(this);
	}

	/**
	 * Gives the static toDebugString access to Node2's toString.
	 */
	private String superToString() {
		return super.toString();
	}
}
