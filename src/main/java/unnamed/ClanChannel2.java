/*
 * Holds one clan channel's decoded state: the flags, id, owner hash, name, two rank bytes and an
 * ordered member list. The constructor fills all of it from a PacketBuffer2 through decodeInto.
 * Member changes go through add and remove methods that also set sortedIndices to null. The next
 * sorted-index call then rebuilds that cache, and findMember binary-searches on it. addMember and
 * removeMemberAt also post ClanMemberJoined or ClanMemberLeft through the active client's
 * callbacks, while the Quiet and Raw variants change only the list and the cache.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClanMemberLeft;

public class ClanChannel2 extends LinkedNode2 implements ClanChannel {
    /** The channel's id, the first long of the channel data; an UpdateBlock applies only to it. */
    public long channelId;
    /**
     * Holds the long read from the data multiplied by a fixed constant, not the raw long.
     */
    public long ownerHash;
    public String name = null;
    public byte rankLevel;
    /**
     * Starts true, and decoding only ever sets it to true. While it is true, each member record
     * carries a name string, and indexOfDisplayName can search.
     */
    boolean displayNamesEnabled = true;
    public byte minRank;
    /**
     * Assigned only by decoding when the member count is above zero. With a count of zero it keeps
     * its previous value, which is an empty list on a new object.
     */
    public List members = new ArrayList();
    /**
     * Member positions ordered by name key, built lazily. Every add or remove sets it to null so
     * that it always matches members; findMember depends on that match.
     */
    int[] sortedIndices;
    public static final int MAX_MEMBERS_SHOWN = 50;
    public static final int NAME_LENGTH = 32;
    static final int HASH_MODULUS = 1013;
    public static final int CHANNEL_TYPE = 98;
    /**
     * Set by flag bit 1, and never cleared by the shown code. While it is true, each member record
     * begins with a long that decoding reads and discards.
     */
    boolean restricted;
    static final int DEFAULT_RANK = 4;

    public int memberCount() {
        return this.members.size();
    }

    /**
     * Passes guard 8, the one value sortedIndicesChecked accepts when it has to rebuild.
     */
    public int[] sortedMemberIndices() {
        return ClanChannel2.sortedIndicesChecked(this, (byte) 8);
    }

    @Override
    public String getName() {
        return this.name;
    }

    public static void clearSlot(ClanSettings settings) {
        if (settings == null) {
            settings.reset();
        }
        settings.slot = null;
    }

    /**
     * Appends the member and clears the cache before posting ClanMemberJoined, so any lookup made
     * during the event rebuilds the order with the new member in it. Errors are rethrown wrapped
     * with a fixed tag.
     */
    void addMember(ClanChannelMemberImpl member, int guard) {
        try {
            this.members.add(member);
            this.sortedIndices = null;
            this.postMemberJoined(member);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, String.valueOf((Object) "hz.ah(") + ')');
        }
    }

    /**
     * Posts ClanMemberLeft before removing, because postMemberLeft reads the member at index from
     * the list. An index out of range therefore throws in postMemberLeft, outside the try, and is
     * not wrapped.
     */
    void removeMemberAt(int index, int guard) {
        this.postMemberLeft(index);
        try {
            this.members.remove(index);
            this.sortedIndices = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, String.valueOf((Object) "hz.ae(") + ')');
        }
    }

    /**
     * Reads a flags byte, an optional version byte, two longs, a C string name, a discarded
     * boolean, two rank bytes, an unsigned short count and then count member records. Example:
     * flags 5 sets restricted and reads a version byte. If bit 4 is not set, version stays 2 and
     * no trailing boolean is read per member.
     */
    void readChannelData(PacketBuffer2 buffer) {
        int flags = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
        if (0 != (flags & 1)) {
            this.restricted = true;
        }
        if ((flags & 2) != 0) {
            this.displayNamesEnabled = true;
        }
        int version = 2;
        if ((flags & 4) != 0) {
            version = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
        }
        this.channelId = buffer.readLong(-1881946655);
        this.ownerHash = buffer.readLong(-1881946655) * -7904830421559103807L;
        this.name = buffer.readCString(591493383);
        PacketBuffer2.readBooleanStatic2(buffer, 1949270316);
        this.minRank = buffer.readByte(-1742473795);
        this.rankLevel = buffer.readByte(-1969185749);
        int count = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
        if (count > 0) {
            // The list is presized to count, and records are added at their loop index, so list
            // position matches record order in the buffer.
            this.members = new ArrayList(count);
            for (int index = 0; index < count; ++index) {
                ClanChannelMemberImpl member = new ClanChannelMemberImpl();
                if (this.restricted) {
                    // per-member value of restricted channels is skipped
                    buffer.readLong(-1881946655);
                }
                if (this.displayNamesEnabled) {
                    String displayName = buffer.readCString(2007212037);
                    member.nameSource = new DisplayName(displayName);
                }
                member.rankIndex = buffer.readByte(-2122826734);
                // The unsigned short is multiplied by a fixed constant before it is stored, like
                // ownerHash.
                member.worldId = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -1581772209;
                // Version 3 or later adds one boolean per member, which is read and dropped to
                // keep the buffer aligned.
                if (version >= 3) {
                    PacketBuffer2.readBooleanStatic2(buffer, 1637652903);
                }
                this.members.add(index, member);
            }
        }
    }

    public void postMemberJoined(ClanChannelMemberImpl member) {
        ClanMemberJoined event = new ClanMemberJoined(this, member);
        // Only posts the event; it does not touch the list or the cache.
        WorldPosition.activeClient.getCallbacks().post(event);
    }

    /**
     * Fills keys with each member's name key and the indices with the identity order 0..n-1, then
     * lets Struct.sortKeys reorder the indices by key. findMember's search needs ascending order;
     * for example, keys c, a, b would become [1, 2, 0]. An empty list gives an empty array.
     */
    public int[] buildSortedIndices() {
        if (null == this.sortedIndices) {
            String[] keys = new String[this.members.size()];
            this.sortedIndices = new int[this.members.size()];
            for (int index = 0; index < this.members.size(); ++index) {
                keys[index] = NameKey.keyOf(((ClanChannelMemberImpl) this.members.get(index)).nameSource,
                        -1540258683);
                this.sortedIndices[index] = index;
            }
            Struct.sortKeys(keys, this.sortedIndices, (byte) 68);
        }
        return this.sortedIndices;
    }

    @Override
    public ClanChannelMember findMember(String memberName) {
        ClanChannelMemberImpl member;
        // The name is turned into a key with the default flags. A null key returns null without
        // searching.
        String key = new NameKey(memberName, NameFlags.defaultFlags).getKey();
        if (key == null) {
            return null;
        }
        List memberList = this.getMembers();
        int[] order = this.sortedMemberIndices();
        int low = 0;
        int high = order.length - 1;
        // binary search over the members sorted by name key
        while (low <= high) {
            // The + binds before >>>, so this computes (low + high) >>> 1, which stays
            // non-negative even if the sum overflows. Example: low 0 and high 4 give mid 2.
            int mid = low + high >>> 1;
            member = (ClanChannelMemberImpl) memberList.get(order[mid]);
            int comparison = member.getNameSource().getKey().compareTo(key);
            // A negative result means this member sorts before the query, so the search continues
            // to the right of mid.
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison > 0) {
                high = mid - 1;
                continue;
            }
            return member;
        }
        return null;
    }

    /**
     * Static form of buildSortedIndices. It rebuilds only when the cache is null and has no guard
     * check.
     */
    public static int[] sortedIndicesOf(ClanChannel2 channel) {
        if (null == channel.sortedIndices) {
            String[] keys = new String[channel.members.size()];
            channel.sortedIndices = new int[channel.members.size()];
            for (int index = 0; index < channel.members.size(); ++index) {
                keys[index] = NameKey.keyOf(((ClanChannelMemberImpl) channel.members.get(index)).nameSource,
                        -1540258683);
                channel.sortedIndices[index] = index;
            }
            Struct.sortKeys(keys, channel.sortedIndices, (byte) 17);
        }
        return channel.sortedIndices;
    }

    public static int memberCountOf(ClanChannel2 channel) {
        if (channel == null) {
            return channel.memberTotal();
        }
        return channel.members.size();
    }

    /**
     * Adds without posting ClanMemberJoined, but still clears the cache so the order is rebuilt.
     */
    void addMemberQuiet(ClanChannelMemberImpl member) {
        this.members.add(member);
        this.sortedIndices = null;
    }

    public static int[] sortedIndicesFor(ClanChannel2 channel) {
        if (channel == null) {
            return channel.sortedMemberIndices();
        }
        if (null == channel.sortedIndices) {
            String[] keys = new String[channel.members.size()];
            channel.sortedIndices = new int[channel.members.size()];
            for (int index = 0; index < channel.members.size(); ++index) {
                keys[index] = NameKey.keyOf(((ClanChannelMemberImpl) channel.members.get(index)).nameSource,
                        -1540258683);
                channel.sortedIndices[index] = index;
            }
            Struct.sortKeys(keys, channel.sortedIndices, (byte) 37);
        }
        return channel.sortedIndices;
    }

    void appendMemberRaw(ClanChannelMemberImpl member) {
        this.members.add(member);
        this.sortedIndices = null;
    }

    /**
     * Removes without posting ClanMemberLeft, but still clears the cache.
     */
    void removeMemberQuiet(int index) {
        this.members.remove(index);
        this.sortedIndices = null;
    }

    /**
     * Scans members in list order and returns the first whose name equals displayName ignoring
     * case, or -1. A guard other than 37 throws IllegalStateException inside the loop, so an empty
     * list returns -1 without checking the guard. All errors are rethrown wrapped.
     */
    public int indexOfDisplayName(String displayName, byte guard) {
        try {
            if (!this.displayNamesEnabled) {
                throw new RuntimeException("Displaynames not available");
            }
            for (int index = 0; index < this.members.size(); ++index) {
                if (guard != 37) {
                    throw new IllegalStateException();
                }
                if (NameKey.nameOf(
                        ((ClanChannelMemberImpl) this.members.get(index)).nameSource, -1446972512)
                        .equalsIgnoreCase(displayName)) {
                    if (guard == 37) {
                        return index;
                    }
                    throw new IllegalStateException();
                }
            }
            return -1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, String.valueOf((Object) "hz.aj(") + ')');
        }
    }

    public ClanChannel2(PacketBuffer2 buffer) {
        // The guard passed is above the threshold at which decodeInto throws, so a well-formed
        // buffer decodes fully.
        ClanChannel2.decodeInto(this, buffer, 227299416);
    }

    public int sizeChecked(byte guard) {
        try {
            return this.members.size();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, String.valueOf((Object) "hz.az(") + ')');
        }
    }

    /**
     * Reads the same layout as readChannelData, and at each step also tests guard. A guard at or
     * below -1953901798 throws IllegalStateException, which is rethrown wrapped. At the name step
     * it returns instead, leaving the member list replaced and only partly filled.
     */
    public static void decodeInto(ClanChannel2 channel, PacketBuffer2 buffer, int guard) {
        if (channel == null) {
            channel.decodeFromBuffer(buffer, guard);
            return;
        }
        try {
            int flags = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            if (0 != (flags & 1)) {
                if (guard <= -1953901798) {
                    throw new IllegalStateException();
                }
                channel.restricted = true;
            }
            if ((flags & 2) != 0) {
                if (guard <= -1953901798) {
                    throw new IllegalStateException();
                }
                channel.displayNamesEnabled = true;
            }
            int version = 2;
            if ((flags & 4) != 0) {
                if (guard <= -1953901798) {
                    throw new IllegalStateException();
                }
                version = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            }
            channel.channelId = buffer.readLong(-1881946655);
            channel.ownerHash = buffer.readLong(-1881946655) * -7904830421559103807L;
            channel.name = buffer.readCString(1914845814);
            PacketBuffer2.readBooleanStatic2(buffer, 1876447107);
            channel.minRank = buffer.readByte(-1430014820);
            channel.rankLevel = buffer.readByte(-1938178137);
            int count = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
            if (count > 0) {
                if (guard <= -1953901798) {
                    throw new IllegalStateException();
                }
                // With a count of zero this is skipped, and the previous list stays in place.
                channel.members = new ArrayList(count);
                for (int index = 0; index < count; ++index) {
                    if (guard <= -1953901798) {
                        throw new IllegalStateException();
                    }
                    ClanChannelMemberImpl member = new ClanChannelMemberImpl();
                    if (channel.restricted) {
                        if (guard <= -1953901798) {
                            throw new IllegalStateException();
                        }
                        buffer.readLong(-1881946655);
                    }
                    if (channel.displayNamesEnabled) {
                        if (guard <= -1953901798) {
                            return;
                        }
                        String displayName = buffer.readCString(-68270098);
                        member.nameSource = new DisplayName(displayName);
                    }
                    member.rankIndex = buffer.readByte(-1751034989);
                    member.worldId = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -1581772209;
                    if (version >= 3) {
                        if (guard <= -1953901798) {
                            throw new IllegalStateException();
                        }
                        PacketBuffer2.readBooleanStatic2(buffer, 2112164880);
                    }
                    channel.members.add(index, member);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, String.valueOf((Object) "hz.ap(") + ')');
        }
    }

    /**
     * When the cache is null it rebuilds the cache, throwing unless guard is 8. When a cached
     * array exists, the guard is not checked and that array is returned as is.
     */
    public static int[] sortedIndicesChecked(ClanChannel2 channel, byte guard) {
        if (channel == null) {
            channel.buildSortedIndicesChecked(guard);
        }
        try {
            if (null == channel.sortedIndices) {
                if (guard != 8) {
                    throw new IllegalStateException();
                }
                String[] keys = new String[channel.members.size()];
                channel.sortedIndices = new int[channel.members.size()];
                for (int index = 0; index < channel.members.size(); ++index) {
                    if (guard != 8) {
                        throw new IllegalStateException();
                    }
                    keys[index] = NameKey.keyOf(
                            ((ClanChannelMemberImpl) channel.members.get(index)).nameSource,
                            -1540258683);
                    channel.sortedIndices[index] = index;
                }
                Struct.sortKeys(keys, channel.sortedIndices, (byte) 37);
            }
            return channel.sortedIndices;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, String.valueOf((Object) "hz.aq(") + ')');
        }
    }

    @Override
    public List getMembers() {
        return this.members;
    }

    /**
     * Instance form of sortedIndicesChecked, with the same guard rule and the same error tag.
     */
    public int[] buildSortedIndicesChecked(byte guard) {
        try {
            if (null == this.sortedIndices) {
                if (guard != 8) {
                    throw new IllegalStateException();
                }
                String[] keys = new String[this.members.size()];
                this.sortedIndices = new int[this.members.size()];
                for (int index = 0; index < this.members.size(); ++index) {
                    if (guard != 8) {
                        throw new IllegalStateException();
                    }
                    keys[index] = NameKey.keyOf(
                            ((ClanChannelMemberImpl) this.members.get(index)).nameSource,
                            -1540258683);
                    this.sortedIndices[index] = index;
                }
                Struct.sortKeys(keys, this.sortedIndices, (byte) 37);
            }
            return this.sortedIndices;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, String.valueOf((Object) "hz.aq(") + ')');
        }
    }

    public void postMemberLeft(int index) {
        // Fetches the member at index through getMembers, so this must run while that member is
        // still in the list.
        ClanChannelMemberImpl member = (ClanChannelMemberImpl) this.getMembers().get(index);
        ClanMemberLeft event = new ClanMemberLeft(this, member);
        WorldPosition.activeClient.getCallbacks().post(event);
    }

    public int memberTotal() {
        return this.members.size();
    }

    /**
     * Like decodeInto, except that names here go through readNullableCString.
     */
    void decodeFromBuffer(PacketBuffer2 buffer, int guard) {
        // Reads with the same guard rules as decodeInto, including the early return at the name
        // step.
        try {
            int flags = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            if (0 != (flags & 1)) {
                if (guard <= -1953901798) {
                    throw new IllegalStateException();
                }
                this.restricted = true;
            }
            if ((flags & 2) != 0) {
                if (guard <= -1953901798) {
                    throw new IllegalStateException();
                }
                this.displayNamesEnabled = true;
            }
            int version = 2;
            if ((flags & 4) != 0) {
                if (guard <= -1953901798) {
                    throw new IllegalStateException();
                }
                version = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            }
            this.channelId = buffer.readLong(-1881946655);
            this.ownerHash = buffer.readLong(-1881946655) * -7904830421559103807L;
            this.name = buffer.readCString(1914845814);
            PacketBuffer2.readBooleanStatic2(buffer, 1876447107);
            this.minRank = buffer.readByte(-1430014820);
            this.rankLevel = buffer.readByte(-1938178137);
            int count = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
            if (count > 0) {
                if (guard <= -1953901798) {
                    throw new IllegalStateException();
                }
                this.members = new ArrayList(count);
                for (int index = 0; index < count; ++index) {
                    if (guard <= -1953901798) {
                        throw new IllegalStateException();
                    }
                    ClanChannelMemberImpl member = new ClanChannelMemberImpl();
                    if (this.restricted) {
                        if (guard <= -1953901798) {
                            throw new IllegalStateException();
                        }
                        buffer.readLong(-1881946655);
                    }
                    if (this.displayNamesEnabled) {
                        if (guard <= -1953901798) {
                            return;
                        }
                        // readNullableCString is the one read that differs from decodeInto.
                        String displayName = buffer.readNullableCString(-68270098);
                        member.nameSource = new DisplayName(displayName);
                    }
                    member.rankIndex = buffer.readByte(-1751034989);
                    member.worldId = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -1581772209;
                    if (version >= 3) {
                        if (guard <= -1953901798) {
                            throw new IllegalStateException();
                        }
                        PacketBuffer2.readBooleanStatic2(buffer, 2112164880);
                    }
                    this.members.add(index, member);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, String.valueOf((Object) "hz.ap(") + ')');
        }
    }

    static {
        new BitSet(65536);
    }

    /**
     * Both size accessors ignore the guard argument.
     */
    public int getSize(byte guard) {
        return this.members.size();
    }

    public int memberCount(byte guard) {
        return this.members.size();
    }

    /**
     * Index of the member with this display name (ignoring case), or -1; see indexOfDisplayName.
     */
    public int indexOf(String displayName, byte guard) {
        // Always passes 37, so the guard given to indexOf has no effect.
        return this.indexOfDisplayName(displayName, (byte) 37);
    }
}
