/*
 * Plays a spawn sound when a run reaches an index that has entries in the layout's label map,
 * through the RunListener callbacks handleRandomSpawn and onSpawn. A source scene and scaled base
 * coordinates must first be set by setup, bind, configure, bindDefault or begin. While the source
 * is null, or while the owning queue reports muted, the callbacks do nothing. One entry is chosen
 * by a weighted roll of 1..100 and queued on the owner, either with zero coordinates or at a
 * position derived from the base. The release methods null the source to stop playback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class WeightedSpawner implements RunListener {

	/**
	 * The queue that is asked whether sound is muted and that receives every chosen sound.
	 */
	final SoundQueue owner;
	/**
	 * Stored pre-multiplied by the setters, then read back with other multipliers when positions
	 * are built.
	 */
	int baseX;
	int baseY;
	boolean randomMode;
	Scene source;

	public WeightedSpawner(SoundQueue owner) {
		this.owner = owner;
	}

	public void releaseSource(byte unused) {
		try {
			this.source = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "zg.az(" + ')');
		}
	}

	public void clearSource() {
		this.releaseSource((byte)44);
	}

	/**
	 * Uses the same selection as playSpawnSound but takes no guard argument and uses a different
	 * set of multipliers for the positional call.
	 */
	@Override
	public void handleRandomSpawn(RunLayout entry, int runIndex) {
		if (this.source != null) {
			if (!this.owner.isMuted((byte)69)) {
				if (entry.labelMap != null && entry.labelMap.containsKey(Integer.valueOf(runIndex))) {
					ArrayList spawns = (ArrayList)entry.labelMap.get(Integer.valueOf(runIndex));
					if (!spawns.isEmpty()) {
						int index = 0;
						// With several entries, pick one by weight against a roll of 1..100.
						if (spawns.size() > 1) {
							// Example: scaled weights 30 and 70 give the ranges [0,30) and
							// [30,100); a roll of 45 fails the first range, bumps index to 1 and
							// breaks on the second.
							int roll = 1 + (int)(100.0D * Math.random());
							int total = 0;
							Iterator it = spawns.iterator();

							while (it.hasNext()) {
								SpawnEntry e = (SpawnEntry)it.next();
								int previous = total;
								total += 937915247 * e.weight;
								if (previous <= roll && roll < total) {
									break;
								}

								++index;
							}

							// A roll beyond the summed weights walks past the end of the list, so
							// no sound plays.
							if (index >= spawns.size()) {
								return;
							}
						}

						SpawnEntry e = (SpawnEntry)spawns.get(index);
						if (e == null) {
							return;
						}

						// Type zero is queued with zero coordinates and type 0, and only when
						// randomMode is set; other types are queued at positions converted from
						// the base minus 64.
						if (1166820053 * e.type == 0) {
							if (!this.randomMode) {
								return;
							}

							this.owner.insertSound(-982008075 * this.source.id, e.soundId * -1147845301, 0, 0, 0, e.delayA * -613499949, e.delayB * 307496808, 0, entry.flagB, (byte)96);
						} else {
							int coordX = Coordinate.convert(33866036 * this.baseX - 64, 1948152217);
							int coordY = Coordinate.convert(this.baseY * -1433553721 - 64, -1602324158);
							this.owner.insertSound(-2137360662 * this.source.id, 1720320830 * e.soundId, coordX, coordY, 1166820053 * e.type, e.delayA * -792266855, 1497062111 * e.delayB, 0, entry.flagB, (byte)127);
						}
					}
				}
			}
		}
	}

	/**
	 * Setup, bind and configure store the same scaled values; bindDefault forwards to configure.
	 */
	public void setup(Scene source, int baseX, int baseY, boolean randomMode) {
		this.source = source;
		this.baseX = -214405329 * baseX;
		this.baseY = 688442615 * baseY;
		this.randomMode = randomMode;
	}

	public void bind(Scene source, int baseX, int baseY, boolean randomMode) {
		this.source = source;
		this.baseX = -214405329 * baseX;
		this.baseY = 688442615 * baseY;
		this.randomMode = randomMode;
	}

	public void bindDefault(Scene source, int baseX, int baseY, boolean randomMode) {
		this.configure(source, baseX, baseY, randomMode, -1147311104);
	}

	/**
	 * A guard of 3620 or less returns before any lookup; onSpawn passes 26607 so that this check
	 * is passed. Unlike handleRandomSpawn, this method rethrows exceptions through
	 * ExceptionWrapper.wrap with a tag.
	 */
	@Override
	public void playSpawnSound(RunLayout entry, int runIndex, short guard) {
		try {
			if (this.source != null) {
				if (!this.owner.isMuted((byte)62)) {
					if (entry.labelMap != null) {
						if (guard <= 3620) {
							return;
						}

						// A run index with no list ends with no sound.
						if (entry.labelMap.containsKey(Integer.valueOf(runIndex))) {
							ArrayList spawns = (ArrayList)entry.labelMap.get(Integer.valueOf(runIndex));
							if (spawns.isEmpty()) {
								if (guard <= 3620) {
									throw new IllegalStateException();
								}

								return;
							}

							int index = 0;
							if (spawns.size() > 1) {
								if (guard <= 3620) {
									throw new IllegalStateException();
								}

								int roll = 1 + (int)(100.0D * Math.random());
								int total = 0;

								for(Iterator it = spawns.iterator(); it.hasNext(); ++index) {
									if (guard <= 3620) {
										return;
									}

									SpawnEntry item = (SpawnEntry)it.next();
									int previous = total;
									total += 937915247 * item.weight;
									if (previous <= roll && roll < total) {
										break;
									}
								}

								if (index >= spawns.size()) {
									if (guard <= 3620) {
										throw new IllegalStateException();
									}

									return;
								}
							}

							SpawnEntry item = (SpawnEntry)spawns.get(index);
							if (item == null) {
								if (guard <= 3620) {
									throw new IllegalStateException();
								}

								return;
							}

							// Same split as in handleRandomSpawn: type zero plays only when
							// randomMode is set.
							if (1166820053 * item.type == 0) {
								if (guard <= 3620) {
									throw new IllegalStateException();
								}

								if (!this.randomMode) {
									return;
								}

								this.owner.insertSound(-982008075 * this.source.id, item.soundId * -1147845301, 0, 0, 0, item.delayA * -792266855, item.delayB * 1408911015, 0, entry.flagB, (byte)76);
							} else {
								int coordX = Coordinate.convert(-1418381361 * this.baseX - 64, 1463861893);
								int coordY = Coordinate.convert(this.baseY * -1433553721 - 64, 319315566);
								this.owner.insertSound(-982008075 * this.source.id, -1147845301 * item.soundId, coordX, coordY, 1166820053 * item.type, item.delayA * -792266855, 1408911015 * item.delayB, 0, entry.flagB, (byte)41);
							}

							return;
						}

						if (guard <= 3620) {
							throw new IllegalStateException();
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "zg.aq(" + ')');
		}
	}

	public void configure(Scene source, int baseX, int baseY, boolean randomMode, int unused) {
		try {
			this.source = source;
			this.baseX = baseX * -214405329;
			this.baseY = baseY * 688442615;
			this.randomMode = randomMode;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "zg.ae(" + ')');
		}
	}

	public static void resetSource(WeightedSpawner spawner) {
		if (spawner == null) {
			spawner.clearSource();
		}

		spawner.source = null;
	}

	public static void configureSpawner(WeightedSpawner spawner, Scene source, int baseX, int baseY, boolean randomMode) {
		if (spawner == null) {
			spawner.bind(source, baseX, baseX, randomMode);
		}

		// Sets the fields directly, with the same scaling as configure.
		spawner.source = source;
		spawner.baseX = -214405329 * baseX;
		spawner.baseY = baseY * 688442615;
		spawner.randomMode = randomMode;
	}

	public void unbind() {
		this.source = null;
	}

	public void disconnect() {
		this.source = null;
	}

	public void detach() {
		this.source = null;
	}

	/**
	 * Removes a bias of 512; for example, 600 gives 88 and 0 gives -512.
	 */
	public static int unbias(int value, byte unused) {
		try {
			return value - 512;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "zg.ah(" + ')');
		}
	}

	/**
	 * Entry point from RunListener, supplying a guard above 3620.
	 */
	@Override
	public void onSpawn(RunLayout entry, int runIndex) {
		this.playSpawnSound(entry, runIndex, (short)26607);
	}

	/**
	 * Places the spawner for one animation step (AnimatedObject: CacheManager.sharedIndex); the same
	 * as configure, whose guard the callers pass.
	 */
	public void begin(Scene source, int baseX, int baseY, boolean randomMode, int guard) {
		this.configure(source, baseX, baseY, randomMode, guard);
	}

	/**
	 * Ends the step that begin placed; the same as releaseSource.
	 */
	public void end(byte guard) {
		this.releaseSource(guard);
	}
}
