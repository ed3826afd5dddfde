/*
 * Holds one 16-bit setting as a Clamp that its readers decode from a PacketBuffer2 and its writers
 * encode to a StringDecoder, and hosts static client script helpers. executeScriptOp handles
 * opcodes 6200–6205 and 6220–6223. Each pops its arguments from, or pushes its results onto,
 * ScriptStacks.intStack, whose top is tracked in scaled form by GeOffer.lastUpdate. Those
 * arguments and results are the client's view factor, view size and range fields. It returns 1 for
 * a handled opcode and 2 for any other. setSource and clearPending act on ConfigDef.archive and on
 * the scenes in client.worldViews.
 */
package unnamed;

import java.util.Iterator;

public class ClientScriptOps extends Clamp {

	/**
	 * Kept in scaled form: the readers store the decoded unsigned short times -213859033 and the
	 * writers emit the field times -1977329001, so code reading the field directly sees the scaled
	 * number.
	 */
	int dataValue;
	final Container container;

	ClientScriptOps(Container container) {
		this.dataValue = 213859033;
		this.container = container;
	}

	@Override
	void writeState(StringDecoder out, int version) {
		try {
			out.writeShortValue(-1977329001 * this.dataValue, (byte) -113);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "it.ah(" + ')');
		}
	}

	/**
	 * Apart from 6201, which tests counter only when a size needs a default, every handled branch
	 * throws IllegalStateException unless counter exceeds 1788119760; any RuntimeException is
	 * rethrown through ExceptionWrapper.wrap with a location tag.
	 */
	static int executeScriptOp(int opcode, ScriptDefinition frame, boolean flag, int counter) {
		try {
			if (6200 == opcode) {
				if (counter <= 1788119760) {
					throw new IllegalStateException();
				} else {
					// Pops two arguments: after the adjustment the scaled pointer indexes the
					// first argument, and the slot after it holds the second.
					GeOffer.lastUpdate -= 2134979978;
					// computeFactor maps each argument, and a result that is zero or negative
					// after the short cast becomes 256, e.g. a factor of 40000 casts to -25536 and
					// is replaced by 256.
					client.viewFactorX = (short) FriendsChatMemberImpl.computeFactor(
							ScriptStacks.intStack[1086968845 * GeOffer.lastUpdate],
							(short) 671);
					if (client.viewFactorX <= 0) {
						if (1788119760 < counter) {
							client.viewFactorX = 256;
						} else {
							throw new IllegalStateException();
						}
					}

					client.viewFactorY = (short) FriendsChatMemberImpl
							.computeFactor(ScriptStacks.intStack[1 + GeOffer.lastUpdate * 1086968845], (short) 9865);
					if (client.viewFactorY <= 0) {
						if (1788119760 < counter) {
							client.viewFactorY = 256;
						} else {
							throw new IllegalStateException();
						}
					}

					return 1;
				}
			} else if (6201 == opcode) {
				GeOffer.lastUpdate -= 2134979978;
				// Sizes are truncated to short, and non-positive ones fall back to 256 wide and
				// 320 high, so popping 0 and 500 leaves viewSizeX 256 and viewSizeY 500.
				client.viewSizeX = (short) ScriptStacks.intStack[GeOffer.lastUpdate * 1086968845];
				if (client.viewSizeX <= 0) {
					if (1788119760 < counter) {
						client.viewSizeX = 256;
					} else {
						throw new IllegalStateException();
					}
				}

				client.viewSizeY = (short) ScriptStacks.intStack[1 + GeOffer.lastUpdate * 1086968845];
				if (client.viewSizeY <= 0) {
					if (1788119760 < counter) {
						client.viewSizeY = 320;
					} else {
						throw new IllegalStateException();
					}
				}

				return 1;
			} else if (opcode == 6202) {
				if (counter <= 1788119760) {
					throw new IllegalStateException();
				} else {
					// Pops four arguments, read from the adjusted index and the three slots after
					// it: minimum X, maximum X, minimum Y, maximum Y.
					GeOffer.lastUpdate -= -25007340;
					client.minRangeX = (short) ScriptStacks.intStack[1086968845 * GeOffer.lastUpdate];
					if (client.minRangeX <= 0) {
						client.minRangeX = 1;
					}

					// A non-positive maximum becomes Short.MAX_VALUE, and a maximum below the
					// minimum is raised to it, so min <= max afterwards: popped 0, 0 gives 1 and
					// 32767, and popped 10, 4 gives 10 and 10.
					client.maxRangeX = (short) ScriptStacks.intStack[1086968845 * GeOffer.lastUpdate + 1];
					if (client.maxRangeX <= 0) {
						client.maxRangeX = Short.MAX_VALUE;
					} else if (client.maxRangeX < client.minRangeX) {
						if (1788119760 < counter) {
							client.maxRangeX = client.minRangeX;
						} else {
							throw new IllegalStateException();
						}
					}

					// Y gets the same clamping: the minimum is at least 1, and the maximum is
					// Short.MAX_VALUE when non-positive or is raised to the minimum when below it.
					client.minRangeY = (short) ScriptStacks.intStack[1086968845 * GeOffer.lastUpdate + 2];
					if (client.minRangeY <= 0) {
						if (1788119760 < counter) {
							client.minRangeY = 1;
						} else {
							throw new IllegalStateException();
						}
					}

					client.maxRangeY = (short) ScriptStacks.intStack[3 + 1086968845 * GeOffer.lastUpdate];
					if (client.maxRangeY <= 0) {
						client.maxRangeY = Short.MAX_VALUE;
					} else if (client.maxRangeY < client.minRangeY) {
						client.maxRangeY = client.minRangeY;
					}

					return 1;
				}
			} else if (opcode == 6203) {
				if (1788119760 < counter) {
					if (null != ScriptContext.current.pendingTarget) {
						if (1788119760 < counter) {
							// fitViewport runs over the target's scaled width and height before
							// client.viewWidth and viewHeight are read for the pushes.
							Mat4.fitViewport(0, 0, 1338785445 * ScriptContext.current.pendingTarget.width,
									431093449 * ScriptContext.current.pendingTarget.height, false, (byte) 80);
							// Each push advances GeOffer.lastUpdate by a fixed step and then
							// stores at the scaled index minus one; the width is pushed first,
							// then the height.
							ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = 291571121
									* client.viewWidth;
							ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = 1455319513
									* client.viewHeight;
							return 1;
						}
						throw new IllegalStateException();
					} else {
						// Without a pending target, both results are -1.
						ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = -1;
						ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = -1;
						return 1;
					}
				} else {
					throw new IllegalStateException();
				}
			} else if (opcode == 6204) {
				if (1788119760 < counter) {
					ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = client.viewSizeX;
					ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = client.viewSizeY;
					return 1;
				}
				throw new IllegalStateException();
			} else if (6205 == opcode) {
				if (1788119760 < counter) {
					// Pushes the X and then the Y view factor, each passed back through
					// PathFinder.revertFactor.
					ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = PathFinder.revertFactor(client.viewFactorX,(byte) -49);
					ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = PathFinder.revertFactor(client.viewFactorY,(byte) -53);
					return 1;
				}
				throw new IllegalStateException();
			} else if (6220 == opcode) {
				if (1788119760 < counter) {
					// Opcodes 6220 and 6221 push a constant 0.
					ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
					return 1;
				}
				throw new IllegalStateException();
			} else if (6221 == opcode) {
				if (1788119760 < counter) {
					ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
					return 1;
				}
				throw new IllegalStateException();
			} else if (6222 == opcode) {
				if (1788119760 < counter) {
					// 6222 and 6223 push a single field, each multiplied by a constant before the
					// push.
					ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = -191727221 * SceneEntity.trackedValue;
					return 1;
				}
				throw new IllegalStateException();
			} else if (6223 == opcode) {
				if (1788119760 < counter) {
					ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = 1337949957 * GameContext.canvasHeight;
					return 1;
				}
				throw new IllegalStateException();
			} else {
				// Other opcodes return 2 without touching the stack or GeOffer.lastUpdate.
				return 2;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "it.bw(" + ')');
		}
	}

	@Override
	void read(PacketBuffer2 buf, int version) {
		try {
			this.dataValue = -213859033 * PacketBuffer2.readUnsignedShortStatic(buf, 431102802);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "it.aq(" + ')');
		}
	}

	@Override
	void writeFull(StringDecoder out) {
		out.writeShortValue(-1977329001 * this.dataValue, (byte) -63);
	}

	@Override
	void readFull(PacketBuffer2 buf) {
		this.dataValue = PacketBuffer2.readUnsignedShortStatic(buf, 431102802) * -213859033;
	}

	@Override
	void readAlt(PacketBuffer2 buf) {
		this.dataValue = PacketBuffer2.readUnsignedShortStatic(buf, 431102802) * -213859033;
	}

	public static void setSource(Archive2 archive, int version) {
		try {
			// Stores the archive in the static ConfigDef.archive, which is shared by all code that
			// reads that field.
			ConfigDef.archive = archive;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "it.aq(" + ')');
		}
	}

	@Override
	void writeAlt(StringDecoder out) {
		out.writeShortValue(this.dataValue * -1977329001, (byte) -55);
	}

	/**
	 * Releases every header that has an owner, across all scenes in client.worldViews; headers
	 * without an owner are left alone.
	 */
	static void clearPending(int version) {
		try {
			Iterator iterator = client.worldViews.iterator();
			while (iterator.hasNext()) {
				// version never changes inside the loop, so a value at or below -1023135525
				// returns on the first scene, before any header is released.
				if (version <= -1023135525) {
					return;
				}
				Scene scene = (Scene) iterator.next();
				// RequestQueue.first gives the first header, and each later one comes from
				// nextEntry on the scene's entries; that next header is fetched only after the
				// current one has been released.
				for (ResourceHeader header = (ResourceHeader) RequestQueue.first(scene.entries(-77125290)); null != header; header = (ResourceHeader) scene.entries(-1805979328).nextEntry()) {
					if (header.owner != null) {
						header.release((short) -20863);
					}
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "it.aw(" + ')');
		}
	}

	static final int BUFFER_SIZE = 8192;
	static final int MAX_MEMORY = 37748736;

	static final int OP_LIMIT = 0x6a;

	static final int OP_SPAN = 0x2a;

	static final int OP_ALT = 0x14e;

	static final int OP_BASE = 0x3e9;
}
