/*
 * Holds two same-shaped int matrices, costs and flags, two coordinate queues whose length comes
 * from ArrayMath.roundUpPow2, and an origin point, for grid searches that reset the matrices, set
 * an origin, then fill the queues. The origin and the queue mask are stored multiplied by fixed
 * factors, and every setter and getter goes through the matching factor, so the raw fields are not
 * the real values. Several accessors return the same array or the same value under different
 * names, and the checked variants only add a rethrow through ExceptionWrapper. The file also
 * carries static client actions: sending a packet that clears entities and closes selected
 * widgets, sending a clan member slot update, and refreshing tracked players in every world view.
 */
package unnamed;

import java.util.Iterator;

public class PathGrid {
    /**
     * Shares its length with queueX; both are allocated together in the constructor.
     */
    final int[] queueY;
    final int[] queueX;
    int originX;
    /**
     * Holds the queue length minus one, stored times a fixed factor; getCapacity, getMaxSize and
     * getCapacityMask all read it back through the same factor.
     */
    final int queueMask;
    /**
     * Always the same rows by cols shape as flags; the reset loops walk flags using the bounds of
     * costs, so both must keep that shape.
     */
    final int[][] costs;
    final int[][] flags;
    int originY;
    static final int DEFAULT_LIMIT = 10;
    static SharedState sharedState;

