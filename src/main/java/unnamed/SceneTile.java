/*
 * Presents one slot of a shared Context as a Tile. Each lookup reads one of the Context's parallel
 * arrays at this tile's index, and each setter writes back into them. The index packs plane, scene
 * x and scene y, which are decoded with the Context's shifts and masks; sceneOffset is then
 * subtracted to give local scene coordinates. Apart from the bridge link, a tile keeps no state of
 * its own, so two SceneTile objects with the same context and index see the same data.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.GroundObject;
import net.runelite.api.Point;
import net.runelite.api.SceneTileModel;
import net.runelite.api.SceneTilePaint;
import net.runelite.api.Tile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class SceneTile implements Tile
{
	/**
	 * Assigned directly by other code; getBridge returns it as it is, null when unset.
	 */
	public SceneTile bridge;

	public final Context context;
	/**
	 * Packed key: two plane bits at planeShift, x at xShift under xMask, y in the low bits under
	 * yMask.
	 */
	public final int index;

	@Override
	public int getRenderLevel()
	{
		return context.renderLevelAt(index);
	}

	@Override
	public WallSlot getDecorativeObject()
	{
		return context.decorativeObjects[index];
	}


	@Override
	public void setSceneTilePaint(SceneTilePaint paint)
	{
		// The cast throws ClassCastException if paint is not a Flagger.
		context.tilePaints[index] = (Flagger)paint;
	}

	@Override
	public void setSceneTileModel(SceneTileModel model)
	{
		context.tileModels[index] = (TileModelImpl)model;
	}

	@Override
	public List getGroundItems()
	{
		// Returns null, not an empty list, when the tile has no item layer.
		Scheduler itemLayer = this.getItemLayer();

		if (itemLayer == null)
		{
			return null;
		}
		else
		{
			ArrayList items = new ArrayList();

			// Starts at the layer's top node and stops at the first node that is not a
			// TileItemImpl, null included, so items past such a node are not collected.
			for (LinkedNode2 tileItem = itemLayer.getTop(); tileItem instanceof TileItemImpl; tileItem = tileItem.getNext())
			{
				TileItemImpl tileItem2 = (TileItemImpl)tileItem;
				items.add(tileItem2);
			}

			return items;
		}
	}

	@Override
	public Point getSceneLocation()
	{
		// Example: with xShift 7, xMask 127, yMask 127 and sceneOffset 8, index 1283 gives x 10
		// and y 3, so the point is (2, -5).
		int x = index >> context.xShift & context.xMask;
		int y = index & context.yMask;

		int localX = x - context.sceneOffset;
		int localY = y - context.sceneOffset;

		return new Point(localX, localY);
	}

	@Override
	public TileSlot getWallObject()
	{
		return context.wallObjects[index];
	}

	@Override
	public Flagger getSceneTilePaint()
	{
		return context.tilePaints[index];
	}

	@Override
	public Scheduler getItemLayer()
	{
		return context.itemLayers[index];
	}

	public int getContextValue()
	{
		return context.tileValueAt(index);
	}

	@Override
	public TileModelImpl getSceneTileModel()
	{
		return context.tileModels[index];
	}

	public int getAuxValue()
	{
		return context.auxValues[index];
	}

	public int getLocalY()
	{
		return (index & context.yMask) - context.sceneOffset;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		// Masking to two bits limits the plane to 0 through 3; WorldPoint.fromScene converts using
		// the context's owner.
		int plane = (index >> context.planeShift) & 0x3;

		int sceneX = (index >> context.xShift) & context.xMask;
		int sceneY = index & context.yMask;

		int x = sceneX - context.sceneOffset;
		int y = sceneY - context.sceneOffset;

		return WorldPoint.fromScene(context.owner, x, y, plane);
	}

	@Override
	public SceneTile getBridge()
	{
		return bridge;
	}

	@Override
	public void setGroundObject(GroundObject groundObject)
	{
		// The cast throws ClassCastException for a GroundObject that is not a SceneObject.
		context.groundObjects[index] = (SceneObject)groundObject;

		// Flag 0x800 marks a tile that holds a ground object
		if (groundObject == null)
		{
			context.tileFlags[index] &= ~2048;
		}
		else
		{
			context.tileFlags[index] |= 2048;
		}
	}

	@Override
	public DecorSlot[] getGameObjects()
	{
		// Each tile owns five consecutive gameObjects slots starting at index*5. A new array is
		// returned, so storing into it leaves the context unchanged.
		return new DecorSlot[]{
				context.gameObjects[index * 5],
				context.gameObjects[index * 5 + 1],
				context.gameObjects[index * 5 + 2],
				context.gameObjects[index * 5 + 3],
				context.gameObjects[index * 5 + 4]};
	}

	@Override
	public int getPlane()
	{
		return (index >> context.planeShift) & 3;
	}

	@Override
	public SceneObject getGroundObject()
	{
		return context.groundObjects[index];
	}

	@Override
	public LocalPoint getLocalLocation()
	{
		int x = index >> context.xShift & context.xMask;
		int y = index & context.yMask;

		// Passes the context to LocalPoint.fromScene along with the offset scene coordinates.
		return LocalPoint.fromScene(
				x - context.sceneOffset, y - context.sceneOffset, this.context);
	}

	public int getLocalX()
	{
		return (index >> context.xShift & context.xMask) - context.sceneOffset;
	}

	public SceneTile(Context context, int index)
	{
		this.context = context;
		this.index = index;
	}
}
