/*
 * Reads a tagged list of change records from a packet buffer and replays them onto a clan channel.
 * The constructor reads two longs, a block id and a session key, and then a stream of type bytes.
 * Each type byte creates one Clamp subclass, which reads its own payload; a zero byte ends the
 * stream. Each apply method accepts the channel only when its channelId and ownerHash match the
 * stored values, each first multiplied by a fixed constant. It then runs the records' apply in
 * read order and advances ownerHash. Unrelated static helpers send ground-item option packets,
 * store a converted string and reset two sample arrays.
 */
package unnamed;

public class UpdateBlock {

    /**
     * Holds the second long read from the buffer, multiplied by -611652225880215191L; every read
     * method overwrites this initial value before any apply method can use it.
     */
    public long sessionKey = 611652225880215191L;
    /**
     * Records in the order they were read, so applying walks them in stream order.
     */
    NodeList2 entries = new NodeList2();
    public static final int BUFFER_SIZE = 4096;
    static final int FLAG_SECOND = 2;
    /**
     * Stored as the first long read times -7118066269583739747L; the apply methods multiply it by
     * -7128998062578159179L before comparing it with channel.channelId.
     */
    long blockId;
    static final int FLAG_FIFTH = 5;
    static final int FLAG_THIRD = 3;
    static final int FLAG_FIRST = 1;
    static final int LIMIT_29 = 29;
    static final int LIMIT_38 = 38;

    public void applyAll(ClanChannel2 channel) {
        // Both sides of each comparison are scaled by fixed constants, so the raw field values are
        // never compared directly; both checks must pass before any record touches the channel.
        if (-7128998062578159179L * this.blockId == channel.channelId && -201523480582627007L * channel.ownerHash == -1632111304147833127L * this.sessionKey) {
            // Starts at the node returned by MatrixFactory.firstNode and advances with
            // NodeList2.pollHead until it gets null; with an empty list no record is applied.
            for (Clamp block = (Clamp) MatrixFactory.firstNode(this.entries); block != null; block = (Clamp) NodeList2.pollHead(this.entries)) {
                block.apply(channel, -785013303);
            }

            // Advancing ownerHash after a successful apply means a later call compares against the
            // new value rather than the one this block matched.
            channel.ownerHash += -7904830421559103807L;
        } else {
            // On a mismatch nothing is applied and ownerHash is left unchanged.
            throw new RuntimeException("");
        }
    }

    public UpdateBlock(PacketBuffer2 buffer) {
        // A guard of 94 is below the 108 threshold in readBlocksChecked, so the constructor never
        // trips its IllegalStateException checks.
        this.readBlocksChecked(buffer, (byte) 94);
    }

    /**
     * Does the same work as applyAll, but code 128 raises IllegalStateException before any record
     * is applied. Every RuntimeException here, including a mismatch, is rethrown through
     * ExceptionWrapper.wrap tagged "hf.ah()".
     */
    public void applyChecked(ClanChannel2 channel, short code) {
        try {
            if (-7128998062578159179L * this.blockId == channel.channelId) {
                if (code == 128) {
                    throw new IllegalStateException();
                }
                if (-201523480582627007L * channel.ownerHash == -1632111304147833127L * this.sessionKey) {
                    for (Clamp block = (Clamp) MatrixFactory.firstNode(this.entries); block != null; block = (Clamp) NodeList2.pollHead(this.entries)) {
                        if (code == 128) {
                            return;
                        }
                        block.apply(channel, -348537045);
                    }
                    channel.ownerHash += -7904830421559103807L;
                } else {
                    if (code == 128) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException("");
                }
            } else {
                // Reached when the channel id differs; the ownerHash check is not evaluated in
                // that case.
                throw new RuntimeException("");
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("hf.ah(").append(')').toString());
        }
    }

