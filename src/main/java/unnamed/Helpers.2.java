package unnamed;

import java.util.Iterator;

public class Helpers
{
    /**
     * True only for 61 to 67 inclusive. A value of 61 or more throws when check equals 1189766099.
     */
    static final boolean isInRange(int value, int check)
    {
        try
        {
            if (value >= 61)
            {
                if (check == 1189766099)
                {
                    throw new IllegalStateException();
                }

                if (value <= 67)
                {
                    return true;
                }
            }

            return false;
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ro.ap(" + ')');
        }
    }

    // Falls back to the manager's current world view when no scene holds the id
    public static Scene findSceneAt(int i, WorldViewManager worldViewManager)
    {
        // The first scene in iteration order whose members contain i wins. Each element is cast to
        // Scene, which throws for any other type.
        Iterator iterator = worldViewManager.iterator();

        Scene scene;
        do
        {
            if (!iterator.hasNext())
            {
                return WorldViewManager.getCurrentWorldViewStatic(worldViewManager, -2117646248);
            }

            scene = (Scene) iterator.next();
        }
        while (scene.members.find(i) == null);

        return scene;
    }

    /**
     * Returns true only when stripping removed characters. The text is then replaced, the current
     * scroll is restored, and the edit is committed before listeners are told of the change.
     */
    public static boolean applyTextEdit(DbRowData input, int charCode)
    {
        if(input == null) input.insertText(charCode);
        // lastKey is recorded even when the edit changes nothing.
        input.lastKey = charCode * 1209713033;
        String text = TextLayout.textOf(input.textModel, 632658319);
        int originalLength = text.length();
        String stripped = DbRowData.stripControlChars(input, text, (byte) 14);
        if(stripped.length() == originalLength)
        {
            return false;
        }
        else
        {
            input.textModel.setText(stripped, 70428996);
            input.setScroll(1043330481 * input.viewLeft, 1458974663 * input.scrollY, -1992108575);
            input.commitEdit(-199956733);
            input.fireChanged(-751076251);
            return true;
        }
    }

    /**
     * Always throws, so the class holds only static helpers and cannot be created.
     */
    Helpers() throws Throwable
    {
        throw new Error();
    }

    /**
     * Same search as findSceneAt.
     */
    public static Scene findSceneAtB(int i, WorldViewManager worldViewManager)
    {
        Iterator iterator = worldViewManager.iterator();

        Scene scene;
        do
        {
            if (!iterator.hasNext())
            {
                return WorldViewManager.getCurrentWorldViewStatic(worldViewManager, -2120710127);
            }

            scene = (Scene) iterator.next();
        }
        while (scene.members.find(i) == null);

        return scene;
    }

    public static Scene findSceneAtC(int i, WorldViewManager worldViewManager)
    {
        Iterator iterator = worldViewManager.iterator();

        Scene scene;
        do
        {
            if (!iterator.hasNext())
            {
                return WorldViewManager.getCurrentWorldViewStatic(worldViewManager, -2143032455);
            }

            scene = (Scene) iterator.next();
        }
        while (scene.members.find(i) == null);

        return scene;
    }
}
