/*
 * Holds static archive and context references shared across the program. It also has two helpers:
 * one clears a SceneController's current target, the other appends a draw command to a queue's
 * command list.
 */
package unnamed;

public class RuntimeState implements StateUtils
{
    public static final int LIMIT = 3;
    static Archive2 archive;
    static Context2[] contexts;
    static Archive2 fallbackArchive;
    /** The archive ImageUtils.setContext hands in beside AppContext.cacheEntry. */
    static Archive2 mrEntry;

    public static void clearTarget(SceneController controller)
    {
        if (controller == null)
        {
            controller.getNodeHead();
        }
        controller.currentTarget = null;
    }

    public static void enqueueCommand(CommandQueue commandQueue, DrawCommand command)
    {
        commandQueue.commands.add(command);
    }
}
