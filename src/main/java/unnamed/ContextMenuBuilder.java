/*
 * Adds the entries of one option list to a menu in reverse index order, then appends numbered test
 * entries when client.debugMenu is set. Each entry goes through Filter.addEntry with a key that
 * KeyHandler.packCoords builds from a value and keyBase. Every entry shares the target text,
 * action, position and flags given by the caller, and a menuId of -1 adds nothing.
 */
package unnamed;

public class ContextMenuBuilder {

    public static final int NONE = -1;
    public static final int CANCEL = -2;
    public static final int BACK = -3;

    public static final int TYPE_BUTTON = 2;
    public static final int TYPE_TOGGLE = 3;
    public static final int TYPE_SLIDER = 7;
    public static final int TYPE_LIST = 14;
    public static final int TYPE_HEADER = 19;

    static final int MAX_ENTRIES = 79;

    public static final int MAX_ROWS = 48;

    /**
     * Throws on construction, so the class is used only through its static method.
     */
    ContextMenuBuilder() throws Throwable {
        throw new Error();
    }

    /**
     * Needs a negative guard: once menuId is not -1, a value of 0 or more throws on entry. Options
     * with null text are skipped but still use up their index.
     */
    static void addEntries(int menuId, OptionList options, int listId, String targetText, int action, int keyBase, int x, int y, int flags, byte guard) {
        try {
            if (menuId != -1) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }

                // Starts at the last entry (count minus one) and walks down to 0; an empty list
                // gives -1 and goes straight to the debug block.
                int index = options.count(listId, -2094217045) - 1;

                while (true) {
                    if (index < 0) {
                        // In debug mode, placeholder entries are appended after the real ones
                        if (client.debugMenu) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }

                            // Uses slots 1, 6, 11, 16 and 21, giving five entries labeled "2:
                            // TEST" through "22: TEST", each keyed from its slot and keyBase.
                            for (int slot = 1; slot < 26; slot += 5) {
                                if (guard >= 0) {
                                    break;
                                }

                                int packed = KeyHandler.packCoords(slot, keyBase, (byte) 1);
                                String entryText = null;
                                if (entryText == null) {
                                    if (guard >= 0) {
                                        throw new IllegalStateException();
                                    }

                                    entryText = (1 + slot) + ": TEST";
                                } else {
                                    entryText = (slot + 1) + ": " + entryText;
                                }

                                Filter.addEntry(menuId, entryText, targetText, action, packed, x, y, -1, flags, -2134838978);
                            }
                        }
                        break;
                    }

                    if (guard >= 0) {
                        break;
                    }

                    // The option's stored value, not its index, is packed with keyBase into the
                    // entry key.
                    int packed = KeyHandler.packCoords(options.getValue(listId, index, (byte) 1), keyBase, (byte) 1);
                    String text = options.getText(listId, index, ByteCodec2.KEY_TEXT, (byte) -62);
                    if (null != text) {
                        if (guard >= 0) {
                            break;
                        }

                        Filter.addEntry(menuId, text, targetText, action, packed, x, y, -1, flags, -2134838978);
                    }

                    --index;
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "om.fo(" + ')');
        }
    }
}
