// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

import java.util.List;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

/**
 * One tile of a scene and what stands on it.
 */
public interface Tile {
   int getPlane();

   int getRenderLevel();

   /** Position in the scene, in tiles. */
   Point getSceneLocation();

   LocalPoint getLocalLocation();

   WorldPoint getWorldLocation();

   /** The tile of the bridge above, or null. */
   Tile getBridge();

   /** The flat ground of the tile, or null. */
   Object getSceneTilePaint();

   void setSceneTilePaint(SceneTilePaint paint);

   /** The shaped ground of the tile, or null. */
   Object getSceneTileModel();

   void setSceneTileModel(SceneTileModel model);

   /** The wall on the tile, or null. */
   Object getWallObject();

   /** The wall decoration on the tile, or null. */
   Object getDecorativeObject();

   /** The tile's game object slots. */
   Object[] getGameObjects();

   GroundObject getGroundObject();

   void setGroundObject(GroundObject groundObject);

   ItemLayer getItemLayer();

   /** The items lying on the tile, or null when there are none. */
   List<TileItem> getGroundItems();
}
