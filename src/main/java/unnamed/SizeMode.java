/*
 * Size modes, each pairing a code with a size, plus static client helpers: a clan member action
 * packet, a session flag check, a definition cache and a matrix pool. Both fields are stored
 * multiplied by a constant, and the getters multiply by a second constant to read them back.
 */
package unnamed;

public class SizeMode implements Indexed {
 	/**
 	 * Each constant is built from a (code, size) pair, for example LARGE from code 3 and size 2.
 	 */
 	static final SizeMode DEFAULT = new SizeMode(0, 1);
  static final SizeMode LARGE = new SizeMode(3, 2);
  static final SizeMode MEDIUM = new SizeMode(2, 3);
  static final SizeMode SMALL = new SizeMode(1, 10);
	final int code;
	final int size;
	
	SizeMode(int code, int size) {
        this.code = code * 2057429513;
        this.size = size * -81356483;
    }

	/**
	 * When the guard is -2043357471 or higher, the precondition branches throw. A negative index
	 * returns at once without sending anything.
	 */
	static final void sendWidgetAction(int slot, int index, int guard) {
		try {
			if (client.clanChannels[slot] == null) {
				if (guard >= -2043357471) {
					throw new IllegalStateException();
				}
			} else {
				if (index >= 0) {
					if (guard >= -2043357471) {
						throw new IllegalStateException();
					}
				} else {
					return;
				}

				// The packet is sent only for an in-range member whose rankIndex is -1.
				if (index < client.clanChannels[slot].memberCount((byte) -4)) {
					ClanChannelMemberImpl member = (ClanChannelMemberImpl) client.clanChannels[slot].members.get(index);
					if (-1 != member.rankIndex) {
						if (guard >= -2043357471) {
							throw new IllegalStateException();
						}
					} else {
						Packet packet = ArchiveLoader.createPacket(unnamed.PacketType.CLAN_MEMBER_ACTION,
								client.connection.cipher, (byte) 83);
						// Length prefix: 3 bytes for the slot byte and the 2-byte index, plus the
						// measured length of the member's name.
						packet.buffer.writeByte(
								3 + StringUtil.measureKey(
										DisplayName.nameOf(member.nameSource, -556177588),
										1275769841),
								-1457199627);
						packet.buffer.writeByte(slot, -1390582041);
						Buffer4.writeShort(packet.buffer, index, (byte) -17);
						Buffer4.writeCString(packet.buffer,
								DisplayName.nameOf(member.nameSource, -921387095), -1041163290);
						Network.sendPacket(client.connection, packet, (byte) 2);
					}
				} else {
					if (guard >= -2043357471) {
						return;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sa.gn(" + ')');
		}
	}


	static boolean isSessionOpen(int guard) {
       try {
         boolean result;
         // The result depends only on whether Flags.entries is non-null.
         if (Flags.entries != null) {
           if (guard <= -255980210) {
             throw new IllegalStateException();
           }
           result = true;
           return result;
         } else {
           result = false;
           return result;
         }
       } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "sa.ae(" + ')');
       }
     }

	public static MapOverlay getCachedDefinition(WorldEntityDefinition def) {
  		// A negative id returns null before the cache is touched.
  		if (def.modelId * -25476367 < 0) return null;
		MapOverlay overlay = (MapOverlay) WorldEntityDefinition.sharedCache.get(def.modelId * -25476367);
		if (null != overlay) {
			return overlay;
		}
		overlay = Archive.loadOverlay(ClientState.overlayArchive, -25476367 * def.modelId, 0, 2043405623);
		// Only non-null loads are cached, so a missing overlay is requested from the archive again
		// on the next call.
		if (null != overlay) {
			WorldEntityDefinition.sharedCache.put(overlay, def.modelId * -25476367);
		}
		return overlay;
	}

	@Override
	public int getSize() {
		return size * -820640235;
	}
	
	public static Mat4 acquirePooled(int guard) {
      try {
        // Locking on POOL keeps the count and the slot it points to consistent across threads.
        synchronized(Mat4.POOL) {
          Object matrix;
          // An empty pool yields a fresh matrix. Otherwise the count drops by one and the top slot
          // is reset to identity before it is returned.
          if (0 == 1216187657 * Mat4.poolCount) {
            if (guard >= 1102110423) {
              throw new IllegalStateException();
            }
            matrix = new Mat4();
          } else {
            Mat4.poolCount -= 1371410745;
            Mat4.POOL[1216187657 * Mat4.poolCount].setIdentity((byte) -19);
            matrix = Mat4.POOL[Mat4.poolCount * 1216187657];
          }

          return (Mat4) matrix;
        }
      } catch (RuntimeException ex) {
        throw ErrorWrapper.wrap(ex, "sa.aq(" + ')');
      }
    }



	@Override
	public int getScaledSize(int maxSize) {
		try {
			return (size * -820640235);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sa.ah(" + ')');
		}
	}

	/**
	 * The size code, decoded.
	 */
	@Override
	public int getId(int guard) {
		return this.code * -91599815;
	}
}
