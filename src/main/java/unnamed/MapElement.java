/*
 * Holds one world-map element definition: icon sprite ids, tooltip, name, up to five labels, zoom,
 * priority, category, visibility flags, style and kind, plus an optional polygon of coordinate
 * pairs. A record is decoded by a loop that reads unsigned-byte opcodes until a 0 terminator and
 * hands each one to a per-opcode decoder, which reads that opcode's payload and either sets a
 * field or reads bytes and drops them. Lookups by id go through the shared Camera2.elements array
 * and fall back to a fresh element that has only defaults. Icons resolve to sprites through a
 * shared 256-entry cache backed by iconLoader, and a bounds scan derives the min and max x and y
 * from the polygon after decoding. Many int fields are stored scaled by constants, so every new
 * read or write must use the same multipliers as the existing accesses to that field.
 */
package unnamed;

import net.runelite.api.worldmap.MapElementConfig;

/**
 * getMapIcon and getCategory, the MapElementConfig methods here, hand out values that are read
 * back through their multipliers, not the raw stored fields.
 */
public class MapElement extends LinkedNode implements MapElementConfig {

    public static int sharedValue;
    /**
     * Number of world-map element definitions (the ids CacheTimeUtil.lookupCached takes). Stored
     * encoded: reads multiply by 1332323403, writes by 399508835.
     */
    static int sequence;
    static final int ZERO = 0;
    /**
     * Set by opcode 19 from an unsigned short and stored scaled; getCategory and toIndex read it
     * back with 744414295, so an assignment must use 13487975 as every existing write does.
     */
    public int category;
    /**
     * Set once in the constructor from the id, stored scaled; getId reads it back through its own
     * multiplier.
     */
    public final int elementId;
    /**
     * Starts true in the instance initializer; opcode 7 can only clear it, when bit 0 of its flag
     * byte is 0, and nothing here sets it back.
     */
    public boolean visible;
    /**
     * Starts false; opcode 7 can only set it, when bit 1 of its flag byte is 1.
     */
    public boolean highlighted;
    /**
     * Five slots from the instance initializer, filled by opcodes 10 to 14 at index opcode - 10;
     * slots that no opcode fills stay null.
     */
    public String[] labels;
    /**
     * Opcode 6 stores an unsigned byte here, scaled by -1415164011.
     */
    public int zoom;
    public String name;
    public String tooltip;
    /**
     * Opcode 4 stores a three-byte medium here, scaled by -1303240431.
     */
    public int priority;
    /**
     * Flat x, y pairs from opcode 15: entry 2k is the x and entry 2k + 1 the y of point k. It
     * stays null until opcode 15 is decoded, and each bounds scan does nothing while it is null.
     */
    int[] bounds;
    /**
     * minX, minY, maxX and maxY are running extremes of the bounds points, kept scaled, changed
     * only by the bounds scans and never reset by them.
     */
    int minX;
    int minY;
    int maxX;
    int maxY;
    /**
     * Ints from opcode 15, sized by their own count byte, so their length is independent of the
     * number of bounds points.
     */
    int[] indexes;
    /**
     * One byte per bounds point, so after opcode 15 flags.length equals bounds.length / 2.
     */
    byte[] flags;
    /**
     * Set by opcode 29 from a byte id; stays ModeType.DEFAULT when that opcode is absent. kind
     * works the same way through opcode 30 and AuthKind.DEFAULT.
     */
    public ModeType style;
    public AuthKind kind;
    /**
     * Sprite id for the hovered icon, from opcode 2 as a smart value, stored scaled; getIcon and
     * the resolveIcon pair read it with -744202807.
     */
    int hoverIconId;
    public int normalIconId;
    /**
     * Shared by all elements; every sprite load on an iconCache miss reads from it.
     */
    public static Archive2 iconLoader;
    /**
     * Shared sprite cache keyed by sprite id with capacity 256. Only non-null loads are put, so a
     * sprite that fails to load is looked up in the archive again on every request.
     */
    public static LruCache iconCache = new LruCache(256);

    /**
     * Builds the cache resource for index binId. The three booleans after binId pass straight to
     * CacheResource in order, and its last argument is always false.
     */
    static CacheResource buildLoader(int binId, boolean loadIdx, boolean loaded, boolean modified, boolean extra, short unused) {
        try {
            Archive archive = null;
            if(ClientConfig.cacheFile != null) {
                // An Archive is made only when ClientConfig.cacheFile is set, using the index file
                // at position binId of JsonSource.indexFiles; otherwise CacheResource receives a
                // null archive.
                archive = new Archive(binId, ClientConfig.cacheFile, JsonSource.indexFiles[binId], 1000000);
            }

            return new CacheResource(archive, Constants.dataStore, RequestWorker.handler, binId, loadIdx, loaded, modified, extra, false);
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ExceptionWrapper.wrap with a fixed tag
            // string, as in each try block of this class.
            throw ExceptionWrapper.wrap(e, "nb.al(" + ')');
        }
    }

