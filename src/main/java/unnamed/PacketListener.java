package unnamed;

/**
 * Callbacks for incoming game updates. There are no default methods, so every implementer must
 * provide all of them, including ones it ignores.
 */
public interface PacketListener {
    void flagBuffer();

    void onChatMessage(int first, int second, int third, int fourth, String text, String extra, int fifth);

    void onItemChange(int first, int second, int third, int fourth, int fifth);

    void onScriptStart(int value);

    void onScriptEnd(int value);

    void onSpeech(int first, int second, int third);

    void onSound(int value);

    void onSpotAnim(int first, int second, int third, int fourth, String text, int fifth);

    void onSkillChange(DrawCommand command, byte flags);

    void onItemAdd(DrawCommand command, byte flags);

    void onItemMove(Element element, short flags);

    void onItemRemove(Element element, int value);

    void onTrade();

    void onTradeAccept(Element element);

    void onTradeOffer(DrawCommand command);

    void onWidgetShow(int first, int second, byte flags);

    void onProjectile(int first, int second, int third, int fourth);

    void onGraphic(int first, int second, int third, int fourth);

    void onMenuOpen(Element source, Element target, short flags);

    void onDialog(Element element);

    void onTileChange(Element element);

    void onVarpChange(int first, int second);

    void onFrameEnd();

    void onRegionChange(int first, int second, int third, int fourth, String text);

    void onLogin(int first, int second, int third, int fourth, String text, String extra);

    void onAnimation(int first, int second, int third, int fourth, String text, String extra);

    void onWidgetLoad();

    void onLogout();

    void onRecolor(Element element);

    void onHitsplat();

    void onTileMove(Element element, int value);

    void onTileSwap(int first, int second);

    void onObjectRemove(DrawCommand command);

    void onProjectileMove(DrawCommand command);

    void onNpcDespawn(DrawCommand command);

    void onTick(int first, int second, int third, int fourth);

    void onActorSpawn(Element source, Element target);

    void onNpcSpawn(Element source, Element target);

    void onPlayerDespawn(Element source, Element target);

    void onTileAdd(Element element);

    void onTileRemove(Element element);

    void onPlayerSpawn(DrawCommand command);

    void onPlayerUpdate(DrawCommand command);

    void onNpcUpdate(DrawCommand command);

    void onObjectUpdate(DrawCommand command);

    void onObjectChange(int first, int second);

    void onRecolorAlt(int first, int second);

    void onSlotAlt(Element element);

    void onTradeAlt(Element element);

    void onMusic(Element element);

    void onMessage(int first, int second, int third, int fourth, String text);

    /**
     * The interface pass hands the pointer to the game view (a component of content type 1337)
     * while the pointer is inside it: the pointer position and the view's top-left corner.
     */
    void dispatchPending(int mouseX, int mouseY, int left, int top, int guard);

    /**
     * The interface pass reports the component of a special content type (not 1337, 1338 or
     * 1400) that the pointer is over.
     */
    void onOverlay(Element element, int guard);

    /*
     * The interface pass's further reports, under its own names for them.
     */

    /** A key bound to op 1-10 of a component fired that op, as the menu would: op, component id, slot, item. */
    void onWidgetLoad(int op, int componentId, int slot, int itemId, String target, int guard);

    /** A key bound to a component's target op fired: the selection so far ends. */
    void onMenuOpen(int guard);

    /** A press on a component started a drag. */
    void onSpeech(int guard);

    /** A drag of the first component ended on the second. */
    void onTrade(Element dragged, Element target, short guard);

    /** A press ended without a drag, at the point it started. */
    void onAnimation(int x, int y, byte guard);

    /** A press that did not become a drag still holds while input waits: its point. */
    void onWidgetShow(int x, int y, int guard);

    /** A component took a click or a pointer move and changed. */
    void onItemChange(Element component, short guard);

    /** The text field the pass worked on (null when it worked on none). */
    void onItemMove(Element component, int guard);

    /** A component of a closing group had a script for its removal: that script's event. */
    void onItemRemove(DrawCommand event, byte guard);

    /**
     * An index at or past the list's size returns null instead of throwing. A negative index goes
     * straight to the entries array and throws ArrayIndexOutOfBoundsException.
     */
    static ModelSet getPacketAt(EntryList list, int index) {
        if (list == null) {
            list.linkEntries();
        }

        // getSize is called with this fixed argument each time. Its result bounds the range of
        // valid indexes.
        return index >= list.getSize(-1144283165) ? null : list.entries[index];
    }
}
