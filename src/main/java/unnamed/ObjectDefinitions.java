/*
 * Loads object definitions from group 13 of a shared cache and memoises them in
 * ObjectDef.defCache. It also decodes config definitions from an opcode stream that ends with
 * opcode 0. Once per cycle, it drops expired projectiles and adds the active ones to the scene.
 */
package unnamed;

public class ObjectDefinitions {

	static final int DRAW_MODE = 4;
	int id;
	public static final int ACTIVE_LIMIT = 39;
	LazyValue listener;

	/**
	 * The group-13 definition of id, through the one loader ObjectDef.getDef.
	 */
	public static ObjectDef get(int id, byte dummy) {
		return ObjectDef.getDef(id);
	}

	public static ObjectDef getDefinition(int id, byte dummy) {
		try {
			// A cached definition returns immediately, without touching the file cache.
			ObjectDef cached = (ObjectDef) ObjectDef.defCache.get(id);
			if (cached != null) {
				return cached;
			} else {
				byte[] data = Transform.sharedCache.getFile(13, id, 409847397);
				ObjectDef definition = new ObjectDef();
				definition.objectId = -1972768605 * id;
				// With no file data, a blank definition carrying only objectId is still cached, so
				// later calls return it without reading again. With data, dummy must be 2 or the
				// call throws.
				if (data != null) {
					if (dummy != 2) {
						throw new IllegalStateException();
					}
					ObjectDef.decodeInto(definition, new PacketBuffer2(data), (byte) 17);
				}

				ObjectDef.defCache.put(definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lr.ah(" + ')');
		}
	}

	public static void decodeProperties(ConfigDefinition configDefinition, PacketBuffer2 packetBuffer) {
		if (configDefinition == null)
			configDefinition.getDuration();
		while (true) {
			// Opcode 0 ends the stream. Each other opcode goes to decodeOpcode, which reads that
			// opcode's payload from the same buffer.
			int opTag = PacketBuffer2.readUnsignedByteStatic(packetBuffer, 1458974663);
			if (0 == opTag) {
				break;
			}

			configDefinition.decodeOpcode(packetBuffer, opTag, 1096777667);
		}
	}

	ObjectDefinitions(int id, LazyValue listener) {
		this.id = id * 702039115;
		this.listener = listener;
	}

	static final void updateDrawQueue(int checkValue) {
		try {
			for (Projectile projectile = (Projectile) LinkedList2.first(client.projectiles); projectile != null; projectile = (Projectile) client.projectiles.next()) {
				if (checkValue == 266606895) {
					throw new IllegalStateException();
				}

				// A projectile past its endCycle is unlinked. One that has started is advanced and
				// placed in the scene. One that has not started yet stays in the list untouched.
				if (-41736171 * client.cycle > 1103089885 * projectile.endCycle) {
					if (checkValue == 266606895) {
						throw new IllegalStateException();
					}

					projectile.unlink();
				} else if (-41736171 * client.cycle >= -1888327417 * projectile.startCycle) {
					if (checkValue == 266606895) {
						throw new IllegalStateException();
					}

					projectile.advance(client.currentWorld, -41736171 * client.cycle, 677365881 * client.cycleDelta, -1893196025);
					ElementType2.activeHandler.scene.addEntity(1237938909 * projectile.plane, (int) projectile.x, (int) projectile.y, (int) projectile.z, 60, projectile, -890923147 * projectile.orientation, -1L, false);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lr.cz(" + ')');
		}
	}

}
