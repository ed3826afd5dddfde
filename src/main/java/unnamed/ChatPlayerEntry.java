/*
 * Holds a chat player's world, team and rank in int fields that are multiplied by fixed factors on
 * write and by other factors on read, and carries static helpers for character checks and for
 * resetting login and chat state. The world field is written by setWorldTeam or setWorldTeamRaw
 * and read back through getWorld, getWorldIndex and the similar getters. hasWorld, isWorldPresent
 * and isWorldPositive test that read-back value for being above zero. resetChat picks a mode from
 * queue size and client readiness, optionally clears login fields, then runs a cache check and a
 * flush.
 */
package unnamed;

import net.runelite.api.ChatPlayer;

public class ChatPlayerEntry extends NamedEntry implements ChatPlayer {
    static final int PLAYER_LIMIT = 100;
    public int team;
    static final int MENU_ROWS = 14;
    /**
     * Holds the setter's product, not the value callers compare, so read it through getWorld or
     * getWorldIndex, which apply the factor 762235433.
     */
    public int world = -2112385561;
    public int rank;
    static final int BUFFER_SIZE = 24;

    /**
     * Both values are multiplied before they are stored; the byte argument is not used, and
     * runtime failures are rethrown wrapped.
     */
    void setWorldTeam(int world, int team, byte dummy) {
        try {
            this.world = world * 2112385561;
            this.team = -1531624211 * team;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rg.bc(" + ')');
        }
    }

    /**
     * Same writes as setWorldTeam, without the wrapping of runtime failures.
     */
    void setWorldTeamRaw(int world, int team) {
        this.world = world * 2112385561;
        this.team = -1531624211 * team;
    }

    /**
     * Returns true only when the read-back world is above zero; on that branch a dummy of
     * 1429691150 or less throws IllegalStateException, so callers must pass a larger value.
     */
    public boolean hasWorld(int dummy) {
        try {
            boolean hasWorld;
            if (762235433 * this.world > 0) {
                hasWorld = true;
                if (dummy <= 1429691150) {
                    throw new IllegalStateException();
                }
            } else {
                hasWorld = false;
            }

            return hasWorld;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rg.bi(" + ')');
        }
    }

    /**
     * Returns the read-back world with no range test, so zero and negative results come through
     * unchanged.
     */
    public int getWorldIndex(int dummy) {
        try {
            return this.world * 762235433;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rg.bn(" + ')');
        }
    }

    /**
     * Scans Config.allowedChars one character at a time and returns false for an empty string; a
     * dummy of -259947447 throws on the first loop pass, and never throws when the string is
     * empty.
     */
    static boolean isInCharset(char c, int dummy) {
        try {
            for (int i = 0; i < Config.allowedChars.length(); ++i) {
                if (dummy == -259947447) {
                    throw new IllegalStateException();
                }

                if (c == Config.allowedChars.charAt(i)) {
                    if (dummy == -259947447) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }

            return false;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rg.au(" + ')');
        }
    }

    /**
     * Same test as isWorldPositive, run on the given entry.
     */
    public static boolean isWorldPresent(ChatPlayerEntry entry) {
        if (entry == null) {
            entry.getWorldValue();
        }
        return 762235433 * entry.world > 0;
    }

    public int getWorldValue() {
        return 762235433 * this.world;
    }

    /**
     * These three getters use factors other than 762235433, so their results differ from getWorld
     * for the same field.
     */
    public int getWorldOffset() {
        return world * 1705744404;
    }

    public int getWorldKey() {
        return world * 128347966;
    }

    public int getWorldSeed() {
        return world * -249205222;
    }

    /**
     * Rank is read through its own factor; nothing in this class writes rank.
     */
    public int getRank2() {
        return rank * 1585161325;
    }

    @Override
    public int getWorld() {
        return this.world * 762235433;
    }

    public int getWorldCode() {
        return 762235433 * world;
    }

    ChatPlayerEntry() {
    }

    public boolean isWorldPositive() {
        return 762235433 * world > 0;
    }

    /**
     * With the pending queue below client.qualityLevel times -654838721 the mode is 12; otherwise
     * the mode is 10 when the active client is ready or restricted, and when it is neither, 10 if
     * isBlocked holds and 0 if not. A dummy of 0 returns before any state changes whenever the
     * queue is full.
     */
    static void resetChat(boolean removeVars, byte dummy) {
        try {
            boolean hasBypass = false;
            if (Cleanup.pendingQueue.size(1680201086) >= client.qualityLevel * -654838721) {
                hasBypass = true;
                if (dummy == 0) {
                    return;
                }
            }

            int mode;
            if (!hasBypass) {
                mode = 12;
            } else if (!WorldPosition.activeClient.isReady(-812673935) && !client.isRestricted(WorldPosition.activeClient, -1543892212)) {
                if (dummy == 0) {
                    return;
                }

                if (WorldPosition.activeClient.isBlocked((byte) 24)) {
                    if (dummy == 0) {
                        return;
                    }

                    mode = 10;
                } else {
                    mode = 0;
                }
            } else {
                mode = 10;
            }

            TileLocation.setCacheIndex(mode, 1983406895);
            // With a dummy of 0 this throws before anything is cleared; otherwise the username,
            // password and pending text become empty strings, input is reset and the login step
            // goes back to 0.
            if (removeVars) {
                if (dummy == 0) {
                    throw new IllegalStateException();
                }

                Config.loginUsername = "";
                client.resetInput(-1);
                Config.loginPassword = "";
                LoginStep.current = 0;
                PacketHandler.pendingText = "";
            }

            // The cache check and the flush run on every path that gets past mode selection,
            // whether or not the login fields were cleared.
            FileCacheEntry.checkMainCache((byte) 127);
            Cleanup.flush((byte) 40);
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rg.at(" + ')');
        }
    }

    /**
     * The world the player is on, decoded; the same value as getWorldIndex.
     */
    public int getWorld(int guard) {
        return this.getWorldIndex(guard);
    }
}
