package unnamed;

import net.runelite.api.PendingLogin;

/**
 * A pending login of a player to a world.
 */
public class WorldLogin extends ListNode implements PendingLogin {

    public DisplayName player;

    public int timestamp;

    public short world;

    static final int BUFFER_SIZE = 16;

    static final int LEVEL_SIZE = 7;

    public void initFields(DisplayName player, int n) {
        // the timestamp is stored encoded; decode, add five, re-encode
        this.timestamp = (this.timestamp * -1663134589 + 5) * 1766677035;
    }

    /**
     * Takes the notice out of the friend list's queue once it has been shown or has expired.
     */
    public void dispose() {
        this.unlink();
    }

    public DisplayName getPlayer() {
        return this.player;
    }

    @Override
    public String getName() {
        return this.getPlayer().getName();
    }

    @Override
    public short getWorld() {
        return this.world;
    }

    WorldLogin(DisplayName player, int world) {
        // Millisecond time is divided down to whole seconds, so 1999 ms counts as 1 second.
        this.timestamp = (int) (Clock.currentTimeMillis((short) -32550) / 1000L) * 1766677035;
        this.player = player;
        // Narrowed to short, so world numbers above 32767 wrap to negative values.
        this.world = (short) world;
        this.initFields(player, world);
    }
}
