/*
 * Keeps four scaled bounds, a start and an end on X and Y, which its getters multiply back, along
 * with a copy constructor that duplicates the stored forms. The static helpers do not use those
 * bounds: one asks a JsonSource to load a named script, one finds which ValueArray slot covers an
 * offset, one adds a value read from a Counters source, and one runs script opcodes 1800 to 1802
 * against an interface element, writing results to LoadingState's shared stacks. The slot finder
 * and the opcode runner throw IllegalStateException when their tag is outside the expected range.
 */
package unnamed;

public class Region {

    public static final int MAX_SIZE = 256;

    public static final int DEFAULT_FLAGS = 8;

    public static final int NONE = -1;

    /**
     * The bounds are stored scaled; read them only through the getters.
     */
    int startX;

    int startY;

    int endX;

    int endY;

    public int getStartY() {
        return this.startY * -1536960063;
    }

    static final int SEED_A = 107;

    static final int SEED_B = 65;

    /**
     * Multiplying by 1 copies the stored scaled values unchanged, so the copy's getters return the
     * same results as the original's.
     */
    Region(Region other) {
        this.startX = other.startX * 1;
        this.startY = other.startY * 1;
        this.endX = 1 * other.endX;
        this.endY = 1 * other.endY;
    }

    Region() {}

    public int getEndY() {
        return this.endY * 99968739;
    }

    public int getEndX() {
        return this.endX * 1169239827;
    }

    public int getStartX() {
        return this.startX * 1942176255;
    }

    public static CacheNode openNamedScript(JsonSource loadable, String src, int tag) {
        if (loadable == null) {
            loadable.run();
        }

        // Forwards src and tag to load with fixed arguments 1 and 0, and returns whatever
        // CacheNode it produces.
        return loadable.load(1, tag, 0, src, -379076779);
    }

    // Returns the index of the slot that contains the given offset, or -1.
    public static int indexOfSlot(ValueArray arr, int slot, int tag) {
        try {
            // Runs before any check on slot, so it happens even when -1 is returned.
            ClanMemberSlot.applyRecord(arr, ArrayKind.SLOT_SIZES, (byte) -30);
            if (slot >= 0) {
                if (tag <= -1964230933) {
                    throw new IllegalStateException();
                } else {
                    int[] slots = arr.getInts((byte) 6);
                    int count = arr.getSize(435037759);
                    // Walks the sizes and subtracts each one from slot; with sizes [3, 5, 2] and
                    // slot 6, it gives 6 - 3 = 3, then 3 < 5, so it returns 1.
                    for (int i = 0; i < count; i++) {
                        if (tag <= -1964230933) {
                            throw new IllegalStateException();
                        }
                        if (slot < slots[i]) {
                            if (tag <= -1964230933) {
                                throw new IllegalStateException();
                            }
                            return i;
                        }
                        slot -= slots[i];
                    }
                }
            }
            // Reached for a negative slot, or when slot is at least the sum of all the sizes.
            return -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fu.au(" + ')');
        }
    }

    public static void addCounter(Counters counters, int index) {
        int value = counters.source.readValue(-1486700441);
        // There is no try here, so an index outside values throws ArrayIndexOutOfBoundsException
        // unwrapped.
        counters.values[index] += value;
    }

    // Handles opcodes 1800-1802; returns 2 for any other opcode.
    static int runScriptOp(int opcode, ScriptDefinition script, boolean primary, byte tag) {
        try {
            Element element;
            // The primary flag selects StringHash's current element, and the tag must be below 52
            // on that path; otherwise the cached element from ElementHolder is used.
            if(primary) {
                if(tag >= 52) {
                    throw new IllegalStateException();
                } else {
                    element = StringHash.currentElement;
                }
            } else {
                element = ElementHolder.cachedElement;
            }

            if(opcode == 1800) {
                if(tag >= 52) {
                    throw new IllegalStateException();
                } else {
                    // The int stack pointer is advanced in its scaled form before the write, and
                    // the encoded flags go to the slot just below the new position.
                    LoadingState.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = BitBuffer.encode(ScriptContext.current.computeFlags(element, -1408103294), 1771694972);
                    return 1;
                }
            } else if(1801 == opcode) {
                if(tag >= 52) {
                    throw new IllegalStateException();
                } else {
                    // Pops by reducing the pointer first and then reading; the value is one-based,
                    // so a popped 2 selects optionLabels[1].
                    int index = LoadingState.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845];
                    --index;
                    if(null != element.optionLabels) {
                        if(tag >= 52) {
                            throw new IllegalStateException();
                        }

                        if(index < element.optionLabels.length) {
                            if(element.optionLabels[index] != null) {
                                LoadingState.objectStack[(LoadingState.stringPointer -= 972663295) * -958551551 - 1] = element.optionLabels[index];
                                return 1;
                            }

                            if(tag >= 52) {
                                throw new IllegalStateException();
                            }
                        }
                    }

                    // Writes an empty string when optionLabels is null, the index is past its end,
                    // or the entry is null.
                    LoadingState.objectStack[(LoadingState.stringPointer -= 972663295) * -958551551 - 1] = "";
                    return 1;
                }
            } else if(opcode == 1802) {
                // Writes targetLabel, or an empty string when it is null.
                if(element.targetLabel == null) {
                    if(tag >= 52) {
                        throw new IllegalStateException();
                    }

                    LoadingState.objectStack[(LoadingState.stringPointer -= 972663295) * -958551551 - 1] = "";
                } else {
                    LoadingState.objectStack[(LoadingState.stringPointer -= 972663295) * -958551551 - 1] = element.targetLabel;
                }

                return 1;
            } else {
                // A return of 2 tells the caller that this handler does not cover the opcode; 1
                // means it was handled.
                return 2;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fu.an(" + ')');
        }
    }
}