    /**
     * Returns the costs matrix itself, not a copy; a RuntimeException is rethrown through
     * ExceptionWrapper with a fixed tag.
     */
    public static int[][] getCostGrid(PathGrid pg, byte dummy) {
        if (pg == null) {
            return pg.getFlagsAlt(dummy);
        }
        try {
            return pg.costs;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.aa(" + ')');
        }
    }

    /**
     * Sends a CLEAR_ENTITIES packet first, then walks the current script context's temp queue
     * closing each qualifying widget, and finally clears the current context.
     */
    static final void clearAllEntities(byte dummy) {
        try {
            Packet packet = PacketBuilder.build(PacketType.CLEAR_ENTITIES,
                    client.connection.connectionId, (byte) -105);
            Network.send(client.connection, packet, (byte) -73);
            // The flag stays true for the whole widget pass and is cleared only after
            // clearCurrent; an exception on the way leaves it set, since the reset is not in a
            // finally block.
            LoadingState.active = true;
            for (WidgetEntry widget = (WidgetEntry) ScriptContext.current.tempQueue.first(); widget != null; widget = (WidgetEntry) ScriptContext.current.tempQueue
                    .next()) {
                if (dummy != 0) {
                    throw new IllegalStateException();
                }
                // only widgets in modal mode 0 or 3 are stored
                if (widget.modalMode * 1698172959 != 0) {
                    if (dummy != 0) {
                        throw new IllegalStateException();
                    }
                    if (widget.modalMode * 1698172959 != 3) {
                        continue;
                    }
                    if (dummy != 0) {
                        throw new IllegalStateException();
                    }
                }

                ItemHelpers.cacheStore.closeWidget(widget, true, ScriptContext.current, -1937075172);
            }

            ScriptContext.current.clearCurrent(-987498822);
            LoadingState.active = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.gd(" + ')');
        }
    }

    /**
     * Counts rows as the first dimension of costs; flags has the same count.
     */
    int getRowCount() {
        return costs.length;
    }

    int getCapacity() {
        return this.queueMask * -1058652075;
    }

    int getOriginY(int dummy) {
        try {
            return this.originY * 644741899;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.az(" + ')');
        }
    }

    int getGridLength(byte dummy) {
        try {
            return this.costs.length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.aj(" + ')');
        }
    }

    int[][] getFlagsArray(int dummy) {
        try {
            return this.flags;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.ai(" + ')');
        }
    }

    int[] getQueueX(int dummy) {
        try {
            return this.queueX;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.ad(" + ')');
        }
    }

    /**
     * Reads row 0, so a grid built with zero rows throws here, and the exception is rethrown
     * through ExceptionWrapper.
     */
    int getColumnCount(int dummy) {
        try {
            return this.costs[0].length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.ap(" + ')');
        }
    }

    int getMaxSize(int dummy) {
        try {
            return this.queueMask * -1058652075;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.ab(" + ')');
        }
    }

    /**
     * Zeros costs but fills flags with 1496427555, a different fill from resetCostsToMax,
     * clearGrid and resetChecked, which all use 99999999.
     */
    void resetCosts() {
        for (int i = 0; i < this.costs.length; ++i) {
            for (int j = 0; j < this.costs[i].length; ++j) {
                this.costs[i][j] = 0;
                this.flags[i][j] = 1496427555;
            }
        }

    }

    /**
     * clearGrid and resetChecked perform this same fill; only resetChecked adds the dummy check
     * and the rethrow.
     */
    void resetCostsToMax() {
        for (int i = 0; i < this.costs.length; ++i) {
            for (int j = 0; j < this.costs[i].length; ++j) {
                this.costs[i][j] = 0;
                this.flags[i][j] = 99999999;
            }
        }

    }

    void clearGrid() {
        for (int i = 0; i < this.costs.length; ++i) {
            for (int j = 0; j < this.costs[i].length; ++j) {
                this.costs[i][j] = 0;
                this.flags[i][j] = 99999999;
            }
        }

    }

    /**
     * setStart, setTarget, setOffset and init write the same two fields through the same factors,
     * so whichever is called last decides the origin.
     */
    void setOrigin(int x, int y) {
        this.originX = x * 1820592315;
        this.originY = y * -26969949;
    }

    /**
     * A dummy equal to a set value throws IllegalStateException on the first cell, after no cell
     * has been changed.
     */
    void resetChecked(int dummy) {
        try {
            for (int i = 0; i < this.costs.length; ++i) {
                for (int j = 0; j < this.costs[i].length; ++j) {
                    if (dummy == -1829916406) {
                        throw new IllegalStateException();
                    }

                    this.costs[i][j] = 0;
                    this.flags[i][j] = 99999999;
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.aq(" + ')');
        }
    }

    void setStart(int x, int y) {
        this.originX = x * 1820592315;
        this.originY = y * -26969949;
    }

    /**
     * getStartX, getOffsetX, getBaseX and getOriginXAlt return this same product.
     */
    int getOriginX() {
        return this.originX * 46726259;
    }

    int getStartX() {
        return this.originX * 46726259;
    }

    int getOffsetX() {
        return this.originX * 46726259;
    }

    void setTarget(int dx, int dy) {
        this.originX = dx * 1820592315;
        this.originY = dy * -26969949;
    }

    void init(int x, int y, int dummy) {
        try {
            this.originX = x * 1820592315;
            this.originY = y * -26969949;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.ah(" + ')');
        }
    }

    int getBaseX(int dummy) {
        try {
            return this.originX * 46726259;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.ae(" + ')');
        }
    }

    /**
     * Unlike getColumnCount this has no rethrow, so a zero-row grid surfaces the raw index
     * exception.
     */
    int getWidthCells() {
        return this.costs[0].length;
    }

    int[][] getFlagGrid() {
        return this.flags;
    }

    int[][] getFlagGridRef() {
        return this.flags;
    }

    int[] getQueueXArray() {
        return this.queueX;
    }

    int getRowsCount() {
        return this.costs.length;
    }

    int[] getQueueYArray() {
        return this.queueY;
    }

    int[] getQueueYs(int dummy) {
        try {
            return this.queueY;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.af(" + ')');
        }
    }

    void setOffset(int offsetX, int offsetY) {
        this.originX = offsetX * 1820592315;
        this.originY = offsetY * -26969949;
    }

    int getCapacityMask() {
        return this.queueMask * -1058652075;
    }

    /**
     * The queues get one slot per four cells, rounded by ArrayMath.roundUpPow2; a 104 by 104 grid
     * passes 2704 to it. The mask is the resulting size minus one, stored through its factor.
     */
    PathGrid(int rows, int cols) {
        this.costs = new int[rows][cols];
        this.flags = new int[rows][cols];
        int size = ArrayMath.roundUpPow2(rows * cols / 4, (byte) -61);
        this.queueX = new int[size];
        this.queueY = new int[size];
        this.queueMask = (size - 1) * -1805337347;
    }

    /**
     * Writes nothing when the channel slot is null or memberIndex falls outside 0 up to the
     * channel size; otherwise it sends one CLAN_UPDATE packet and returns.
     */
    static final void sendSlotUpdate(int channelIndex, int memberIndex, boolean flag, int dummy) {
        try {
            if (null == client.clanChannels[channelIndex]) {
                if (dummy >= -634207825) {
                    throw new IllegalStateException();
                }

            } else {
                if (memberIndex >= 0) {
                    if (dummy >= -634207825) {
                        throw new IllegalStateException();
                    }

                    if (memberIndex < client.clanChannels[channelIndex].getSize((byte) -99)) {
                        ClanChannelMemberImpl member = (ClanChannelMemberImpl) client.clanChannels[channelIndex].members.get(memberIndex);
                        Packet packet = PacketBuilder.build(PacketType.CLAN_UPDATE, client.connection.connectionId, (byte) 78);
                        // The leading byte is 4 plus StringUtil.measureKey of the member's display
                        // name; the body that follows is the channel byte, the member index as a
                        // short, the flag, and that same name as a C string.
                        packet.buffer.writeByte(4 + StringUtil.measureKey(DisplayName.nameOf(member.nameSource, -1425862943), 1275769841), -967426260);
                        packet.buffer.writeByte(channelIndex, -1452866093);
                        Buffer4.writeShort(packet.buffer, memberIndex, (byte) 90);
                        packet.buffer.writeBoolean(flag, 2040879120);
                        // The name is fetched from DisplayName a second time here, so it must
                        // match what was measured for the leading byte.
                        Buffer4.writeCString(packet.buffer, DisplayName.nameOf(member.nameSource, 1001370), -695264386);
                        Network.send(client.connection, packet, (byte) -63);
                        return;
                    }

                    if (dummy >= -634207825) {
                        throw new IllegalStateException();
                    }
                }

            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.hq(" + ')');
        }
    }

    /**
     * For each world view, looks up every tracked player index in that scene and refreshes the
     * ones present there, so an index found in several scenes is refreshed once per scene.
     */
    static final void refreshAllWidgets(int dummy) {
        try {
            Iterator iterator = client.worldViews.iterator();

            while (iterator.hasNext()) {
                if (dummy != -1415556670) {
                    throw new IllegalStateException();
                }

                Scene scene = (Scene) iterator.next();

                // The loop bound is activeCount read through its factor and is re-read on each
                // pass.
                for (int i = 0; i < 603907057 * client.trackedPlayers.activeCount; ++i) {
                    if (dummy != -1415556670) {
                        throw new IllegalStateException();
                    }

                    PlayerEntity player = (PlayerEntity) scene.players.get(client.trackedPlayers.activeIndices[i]);
                    if (null != player) {
                        if (dummy != -1415556670) {
                            throw new IllegalStateException();
                        }

                        player.refresh(-2146454010);
                    }
                }
            }

            // Runs after all scenes are done, and friends chat is refreshed only when one exists.
            ClientConfig.reset(1312735787);
            if (null != NameFlags.friendsChat) {
                NameFlags.friendsChat.refresh(1902725239);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.gi(" + ')');
        }
    }

    /**
     * Same array as getFlagsArray, getFlagGrid and getFlagGridRef; callers share the live matrix.
     */
    int[][] getFlagsAlt(byte dummy) {
        try {
            return this.flags;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gp.aa(" + ')');
        }
    }

    int getOriginXAlt() {
        return this.originX * 46726259;
    }
}
