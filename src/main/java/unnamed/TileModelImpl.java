package unnamed;

import net.runelite.api.SceneTileModel;

/**
 * A tile's shaped ground as the host sees it.
 */
public class TileModelImpl extends VertexArray implements SceneTileModel {
}