    /**
     * Decodes one opcode's payload into this element. guard must be above 28, or many branches
     * throw IllegalStateException or return before setting their field; every caller in this class
     * passes 34, 50, 70 or 77, so every branch runs in full. Opcodes that match no branch, such as
     * 9, 16, 20, 26, 27 or anything above 30, read no bytes.
     */
    void readOpcode(PacketBuffer2 buffer, int opcode, byte guard) {
        try {
            if(opcode == 1) {
                if(guard <= 28) {
                    throw new IllegalStateException();
                }

                // Opcode 1: the normal icon sprite id as a smart value, stored scaled by
                // -1677850131.
                normalIconId = PacketBuffer2.readSmart(buffer, 1309751332) * -1677850131;
            } else if(2 == opcode) {
                if(guard <= 28) {
                    throw new IllegalStateException();
                }

                hoverIconId = PacketBuffer2.readSmart(buffer, 60151776) * 733498489;
            } else if(3 == opcode) {
                // Opcode 3: the tooltip string.
                this.tooltip = buffer.readString(244338791);
            } else if(opcode == 4) {
                this.priority = buffer.readMedium(1434813710) * -1303240431;
            } else if(5 == opcode) {
                if(guard <= 28) {
                    throw new IllegalStateException();
                }

                // Opcode 5: a medium is read and dropped; the read is still needed so the next
                // opcode starts at the right byte.
                buffer.readMedium(1386997390);
            } else if(opcode == 6) {
                if(guard <= 28) {
                    throw new IllegalStateException();
                }

                this.zoom = PacketBuffer2.readUnsignedByte(buffer, 1458974663) * -1415164011;
            } else if(opcode == 7) {
                if(guard <= 28) {
                    throw new IllegalStateException();
                }

                // Opcode 7 packs two flags in one byte. Example: 2 (binary 10) clears visible and
                // sets highlighted; 1 leaves visible true and highlighted unchanged; 3 only sets
                // highlighted.
                int flagBits = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                if((flagBits & 1) == 0) {
                    if(guard <= 28) {
                        return;
                    }

                    this.visible = false;
                }

                if(2 == (flagBits & 2)) {
                    if(guard <= 28) {
                        return;
                    }

                    this.highlighted = true;
                }
            } else if(opcode == 8) {
                if(guard <= 28) {
                    throw new IllegalStateException();
                }

                // Opcode 8: one byte read and dropped.
                PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            } else {
                // Opcodes 10 to 14 fill labels; opcode 12, for example, writes labels[2]. Opcodes
                // above 14 skip this block and reach the checks below.
                if(opcode >= 10) {
                    if(guard <= 28) {
                        throw new IllegalStateException();
                    }

                    if(opcode <= 14) {
                        if(guard <= 28) {
                            throw new IllegalStateException();
                        }

                        this.labels[opcode - 10] = buffer.readString(318274228);
                        return;
                    }
                }

                if(opcode == 15) {
                    if(guard <= 28) {
                        return;
                    }

                    // Opcode 15 layout: a count byte, count pairs of shorts, one int read and
                    // dropped, a second count byte n with n ints, then count flag bytes. For count
                    // 3 that is 1 + 12 + 4 + 1 + 4n + 3 bytes. A count of 0 gives empty bounds and
                    // flags arrays, not null.
                    int count = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                    this.bounds = new int[count * 2];

                    for(int index = 0; index < 2 * count; ++index) {
                        this.bounds[index] = buffer.readShort(154875018);
                    }

                    buffer.readInt(-1334330296);
                    this.indexes = new int[PacketBuffer2.readUnsignedByte(buffer, 1458974663)];

                    int index;
                    for(index = 0; index < this.indexes.length; ++index) {
                        this.indexes[index] = buffer.readInt(-1335514437);
                    }

                    this.flags = new byte[count];

                    for(index = 0; index < count; ++index) {
                        if(guard <= 28) {
                            throw new IllegalStateException();
                        }

                        this.flags[index] = buffer.readByte(-1369761325);
                    }

                    return;
                }

                // Opcode 16 passes this test as false and leaves the method with nothing read.
                if(16 != opcode) {
                    if(opcode == 17) {
                        // Opcode 17: the element name string.
                        this.name = buffer.readString(1450637450);
                        return;
                    }

                    if(18 == opcode) {
                        if(guard <= 28) {
                            return;
                        }

                        // Opcode 18: a smart value read and dropped; opcode 25 below does the
                        // same.
                        PacketBuffer2.readSmart(buffer, 681446024);
                        return;
                    }

                    if(19 == opcode) {
                        // Opcode 19: category as an unsigned short, stored scaled.
                        category = PacketBuffer2.readUnsignedShort(buffer, 431102802) * 13487975;
                        return;
                    }

                    if(21 == opcode) {
                        if(guard <= 28) {
                            throw new IllegalStateException();
                        }

                        // Opcodes 21 and 22 each read one int and drop it.
                        buffer.readInt(-1946138359);
                        return;
                    }

                    if(opcode == 22) {
                        if(guard <= 28) {
                            throw new IllegalStateException();
                        }

                        buffer.readInt(-1907314397);
                        return;
                    }

                    if(23 == opcode) {
                        // Opcode 23: three bytes read and dropped.
                        PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                        PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                        PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                        return;
                    }

                    if(opcode == 24) {
                        if(guard <= 28) {
                            throw new IllegalStateException();
                        }

                        // Opcode 24: two shorts read and dropped.
                        buffer.readShort(1293592976);
                        buffer.readShort(685533013);
                        return;
                    }

                    if(25 == opcode) {
                        if(guard <= 28) {
                            return;
                        }

                        PacketBuffer2.readSmart(buffer, 1988540761);
                        return;
                    }

                    if(opcode == 28) {
                        if(guard <= 28) {
                            return;
                        }

                        // Opcode 28: one byte read and dropped.
                        PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                        return;
                    }

                    if(29 == opcode) {
                        if(guard <= 28) {
                            return;
                        }

                        // Opcode 29: the style is looked up by a byte id among the ModeType values
                        // from TypeFactory.modeTypes.
                        this.style = (ModeType)EnumHelper.forId(TypeFactory.modeTypes(89884206), PacketBuffer2.readUnsignedByte(buffer, 1458974663), -616108198);
                        return;
                    }

                    if(30 == opcode) {
                        if(guard <= 28) {
                            return;
                        }

                        // Opcode 30: the kind is looked up by a byte id among
                        // AuthScheme.allSchemes.
                        this.kind = (AuthKind)EnumHelper.forId(AuthScheme.allSchemes((byte)-111), PacketBuffer2.readUnsignedByte(buffer, 1458974663), 2138320849);
                        return;
                    }
                }

            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nb.ae(" + ')');
        }
    }

    /**
     * Scans the bounds pairs to widen minX, maxX, minY and maxY. When bounds is non-null, guard
     * must be below -314119013 or the scan throws before changing any extreme; when bounds is null
     * it returns with no check at all.
     */
    public void recalcBoundsChecked(int guard) {
        try {
            if(null != this.bounds) {
                if(guard >= -314119013) {
                    throw new IllegalStateException();
                }

                for(int index = 0; index < this.bounds.length; index += 2) {
                    if(guard >= -314119013) {
                        throw new IllegalStateException();
                    }

                    // Each axis uses if and else-if, so a point that lowers the minimum is not
                    // tested against the maximum in the same step. Example: with decoded minX 10,
                    // x = 2 updates minX and skips the maxX test.
                    if(this.bounds[index] < -890287955 * this.minX) {
                        if(guard >= -314119013) {
                            throw new IllegalStateException();
                        }

                        // Comparisons use decoded values and writes store scaled ones, so these
                        // multipliers must stay paired with the field's other accesses.
                        this.minX = this.bounds[index] * -1735828699;
                    } else if(this.bounds[index] > -1358719583 * this.maxX) {
                        if(guard >= -314119013) {
                            throw new IllegalStateException();
                        }

                        this.maxX = 914722401 * this.bounds[index];
                    }

                    if(this.bounds[index + 1] < this.minY * 335765273) {
                        if(guard >= -314119013) {
                            throw new IllegalStateException();
                        }

                        this.minY = 73239849 * this.bounds[1 + index];
                    } else if(this.bounds[index + 1] > -1458263971 * this.maxY) {
                        // The y pass mirrors the x pass on entry index + 1, which bounds always
                        // has because opcode 15 makes its length even.
                        this.maxY = this.bounds[index + 1] * -1030984715;
                    }
                }

                return;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nb.az(" + ')');
        }
    }

    /**
     * Returns the sprite for binId from iconCache, or loads it from iconLoader on a miss and
     * caches it if the load is non-null. A negative binId returns null without touching the cache.
     * guard must be below -391575922 or a hit or a successful load throws; every caller here
     * passes a smaller value.
     */
    Context2 getSprite(int binId, int guard) {
        try {
            if(binId < 0) {
                return null;
            } else {
                Context2 sprite = (Context2)iconCache.get(binId);
                if(null != sprite) {
                    if(guard >= -391575922) {
                        throw new IllegalStateException();
                    } else {
                        return sprite;
                    }
                } else {
                    sprite = Archive.loadSprite(iconLoader, binId, 0, 1106978578);
                    if(null != sprite) {
                        if(guard >= -391575922) {
                            throw new IllegalStateException();
                        }

                        iconCache.put(sprite, binId);
                    }

                    return sprite;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nb.ap(" + ')');
        }
    }

    /**
     * Returns the id passed to the constructor, read back from the scaled elementId.
     */
    public int getId(int unused) {
        try {
            return this.elementId * 215555795;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nb.aa(" + ')');
        }
    }

    /**
     * Decodes a full record: reads unsigned-byte opcodes until the 0 terminator and hands each to
     * readOpcode with guard 70, which is above its threshold of 28.
     */
    public void readElement(PacketBuffer2 buffer) {
        while(true) {
            int opcode = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            if(0 == opcode) {
                return;
            }

            this.readOpcode(buffer, opcode, (byte)70);
        }
    }

    /**
     * Returns the element stored in Camera2.elements when id is in range and the slot is non-null;
     * otherwise it returns a new element with only defaults. That new element is not stored in the
     * array, so each miss yields a distinct object. Example: id -1, or an id past the array end,
     * gives a fresh default element.
     */
    public static MapElement forId(int id) {
        if(id >= 0 && id < Camera2.elements.length && null != Camera2.elements[id]) {
            return Camera2.elements[id];
        } else {
            return new MapElement(id);
        }
    }

    /**
     * Same lookup and fallback as forId.
     */
    public static MapElement forIdCached(int id) {
        if(id >= 0 && id < Camera2.elements.length && null != Camera2.elements[id]) {
            return Camera2.elements[id];
        } else {
            return new MapElement(id);
        }
    }

    /**
     * Same lookup and fallback as forId.
     */
    public static MapElement getOrCreate(int id) {
        if(id >= 0 && id < Camera2.elements.length && null != Camera2.elements[id]) {
            return Camera2.elements[id];
        } else {
            return new MapElement(id);
        }
    }

    public static String nameOf(Named named) {
        // Reads the name field of the given Named; a null argument throws NullPointerException.
        return named.name;
    }

    /**
     * Same record loop as readElement, with guard 34, still above the 28 threshold in readOpcode.
     */
    public void readFrom(PacketBuffer2 buffer) {
        while(true) {
            int opcode = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            if(0 == opcode) {
                return;
            }

            this.readOpcode(buffer, opcode, (byte)34);
        }
    }

    /**
     * Same record loop as readElement, with guard 77.
     */
    public void readFully(PacketBuffer2 buffer) {
        while(true) {
            int opcode = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            if(0 == opcode) {
                return;
            }

            this.readOpcode(buffer, opcode, (byte)77);
        }
    }

    public Context2 getIcon(boolean hovered) {
        // Picks the hover or the normal sprite id, reads it from its scaled field and resolves it
        // through getSprite with a guard below that method's limit; a negative id gives null.
        return this.getSprite(hovered?-744202807 * this.hoverIconId:this.normalIconId * -1570391067, -838172952);
    }

    /**
     * Applies one opcode's payload to target with the same byte layout and field effects as
     * readOpcode but no guard checks.
     */
    public static void decodeInto(MapElement target, PacketBuffer2 buffer, int opcode) {
        int index;
        int count;
        if(target == null) {
            target.readFully(buffer);
        } else {
            if (opcode == 1) {
                target.normalIconId = PacketBuffer2.readSmart(buffer, -121876692) * -1677850131;
            } else if (2 == opcode) {
                target.hoverIconId = PacketBuffer2.readSmart(buffer, 582531446) * 733498489;
            } else if (3 == opcode) {
                target.tooltip = buffer.readString(1958507745);
            } else if (opcode == 4) {
                target.priority = buffer.readMedium(1638861517) * -1303240431;
            } else if (5 == opcode) {
                buffer.readMedium(2081961359);
            } else if (opcode == 6) {
                target.zoom = PacketBuffer2.readUnsignedByte(buffer, 1458974663) * -1415164011;
            } else if (opcode == 7) {
                int flagBits = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                if ((flagBits & 1) == 0) {
                    target.visible = false;
                }

                if (2 == (flagBits & 2)) {
                    target.highlighted = true;
                }
            } else if (opcode == 8) {
                PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            } else if (opcode < 10 || opcode > 14) {
                if (opcode == 15) {
                    count = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                    target.bounds = new int[count * 2];

                    for (index = 0; index < 2 * count; ++index) {
                        target.bounds[index] = buffer.readShort(-1166406514);
                    }

                    // The int after the pairs is read only to move past it.
                    buffer.readInt(-1492155907);
                    target.indexes = new int[PacketBuffer2.readUnsignedByte(buffer, 1458974663)];

                    for (index = 0; index < target.indexes.length; ++index) {
                        target.indexes[index] = buffer.readInt(-700690321);
                    }

                    target.flags = new byte[count];

                    for (index = 0; index < count; ++index) {
                        target.flags[index] = buffer.readByte(-1336208263);
                    }

                } else if (16 != opcode) {
                    if (opcode == 17) {
                        target.name = buffer.readString(38202974);
                    } else if (18 == opcode) {
                        PacketBuffer2.readSmart(buffer, 199620067);
                    } else if (19 == opcode) {
                        target.category = 13487975 * PacketBuffer2.readUnsignedShort(buffer, 431102802);
                    } else if (21 == opcode) {
                        buffer.readInt(-995294936);
                    } else if (opcode == 22) {
                        buffer.readInt(-1897004122);
                    } else if (23 == opcode) {
                        PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                        PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                        PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                    } else if (opcode == 24) {
                        buffer.readShort(-1056912985);
                        buffer.readShort(309904431);
                    } else if (25 == opcode) {
                        PacketBuffer2.readSmart(buffer, 363722542);
                    } else if (opcode == 28) {
                        PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                    } else if (29 == opcode) {
                        target.style = (ModeType) EnumHelper.forId(TypeFactory.modeTypes(-1966132274), PacketBuffer2.readUnsignedByte(buffer, 1458974663), 336637376);
                    } else if (30 == opcode) {
                        target.kind = (AuthKind) EnumHelper.forId(AuthScheme.allSchemes((byte) -100), PacketBuffer2.readUnsignedByte(buffer, 1458974663), -1098773905);
                    }

                }
            } else {
                // Opcodes 10 to 14 only, so the index stays within 0 to 4 of the five label slots.
                target.labels[opcode - 10] = buffer.readString(1251878855);
            }
        }

    }

    /**
     * Same lookup and fallback as forId.
     */
    public static MapElement byId(int id) {
        if(id >= 0 && id < Camera2.elements.length && null != Camera2.elements[id]) {
            return Camera2.elements[id];
        } else {
            return new MapElement(id);
        }
    }

    /**
     * Decodes one opcode with the same layout and effects as readOpcode and no guard; opcodes that
     * match no branch, including 16, read nothing.
     */
    void applyField(PacketBuffer2 buffer, int opcode) {
        int count;
        if (opcode == 1) {
            normalIconId = PacketBuffer2.readSmart(buffer, 1013210419) * -1677850131;
        } else if (2 == opcode) {
            hoverIconId = PacketBuffer2.readSmart(buffer, 943470404) * 733498489;
        } else if (3 == opcode) {
            tooltip = buffer.readString(113822608);
        } else if (opcode == 4) {
            priority = buffer.readMedium(1266801350) * -1303240431;
        } else if (5 == opcode) {
            buffer.readMedium(1315328535);
        } else if (opcode == 6) {
            zoom = PacketBuffer2.readUnsignedByte(buffer, 1458974663) * -1415164011;
        } else if (opcode == 7) {
            int flagBits = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            if ((flagBits & 1) == 0) {
                visible = false;
            }
            if (2 == (flagBits & 2)) {
                highlighted = true;
            }
        } else if (opcode == 8) {
            PacketBuffer2.readUnsignedByte(buffer, 1458974663);
        } else if (opcode >= 10 && opcode <= 14) {
            labels[opcode - 10] = buffer.readString(1653693168);
        } else if (opcode == 15) {
            count = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            bounds = new int[count * 2];
            for (int i = 0; i < 2 * count; ++i) {
                bounds[i] = buffer.readShort(169053635);
            }
            // Read only to advance past the int that sits between the pairs and the index list.
            buffer.readInt(-1231454813);
            indexes = new int[PacketBuffer2.readUnsignedByte(buffer, 1458974663)];
            for (int i = 0; i < indexes.length; ++i) {
                indexes[i] = buffer.readInt(-1305997678);
            }
            flags = new byte[count];
            for (int i = 0; i < count; ++i) {
                flags[i] = buffer.readByte(-2035599060);
            }
        } else if (16 != opcode) {
            if (opcode == 17) {
                name = buffer.readString(110657615);
            } else if (18 == opcode) {
                PacketBuffer2.readSmart(buffer, 1898417624);
            } else if (19 == opcode) {
                category = 13487975 * PacketBuffer2.readUnsignedShort(buffer, 431102802);
            } else if (21 == opcode) {
                buffer.readInt(-996605605);
            } else if (opcode == 22) {
                buffer.readInt(-1542865142);
            } else if (23 == opcode) {
                PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            } else if (opcode == 24) {
                buffer.readShort(-1961226393);
                buffer.readShort(1766186473);
            } else if (25 == opcode) {
                PacketBuffer2.readSmart(buffer, 238106709);
            } else if (opcode == 28) {
                PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            } else if (29 == opcode) {
                style = (ModeType) EnumHelper.forId(TypeFactory.modeTypes(706919697), PacketBuffer2.readUnsignedByte(buffer, 1458974663), -60224360);
            } else if (30 == opcode) {
                kind = (AuthKind) EnumHelper.forId(AuthScheme.allSchemes((byte) 0), PacketBuffer2.readUnsignedByte(buffer, 1458974663), 636708706);
            }
        }
    }

    /**
     * Same opcode decoding as applyField, field for field and byte for byte.
     */
    void applyFieldAlt(PacketBuffer2 buffer, int opcode) {
        if (opcode == 1) {
            normalIconId = PacketBuffer2.readSmart(buffer, 495748074) * -1677850131;
        } else if (2 == opcode) {
            hoverIconId = PacketBuffer2.readSmart(buffer, 845750061) * 733498489;
        } else if (3 == opcode) {
            tooltip = buffer.readString(604085924);
        } else if (opcode == 4) {
            priority = buffer.readMedium(1952345654) * -1303240431;
        } else if (5 == opcode) {
            buffer.readMedium(1588160433);
        } else if (opcode == 6) {
            zoom = PacketBuffer2.readUnsignedByte(buffer, 1458974663) * -1415164011;
        } else if (opcode == 7) {
            int flagBits = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            if ((flagBits & 1) == 0) {
                visible = false;
            }
            if (2 == (flagBits & 2)) {
                highlighted = true;
            }
        } else if (opcode == 8) {
            PacketBuffer2.readUnsignedByte(buffer, 1458974663);
        } else if (opcode >= 10 && opcode <= 14) {
            labels[opcode - 10] = buffer.readString(697313878);
        } else if (opcode == 15) {
            // As in applyField, count sets both the number of pairs and the number of flag bytes.
            int count = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            bounds = new int[count * 2];
            for (int i = 0; i < 2 * count; ++i) {
                bounds[i] = buffer.readShort(-710485698);
            }
            buffer.readInt(-398858377);
            indexes = new int[PacketBuffer2.readUnsignedByte(buffer, 1458974663)];
            for (int i = 0; i < indexes.length; ++i) {
                indexes[i] = buffer.readInt(-1119737437);
            }
            flags = new byte[count];
            for (int i = 0; i < count; ++i) {
                flags[i] = buffer.readByte(-1259991243);
            }
        } else if (16 != opcode) {
            if (opcode == 17) {
                name = buffer.readString(11193018);
            } else if (18 == opcode) {
                PacketBuffer2.readSmart(buffer, 1578536321);
            } else if (19 == opcode) {
                category = 13487975 * PacketBuffer2.readUnsignedShort(buffer, 431102802);
            } else if (21 == opcode) {
                buffer.readInt(-868672867);
            } else if (opcode == 22) {
                buffer.readInt(-533336545);
            } else if (23 == opcode) {
                PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            } else if (opcode == 24) {
                buffer.readShort(-300454438);
                buffer.readShort(-1099004216);
            } else if (25 == opcode) {
                PacketBuffer2.readSmart(buffer, 1979630976);
            } else if (opcode == 28) {
                PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            } else if (29 == opcode) {
                style = (ModeType) EnumHelper.forId(TypeFactory.modeTypes(1566781770), PacketBuffer2.readUnsignedByte(buffer, 1458974663), 355341740);
            } else if (30 == opcode) {
                kind = (AuthKind) EnumHelper.forId(AuthScheme.allSchemes((byte) -61), PacketBuffer2.readUnsignedByte(buffer, 1458974663), 206738410);
            }
        }
    }

    /**
     * Same opcode decoding as applyField.
     */
    void applyFieldLegacy(PacketBuffer2 buffer, int opcode) {
        int flagBits;
        if (opcode == 1) {
            normalIconId = PacketBuffer2.readSmart(buffer, 358237418) * -1677850131;
        } else if (2 == opcode) {
            hoverIconId = PacketBuffer2.readSmart(buffer, 1495654735) * 733498489;
        } else if (3 == opcode) {
            tooltip = buffer.readString(1081629680);
        } else if (opcode == 4) {
            priority = buffer.readMedium(1526106447) * -1303240431;
        } else if (5 == opcode) {
            buffer.readMedium(2088010669);
        } else if (opcode == 6) {
            zoom = PacketBuffer2.readUnsignedByte(buffer, 1458974663) * -1415164011;
        } else if (opcode == 7) {
            flagBits = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            if ((flagBits & 1) == 0) {
                visible = false;
            }
            if (2 == (flagBits & 2)) {
                highlighted = true;
            }
        } else if (opcode == 8) {
            PacketBuffer2.readUnsignedByte(buffer, 1458974663);
        } else if (opcode >= 10 && opcode <= 14) {
            labels[opcode - 10] = buffer.readString(433251199);
        } else if (opcode == 15) {
            // The count byte read here is reused for the flag bytes below, so both arrays stay in
            // step.
            int count = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            bounds = new int[count * 2];
            for (int i = 0; i < 2 * count; ++i) {
                bounds[i] = buffer.readShort(1292409634);
            }
            buffer.readInt(-934767381);
            indexes = new int[PacketBuffer2.readUnsignedByte(buffer, 1458974663)];
            for (int i = 0; i < indexes.length; ++i) {
                indexes[i] = buffer.readInt(-1631501557);
            }
            flags = new byte[count];
            for (int i = 0; i < count; ++i) {
                flags[i] = buffer.readByte(-1592148550);
            }
        } else if (16 != opcode) {
            if (opcode == 17) {
                name = buffer.readString(237861490);
            } else if (18 == opcode) {
                PacketBuffer2.readSmart(buffer, 967957747);
            } else if (19 == opcode) {
                category = PacketBuffer2.readUnsignedShort(buffer, 431102802) * 13487975;
            } else if (21 == opcode) {
                buffer.readInt(-910077439);
            } else if (opcode == 22) {
                buffer.readInt(-882338450);
            } else if (23 == opcode) {
                PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            } else if (opcode == 24) {
                buffer.readShort(-562176996);
                buffer.readShort(1905798409);
            } else if (25 == opcode) {
                PacketBuffer2.readSmart(buffer, 1938408106);
            } else if (opcode == 28) {
                PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            } else if (29 == opcode) {
                style = (ModeType) EnumHelper.forId(TypeFactory.modeTypes(-2087887264), PacketBuffer2.readUnsignedByte(buffer, 1458974663), -528090472);
            } else if (30 == opcode) {
                kind = (AuthKind) EnumHelper.forId(AuthScheme.allSchemes((byte) -12), PacketBuffer2.readUnsignedByte(buffer, 1458974663), 728704329);
            }
        }
    }

    // bounds holds x/y coordinate pairs
    public void recalcBounds() {
        // The same widening scan as recalcBoundsChecked without the guard. It never resets the
        // extremes, so calling it again after bounds changes can only widen them.
        if (null != bounds) {
            for (int i = 0; i < bounds.length; i += 2) {
                if (bounds[i] < -890287955 * minX) {
                    minX = bounds[i] * -1735828699;
                } else if (bounds[i] > -1358719583 * maxX) {
                    maxX = 914722401 * bounds[i];
                }
                if (bounds[i + 1] < minY * 335765273) {
                    minY = 73239849 * bounds[1 + i];
                } else if (bounds[i + 1] > -1458263971 * maxY) {
                    maxY = bounds[i + 1] * -1030984715;
                }
            }
        }
    }

    @Override
    public Context2 getMapIcon(boolean hovered) {
        // Passes guard 411192406, above the -446799154 threshold in resolveIcon, so both hovered
        // and normal icons resolve.
        return resolveIcon(this, hovered, 411192406);
    }

    {
        // Defaults for every element before decoding: visible, not highlighted, five empty label
        // slots, DEFAULT style and kind, and scaled starting values for the icon ids, category and
        // extremes, with maxX and maxY stored as Integer.MIN_VALUE.
        this.zoom = 0;
        this.visible = true;
        this.highlighted = false;
        this.labels = new String[5];
        this.hoverIconId = -733498489;
        this.normalIconId = 1677850131;
        this.minX = -411654949;
        this.minY = 2074243799;
        this.maxX = Integer.MIN_VALUE;
        this.maxY = Integer.MIN_VALUE;
        this.style = ModeType.DEFAULT;
        this.kind = AuthKind.DEFAULT;
        this.category = -13487975;
    }

    /**
     * Only the id is set here; all other fields come from the instance initializer, so a new
     * element keeps its defaults until a read loop runs on it.
     */
    public MapElement(int id) {
        this.elementId = -189994661 * id;
    }

    /**
     * Same cache-then-archive lookup as getSprite without the guard check; a failed load is not
     * cached.
     */
    Context2 loadSprite(int binId) {
        if (binId < 0) {
            return null;
        }
        Context2 sprite = (Context2) MapElement.iconCache.get(binId);
        if (null != sprite) {
            return sprite;
        }
        sprite = Archive.loadSprite(MapElement.iconLoader, binId, 0, 2083561619);
        if (null != sprite) {
            MapElement.iconCache.put(sprite, binId);
        }
        return sprite;
    }

    /**
     * The same widening scan as recalcBounds.
     */
    public void refreshBounds() {
        if (null != bounds) {
            for (int i = 0; i < bounds.length; i += 2) {
                if (bounds[i] < -890287955 * minX) {
                    minX = bounds[i] * -1735828699;
                } else if (bounds[i] > -1358719583 * maxX) {
                    maxX = 914722401 * bounds[i];
                }
                if (bounds[i + 1] < minY * 335765273) {
                    minY = 73239849 * bounds[1 + i];
                } else if (bounds[i + 1] > -1458263971 * maxY) {
                    maxY = bounds[i + 1] * -1030984715;
                }
            }
        }
    }

    /**
     * The check on guard runs only after the whole record is decoded. A wrong guard therefore throws after
     * the buffer has been consumed and fields have been set.
     */
    public void readWithCheck(PacketBuffer2 buffer, int guard) {
        try {
            while (true) {
                final int opcode = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
                if (0 == opcode) {
                    break;
                }
                // readOpcode receives 50, which clears its threshold of 28 whatever guard this
                // method was given.
                readOpcode(buffer, opcode, (byte) 50);
            }
            if (guard != -1190611077) {
                throw new IllegalStateException();
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nb.ah(" + ')');
        }
    }

    /**
     * Same lookup as loadSprite: a negative id gives null, a hit returns the cached sprite, and
     * only a non-null load is cached.
     */
    Context2 loadSpriteCached(int binId) {
        if (binId < 0) {
            return null;
        }
        Context2 cached = (Context2) MapElement.iconCache.get(binId);
        if (null != cached) {
            return cached;
        }
        Context2 loaded = Archive.loadSprite(MapElement.iconLoader, binId, 0, 1607844142);
        if (null != loaded) {
            MapElement.iconCache.put(loaded, binId);
        }
        return loaded;
    }

    /** The category, under the name the icon pass uses for it. */
    public int toIndex(int guard) {
        // Returns the same value as getCategory.
        return category * 744414295;
    }

    @Override
    public int getCategory() {
        // Returns category as set by opcode 19, or as its initializer default when the record had
        // no opcode 19.
        return category * 744414295;
    }

    /**
     * When shouldHover is true, guard must be above -446799154 or this throws; getMapIcon passes
     * 411192406.
     */
    public static Context2 resolveIcon(MapElement element, boolean shouldHover, int guard) {
        if (element == null) {
            return element.resolveIconLocal(shouldHover, guard);
        }
        try {
            int iconId;
            if (shouldHover) {
                if (guard <= -446799154) {
                    throw new IllegalStateException();
                }
                // The guard is checked only on the hover path; a request for the normal icon never
                // throws here.
                iconId = -744202807 * element.hoverIconId;
            } else {
                iconId = element.normalIconId * -1570391067;
            }
            // Passes -1347928826, below the -391575922 limit in getSprite, so cache hits and loads
            // return normally.
            return element.getSprite(iconId, -1347928826);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nb.aj(" + ')');
        }
    }

    public void resetBounds() {
        // Clears nothing: it runs the same widening scan as recalcBounds over the current
        // extremes.
        if (null != bounds) {
            for (int i = 0; i < bounds.length; i += 2) {
                if (bounds[i] < -890287955 * minX) {
                    minX = bounds[i] * -1735828699;
                } else if (bounds[i] > -1358719583 * maxX) {
                    maxX = 914722401 * bounds[i];
                }
                if (bounds[i + 1] < minY * 335765273) {
                    minY = bounds[1 + i] * 73239849;
                } else if (bounds[i + 1] > -1458263971 * maxY) {
                    maxY = bounds[i + 1] * -1030984715;
                }
            }
        }
    }

    /**
     * The same rule on guard as resolveIcon.
     */
    public Context2 resolveIconLocal(boolean shouldHover, int guard) {
        try {
            int iconId;
            // Same choice of sprite id and the same getSprite guard as resolveIcon, applied to
            // this element.
            if (shouldHover) {
                if (guard <= -446799154) {
                    throw new IllegalStateException();
                }
                iconId = -744202807 * hoverIconId;
            } else {
                iconId = normalIconId * -1570391067;
            }
            return this.getSprite(iconId, -1347928826);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nb.aj(" + ')');
        }
    }

    /**
     * Same record loop as readFrom, with guard 34.
     */
    public void readStream(PacketBuffer2 buffer) {
        while (true) {
            final int opcode = PacketBuffer2.readUnsignedByte(buffer, 1458974663);
            if (0 == opcode) {
                break;
            }
            this.readOpcode(buffer, opcode, (byte) 34);
        }
    }
}