    void readBlocks(PacketBuffer2 buffer) {
        // The two longs must come first and in this order: block id, then session key.
        this.blockId = buffer.readLong(-1881946655) * -7118066269583739747L;
        this.sessionKey = buffer.readLong(-1881946655) * -611652225880215191L;

        int type;
        // Each pass reads one unsigned type byte, and 0 ends the list; a buffer holding only the
        // two longs and a 0 yields an empty entries list.
        for (type = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663); type != 0; type = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663)) {
            Clamp block;
            if (FLAG_FIRST == type) {
                block = new UpdateTypeOne(this);
            } else if (FLAG_SECOND == type) {
                block = new Landscape(this);
            } else if (FLAG_THIRD == type) {
                block = new ClanMemberSlot(this);
            } else if (4 == type) {
                block = new UpdateTypeFour(this);
            } else {
                if (FLAG_FIFTH != type) {
                    // Any type outside 1 to 5 aborts the read. Records appended earlier in the
                    // stream stay in entries.
                    throw new RuntimeException("");
                }

                block = new UpdateTypeFive(this);
            }
            // Each record consumes its own payload before the next type byte is read, so a record
            // that reads too few or too many bytes shifts every later type byte.
            block.read(buffer, 1945423493);
            this.entries.appendNode(block);
        }

    }

    /**
     * Reads the same format as readBlocks and differs only in the int passed to each record's
     * read.
     */
    void readBlocksLegacy(PacketBuffer2 buffer) {
        this.blockId = buffer.readLong(-1881946655) * -7118066269583739747L;
        this.sessionKey = buffer.readLong(-1881946655) * -611652225880215191L;

        int type;
        for (type = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663); type != 0; type = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663)) {
            Clamp block;
            if (FLAG_FIRST == type) {
                block = new UpdateTypeOne(this);
            } else if (FLAG_SECOND == type) {
                block = new Landscape(this);
            } else if (FLAG_THIRD == type) {
                block = new ClanMemberSlot(this);
            } else if (4 == type) {
                block = new UpdateTypeFour(this);
            } else {
                if (FLAG_FIFTH != type) {
                    throw new RuntimeException("");
                }

                block = new UpdateTypeFive(this);
            }
            block.read(buffer, 1465223729);
            this.entries.appendNode(block);
        }

    }

    /**
     * Behaves like applyAll; only the int handed to each record's apply differs.
     */
    public void applyFast(ClanChannel2 channel) {
        if (-7128998062578159179L * this.blockId == channel.channelId && -201523480582627007L * channel.ownerHash == -1632111304147833127L * this.sessionKey) {
            for (Clamp block = (Clamp) MatrixFactory.firstNode(this.entries); block != null; block = (Clamp) NodeList2.pollHead(this.entries)) {
                block.apply(channel, 58771979);
            }
            channel.ownerHash += -7904830421559103807L;
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * Behaves like applyAll; only the int handed to each record's apply differs.
     */
    public void applyStrict(ClanChannel2 channel) {
        if (-7128998062578159179L * this.blockId == channel.channelId && -201523480582627007L * channel.ownerHash == -1632111304147833127L * this.sessionKey) {
            for (Clamp block = (Clamp) MatrixFactory.firstNode(this.entries); block != null; block = (Clamp) NodeList2.pollHead(this.entries)) {
                block.apply(channel, -580794467);
            }
            channel.ownerHash += -7904830421559103807L;
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * Converts name with StringCodec.convert and stores the result in TextState.converted, where
     * later readers of that static field see it.
     */
    static void setName(String name, int value) {
        try {
            TextState.converted = StringCodec.convert(name, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("hf.bg(").append(')').toString());
        }
    }

    /**
     * Builds and sends one ground-item option packet chosen by opcode 18 to 22, after recording
     * the click marker and click parameters on client. packed carries two values: low gets the
     * bottom 16 bits and high the rest. For example, packed 196613 gives low 5 and high 3. The
     * tile coordinates sent are baseX + offsetX and baseY + offsetY. Each opcode writes its fields
     * in a different order with different byte transforms, so the write order inside each branch
     * must not be changed.
     */
    static void sendCommand(int baseX, int baseY, int opcode, int packed, int destX, int destY, int offsetX, int offsetY, byte mode) {
        try {
            Packet packet;
            int high;
            int low;
            if (opcode == 18) {
                client.clickMarkerX = destX * -1455505917;
                client.clickMarkerY = destY * 215935915;
                client.clickMarkerType = 53463218;
                client.clickMarkerFrame = 0;
                client.lastClickParam0 = baseX * 535929121;
                client.lastClickParam1 = -1588445337 * baseY;
                low = packed & '\uffff';
                high = packed >> 16;
                packet = PacketBuilder.create(PacketType.GROUND_ITEM_OPTION_1, client.connection.cipher, (byte) 97);
                PacketBuffer2.writeByteAdd(packet.buffer, high, (byte) -48);
                int keyFlag;
                // For opcode 18, mode is checked only when key 82 is held. A non-26 mode then
                // returns after the packet is created but before it is sent.
                if (client.modifiers.isDown(82, -2123816514)) {
                    if (mode != 26) {
                        return;
                    }
                    keyFlag = 1;
                } else {
                    keyFlag = 0;
                }
                PacketBuffer2.writeByteAdd(packet.buffer, keyFlag, (byte) -16);
                // Opcodes other than 18 to 22 match no branch, so nothing is recorded or sent.
                packet.buffer.writeShort(baseY + offsetY, -46284341);
                packet.buffer.writeShort(low, 1655143697);
                packet.buffer.writeShort(baseX + offsetX, -1455499158);
                Network.send(client.connection, packet, (byte) -19);
            }

            // The opcode checks are separate ifs but compare against distinct constants, so at
            // most one branch runs per call.
            if (19 == opcode) {
                if (mode != 26) {
                    return;
                }

                client.clickMarkerX = -1455505917 * destX;
                client.clickMarkerY = destY * 215935915;
                client.clickMarkerType = 53463218;
                client.clickMarkerFrame = 0;
                client.lastClickParam0 = baseX * 535929121;
                client.lastClickParam1 = -1588445337 * baseY;
                low = packed & '\uffff';
                high = packed >> 16;
                packet = PacketBuilder.create(PacketType.GROUND_ITEM_OPTION_2, client.connection.cipher, (byte) 14);
                // mode is already 26 here because of the early return, so this flag is 1 exactly
                // when key 82 is down.
                packet.buffer.writeByteAlt(client.modifiers.isDown(82, -2123816514) ? (mode == 26 ? 1 : 0) : 0, -1891726525);
                PacketBuffer2.writeShort(packet.buffer, low, (byte) 96);
                packet.buffer.writeShort(baseX + offsetX, 170158801);
                PacketBuffer2.writeByteSub(packet.buffer, high, 1007012889);
                PacketBuffer2.writeShort(packet.buffer, offsetY + baseY, (byte) -63);
                Network.send(client.connection, packet, (byte) -67);
            }

            // Unlike the other opcodes, a non-26 mode throws here instead of returning; the catch
            // below wraps it as "hf.ee()".
            if (opcode == 20) {
                if (mode != 26) {
                    throw new IllegalStateException();
                }

                client.clickMarkerX = destX * -1455505917;
                client.clickMarkerY = destY * 215935915;
                client.clickMarkerType = 53463218;
                client.clickMarkerFrame = 0;
                client.lastClickParam0 = baseX * 535929121;
                client.lastClickParam1 = -1588445337 * baseY;
                low = packed & '\uffff';
                high = packed >> 16;
                packet = PacketBuilder.create(PacketType.GROUND_ITEM_OPTION_3, client.connection.cipher, (byte) -24);
                PacketBuffer2.writeNegByteStatic(packet.buffer, high, 560027740);
                packet.buffer.writeByteAlt(client.modifiers.isDown(82, -2123816514) ? 1 : 0, -2000180463);
                packet.buffer.writeShortAlt(offsetX + baseX, 807539640);
                packet.buffer.writeShortAlt(offsetY + baseY, 2134341880);
                packet.buffer.writeShort(low, -1319915282);
                Network.send(client.connection, packet, (byte) -85);
            }

            // Same early mode check as opcodes 19 and 22, done before any client state is touched.
            if (opcode == 21) {
                if (mode != 26) {
                    return;
                }

                client.clickMarkerX = -1455505917 * destX;
                client.clickMarkerY = destY * 215935915;
                client.clickMarkerType = 53463218;
                client.clickMarkerFrame = 0;
                client.lastClickParam0 = baseX * 535929121;
                client.lastClickParam1 = -1588445337 * baseY;
                low = packed & '\uffff';
                high = packed >> 16;
                packet = PacketBuilder.create(PacketType.GROUND_ITEM_OPTION_4, client.connection.cipher, (byte) 84);
                PacketBuffer2.writeByteSub(packet.buffer, high, 1092441818);
                packet.buffer.writeShort(offsetX + baseX, -1011933692);
                PacketBuffer2.writeShort(packet.buffer, baseY + offsetY, (byte) 11);
                PacketBuffer2.writeNegByteStatic(packet.buffer, client.modifiers.isDown(82, -2123816514) ? (mode == 26 ? 1 : 0) : 0, -864831293);
                PacketBuffer2.writeShort(packet.buffer, low, (byte) -74);
                Network.send(client.connection, packet, (byte) -35);
            }

            // Same click bookkeeping as the other branches; only the packet type and field layout
            // differ.
            if (opcode == 22) {
                if (mode != 26) {
                    return;
                }

                client.clickMarkerX = destX * -1455505917;
                client.clickMarkerY = destY * 215935915;
                client.clickMarkerType = 53463218;
                client.clickMarkerFrame = 0;
                client.lastClickParam0 = baseX * 535929121;
                client.lastClickParam1 = -1588445337 * baseY;
                low = packed & '\uffff';
                high = packed >> 16;
                packet = PacketBuilder.create(PacketType.GROUND_ITEM_OPTION_5, client.connection.cipher, (byte) 71);
                PacketBuffer2.writeNegByteStatic(packet.buffer, client.modifiers.isDown(82, -2123816514) ? (mode == 26 ? 1 : 0) : 0, -691869669);
                packet.buffer.writeShort(offsetY + baseY, 1577868997);
                packet.buffer.writeShort(baseX + offsetX, -1127744856);
                PacketBuffer2.writeShort(packet.buffer, low, (byte) -11);
                PacketBuffer2.writeByteAdd(packet.buffer, high, (byte) -5);
                Network.send(client.connection, packet, (byte) -104);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("hf.ee(").append(')').toString());
        }
    }

    /**
     * Static form of the same check-and-apply sequence, run against target's fields and list.
     */
    public static void applyTo(UpdateBlock target, ClanChannel2 channel) {
        if (target == null) {
            target.applyStrict(channel);
        }

        // A mismatch on either the channel id or the scaled ownerHash throws without applying
        // anything.
        if (-7128998062578159179L * target.blockId == channel.channelId && -201523480582627007L * channel.ownerHash == -1632111304147833127L * target.sessionKey) {
            for (Clamp block = (Clamp) MatrixFactory.firstNode(target.entries); block != null; block = (Clamp) NodeList2.pollHead(target.entries)) {
                block.apply(channel, 1477516677);
            }

            channel.ownerHash += -7904830421559103807L;
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * Same format as readBlocks, with an extra guard value. Any guard of 108 or more throws
     * IllegalStateException on the first nonzero type byte. All failures are rethrown wrapped as
     * "hf.aq()".
     */
    void readBlocksChecked(PacketBuffer2 buffer, byte guard) {
        try {
            this.blockId = buffer.readLong(-1881946655) * -7118066269583739747L;
            this.sessionKey = buffer.readLong(-1881946655) * -611652225880215191L;

            int type;
            for (type = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663); type != 0; type = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663)) {
                if (guard >= 108) {
                    throw new IllegalStateException();
                }
                Clamp block;
                if (FLAG_FIRST == type) {
                    if (guard >= 108) {
                        throw new IllegalStateException();
                    }
                    block = new UpdateTypeOne(this);
                } else if (FLAG_SECOND == type) {
                    if (guard >= 108) {
                        throw new IllegalStateException();
                    }
                    block = new Landscape(this);
                } else if (FLAG_THIRD == type) {
                    if (guard >= 108) {
                        throw new IllegalStateException();
                    }
                    block = new ClanMemberSlot(this);
                } else if (4 == type) {
                    block = new UpdateTypeFour(this);
                } else {
                    // Unknown types still throw even when guard is below 108, as in the other read
                    // methods.
                    if (FLAG_FIFTH != type) {
                        throw new RuntimeException("");
                    }
                    if (guard >= 108) {
                        throw new IllegalStateException();
                    }
                    block = new UpdateTypeFive(this);
                }
                block.read(buffer, 1466802225);
                this.entries.appendNode(block);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("hf.aq(").append(')').toString());
        }
    }

    /**
     * Flushes the active client's clock state first, then zeroes entries 0 to 31 of both sample
     * arrays and resets Defaults.bytes.
     */
    protected static final void clearArrays(short code) {
        try {
            WorldPosition.activeClient.clock.flushState((byte) -13);

            int i;
            // Only the first 32 slots are cleared, so each array must have at least 32 entries or
            // the loop fails partway.
            for (i = 0; i < 32; ++i) {
                // code 4042 throws on the first iteration, after the clock flush has already run;
                // the exception is wrapped as "hf.afk()".
                if (code == 4042) {
                    throw new IllegalStateException();
                }

                SampleState.primaryValues[i] = 0L;
            }

            for (i = 0; i < 32; ++i) {
                if (code == 4042) {
                    throw new IllegalStateException();
                }

                SampleState.secondaryValues[i] = 0L;
            }

            // Reset only after both arrays are cleared, so a failure inside either loop leaves
            // this value untouched.
            Defaults.bytes = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("hf.afk(").append(')').toString());
        }
    }
}
