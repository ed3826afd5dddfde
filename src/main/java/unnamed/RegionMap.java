package unnamed;

/**
 * Builds a world view's scene from the map groups of the regions that a rebuild names. The client
 * holds no decoder for a region's map, so its two files are read in this project's own
 * plain layout (the stand-in update server serves them from its folder):
 *
 * - the maps archive (client.MAPS_ARCHIVE) holds two groups a region of id x << 8 | y
 *   (MapRegion.packRegion), each of one file (0): its terrain in group id * 2 (terrainGroup) and
 *   its locs in group id * 2 + 1 (locsGroup);
 * - terrain: for each plane 0-3, each x 0-63, each y 0-63 of the region, four bytes: the floor as
 *   an unsigned short (the floor definition's id + 1, config group 4 through
 *   RecolourDefinition; 0 for none), the height (unsigned byte, 8 units a step up) and the
 *   settings (unsigned byte; bit 0 blocks walking on the tile);
 * - locs: an unsigned short count, then for each loc its definition id (unsigned short, config
 *   group 6 through DefinitionLoader), plane, x and y within the region (a byte each) and a byte
 *   shape << 2 | rotation.
 *
 * The rebuild's grid (MapRegion.getTile) names for each zone of 8 by 8 tiles of the view the zone
 * of a region it is copied from, turned by its rotation; tiles and locs are copied zone by zone
 * into the scene's tile arrays (ChatComparator.initArrays), then into the view: tile
 * paints through SceneTile, locs into the scene graph's slots by the layer client.rotationTable
 * gives their shape, and the collision maps (DefinitionLoader2.setBlockedTile for a blocked tile,
 * FriendsChatImpl.fillArea for a solid object, CollisionMap.addWall for a solid wall).
 */
public class RegionMap {

   /** Region size in tiles, zone size in tiles. */
   static final int REGION_SIZE = 64;
   static final int ZONE_SIZE = 8;
   /** Settings bit of a tile that cannot be walked on. */
   static final int BLOCKED = 1;
   /** The kind of a loc in its scene tag (WorldMapArea.packPosition). */
   static final int LOC_TAG = 2;

   RegionMap() {
   }

   /** The maps archive's group of the terrain of region id, and of its locs. */
   static int terrainGroup(int regionId) {
      return regionId << 1;
   }

   static int locsGroup(int regionId) {
      return regionId << 1 | 1;
   }

   /**
    * Builds view's scene from the rebuild's grid and region list (region) and the terrain and loc
    * files of each region, in the order of the list (null where a region has none).
    */
   static void build(Scene view, MapRegion region, byte[][] terrain, byte[][] locs) {
      ChatComparator.initArrays((byte) 0);
      view.context.clear();
      for (int plane = 0; plane < Scene.PLANES; ++plane) {
         view.collisionMaps[plane].reset();
      }
      int zones = Math.min(view.sizeX * 465364039, view.sizeY * -74768297) / ZONE_SIZE;
      for (int plane = 0; plane < Scene.PLANES; ++plane) {
         for (int zoneX = 0; zoneX < Math.min(zones, 13); ++zoneX) {
            for (int zoneY = 0; zoneY < Math.min(zones, 13); ++zoneY) {
               int tile = region.getTile(plane, zoneX, zoneY, (byte) 0);
               if (tile == -1) {
                  continue;
               }
               int from = indexOf(region, MapRegion.packRegion(UpdateTypeFour.unpackX(tile, 0) >> 3, Opcode.extractBits(tile, 0) >> 3));
               if (from >= 0) {
                  copyZone(view, plane, zoneX, zoneY, tile, terrain[from], locs[from]);
               }
            }
         }
      }
      for (int plane = 0; plane < Scene.PLANES; ++plane) {
         for (int x = 0; x < 104 && x < view.sizeX * 465364039; ++x) {
            for (int y = 0; y < 104 && y < view.sizeY * -74768297; ++y) {
               placeTile(view, plane, x, y);
            }
         }
      }
   }

