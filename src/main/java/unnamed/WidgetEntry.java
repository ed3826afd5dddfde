/*
 * A linked node that serves as a RuneLite WidgetNode; it keeps id and modalMode in scaled form,
 * and each getter returns its field multiplied by a constant.
 */
package unnamed;

import net.runelite.api.WidgetNode;

public class WidgetEntry extends LinkedNode2 implements WidgetNode {
    public int id;
    public boolean hidden = false;
    public int modalMode;

    static final int FLAG_A = 10;
    public static final int FLAG_B = 11;
    public static final int FLAG_C = 74;
    static final int FLAG_D = 6;
    static final int FLAG_E = 4;

    public static final int FLAG_F = 65;
    static String defaultName;
    static Config3 owner;

    @Override
    public int getId() {
        return this.id * 1446542667;
    }

    WidgetEntry() {
    }

    @Override
    public int getModalMode() {
        return this.modalMode * 1698172959;
    }
}