   /** The place of regionId in the rebuild's list, or -1. */
   static int indexOf(MapRegion region, int regionId) {
      for (int i = 0; i < region.getRegionIdCount(0); ++i) {
         if (region.getRegionId(i, 0) == regionId) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Copies the zone that tile (plane << 24 | zone x << 14 | zone y << 3 | rotation << 1) names
    * into zone zoneX, zoneY of plane: its tiles into the tile arrays, its locs into the view.
    */
   static void copyZone(Scene view, int plane, int zoneX, int zoneY, int tile, byte[] terrain, byte[] locs) {
      int fromPlane = tile >> 24 & 3;
      int fromX = (UpdateTypeFour.unpackX(tile, 0) & 7) * ZONE_SIZE;
      int fromY = (Opcode.extractBits(tile, 0) & 7) * ZONE_SIZE;
      int rotation = tile >> 1 & 3;
      if (terrain != null) {
         for (int x = 0; x < ZONE_SIZE; ++x) {
            for (int y = 0; y < ZONE_SIZE; ++y) {
               int offset = ((fromPlane * REGION_SIZE + fromX + x) * REGION_SIZE + fromY + y) * 4;
               int sceneX = zoneX * ZONE_SIZE + rotateX(x, y, 1, 1, rotation);
               int sceneY = zoneY * ZONE_SIZE + rotateY(x, y, 1, 1, rotation);
               ModelCache.tileUnderlays[plane][sceneX][sceneY] = (short) ((terrain[offset] & 255) << 8 | terrain[offset + 1] & 255);
               Buffer.heightMap[plane][sceneX][sceneY] = -(terrain[offset + 2] & 255) * 8;
               TileArrays.tileFlags[plane][sceneX][sceneY] = terrain[offset + 3];
            }
         }
      }
      if (locs == null) {
         return;
      }
      Buffer4 buffer = new Buffer4(locs);
      for (int count = buffer.readUnsignedShort(); count > 0; --count) {
         int id = buffer.readUnsignedShort();
         int locPlane = buffer.readUnsignedByte();
         int x = buffer.readUnsignedByte() - fromX;
         int y = buffer.readUnsignedByte() - fromY;
         int shapeAndRotation = buffer.readUnsignedByte();
         if (locPlane != fromPlane || x < 0 || y < 0 || x >= ZONE_SIZE || y >= ZONE_SIZE) {
            continue;
         }
         ItemRef definition = DefinitionLoader.load(id, (byte) 0);
         int locRotation = shapeAndRotation & 3;
         int sizeX = definition.sizeX * 1401211833;
         int sizeY = definition.sizeY * 2120153051;
         if ((locRotation & 1) == 1) {
            sizeX = definition.sizeY * 2120153051;
            sizeY = definition.sizeX * 1401211833;
         }
         placeLoc(view, plane, zoneX * ZONE_SIZE + rotateX(x, y, sizeX, sizeY, rotation), zoneY * ZONE_SIZE + rotateY(x, y, sizeX, sizeY, rotation), id, definition,
               shapeAndRotation >> 2, locRotation + rotation & 3);
      }
   }

   /** The x within a zone of what covers sizeX by sizeY tiles from x, y once the zone is turned by rotation. */
   static int rotateX(int x, int y, int sizeX, int sizeY, int rotation) {
      switch (rotation) {
         case 1:
            return y;
         case 2:
            return ZONE_SIZE - x - sizeX;
         case 3:
            return ZONE_SIZE - y - sizeY;
         default:
            return x;
      }
   }

   static int rotateY(int x, int y, int sizeX, int sizeY, int rotation) {
      switch (rotation) {
         case 1:
            return ZONE_SIZE - x - sizeX;
         case 2:
            return ZONE_SIZE - y - sizeY;
         case 3:
            return x;
         default:
            return y;
      }
   }

   /**
    * The tile x, y of plane from the tile arrays into the view: its height and settings, its
    * collision when blocked and its paint in its floor's colour.
    */
   static void placeTile(Scene view, int plane, int x, int y) {
      view.tileHeights[plane][x][y] = Buffer.heightMap[plane][x][y];
      view.tileSettings[plane][x][y] = TileArrays.tileFlags[plane][x][y];
      if ((TileArrays.tileFlags[plane][x][y] & BLOCKED) != 0) {
         DefinitionLoader2.setBlockedTile(view.collisionMaps[plane], x, y);
      }
      int floor = ModelCache.tileUnderlays[plane][x][y] & 0xffff;
      if (floor != 0) {
         Flagger paint = new Flagger();
         paint.rgb = RecolourDefinition.getDefinition(floor - 1).getColour();
         new SceneTile(view.context, view.context.indexOf(plane, x, y)).setSceneTilePaint(paint);
      }
   }

   /**
    * Places loc id of shape and rotation at scene tile x, y of plane: a wall (layer 0), a wall
    * decoration (1), an object over its tiles (2) or a ground decoration (3); a solid wall or object
    * marks the collision map.
    */
   static void placeLoc(Scene view, int plane, int x, int y, int id, ItemRef definition, int shape, int rotation) {
      Context context = view.context;
      int index = context.indexOf(plane, x, y);
      if (index < 0 || shape >= client.rotationTable.length) {
         return;
      }
      long tag = EntityTags.compute(plane, x, y, LOC_TAG, false, id, view.id * -982008075, 0);
      int config = shape | rotation << 6;
      boolean solid = definition.interactType * -1692572025 != 0;
      CollisionMap map = view.collisionMaps[plane];
      int layer = client.rotationTable[shape];
      if (layer == ObjType.WALL.id * 1863287387) {
         context.wallObjects[index] = new TileSlot(tag, config);
         if (solid && (shape == 0 || shape == 2)) {
            map.addWall(x, y, rotation);
         }
         if (solid && shape == 2) {
            map.addWall(x, y, rotation + 1);
         }
      } else if (layer == ObjType.WALL_DECORATION.id * 1863287387) {
         context.decorativeObjects[index] = new WallSlot(tag, config);
      } else if (layer == ObjType.FLOOR_DECORATION.id * 1863287387) {
         int sizeX = (rotation & 1) == 1 ? definition.sizeY * 2120153051 : definition.sizeX * 1401211833;
         int sizeY = (rotation & 1) == 1 ? definition.sizeX * 1401211833 : definition.sizeY * 2120153051;
         DecorSlot object = new DecorSlot(tag, x, y, x + sizeX - 1, y + sizeY - 1);
         for (int coverX = x; coverX < x + sizeX; ++coverX) {
            for (int coverY = y; coverY < y + sizeY; ++coverY) {
               int covered = context.indexOf(plane, coverX, coverY);
               for (int slot = 0; covered >= 0 && slot < Context.OBJECT_SLOTS; ++slot) {
                  if (context.gameObjects[covered * Context.OBJECT_SLOTS + slot] == null) {
                     context.gameObjects[covered * Context.OBJECT_SLOTS + slot] = object;
                     context.objectConfigs[covered * Context.OBJECT_SLOTS + slot] = config;
                     break;
                  }
               }
            }
         }
         if (solid) {
            FriendsChatImpl.fillArea(map, x, y, definition.sizeX * 1401211833, definition.sizeY * 2120153051, rotation, definition.blocksProjectile);
         }
      } else {
         SceneObject decoration = new SceneObject();
         decoration.plane = plane;
         decoration.hash = tag * -8657459776731538295L;
         decoration.setConfigValue(config);
         new SceneTile(context, index).setGroundObject(decoration);
      }
   }

   /**
    * Applies a loc row of view (StringTable, kept by GameUtils.addOrUpdateEntry from a zone
    * update): the loc in the row's layer on its tile is taken out (removeLoc), then the row's loc,
    * unless its id is -1 (a removal), is placed as the region load places one.
    */
   static void applyRow(Scene view, StringTable row) {
      int plane = row.width * 1498803255;
      int x = row.originX * -1851770009;
      int y = row.nameCount * -1540718645;
      int id = row.state * -44029237;
      removeLoc(view, plane, x, y, row.enabledFlags * 1817906715);
      if (id != -1) {
         placeLoc(view, plane, x, y, id, DefinitionLoader.load(id, (byte) 0), row.height * -583875455, row.cursor * -477411095);
      }
   }

   /**
    * Takes the loc of layer on scene tile x, y of plane out of the view, with the collision that
    * placeLoc marked for it (its definition, shape and rotation from its tag and config).
    */
   static void removeLoc(Scene view, int plane, int x, int y, int layer) {
      Context context = view.context;
      int index = context.indexOf(plane, x, y);
      long tag = TransformFactory.locTag(context, plane, x, y, layer);
      if (tag == 0L) {
         return;
      }
      int config = context.tagConfig(plane, x, y, tag);
      int shape = config & 31;
      int rotation = config >> 6 & 3;
      ItemRef definition = DefinitionLoader.load(Scene.idFromTag(tag), (byte) 0);
      boolean solid = definition.interactType * -1692572025 != 0;
      CollisionMap map = view.collisionMaps[plane];
      if (layer == ObjType.WALL.id * 1863287387) {
         context.wallObjects[index] = null;
         if (solid && (shape == 0 || shape == 2)) {
            map.removeWall(x, y, rotation);
         }
         if (solid && shape == 2) {
            map.removeWall(x, y, rotation + 1);
         }
      } else if (layer == ObjType.WALL_DECORATION.id * 1863287387) {
         context.decorativeObjects[index] = null;
      } else if (layer == ObjType.FLOOR_DECORATION.id * 1863287387) {
         DecorSlot object = context.findDecor(plane, x, y);
         for (int coverX = object.minX * -1133953351; coverX <= object.maxX * -183760939; ++coverX) {
            for (int coverY = object.minY * 752308871; coverY <= object.maxY * 637513921; ++coverY) {
               int covered = context.indexOf(plane, coverX, coverY);
               for (int slot = 0; covered >= 0 && slot < Context.OBJECT_SLOTS; ++slot) {
                  if (context.gameObjects[covered * Context.OBJECT_SLOTS + slot] == object) {
                     context.gameObjects[covered * Context.OBJECT_SLOTS + slot] = null;
                  }
               }
               if (solid && coverX >= 0 && coverY >= 0 && coverX < map.getWidth((byte) 0) && coverY < CollisionMap.getHeight(map, (byte) 0)) {
                  map.clearFlag(coverX, coverY, CollisionMap.BLOCK_OBJECT | (definition.blocksProjectile ? 131072 : 0));
               }
            }
         }
      } else {
         new SceneTile(context, index).setGroundObject(null);
      }
   }
}
