/*
 * Hit-testing and position lookup for a world map icon, built as an abstract base that implements
 * RuneLite's WorldMapIcon. Subclasses supply the type value, the icon sizes and the sprites. The
 * hit tests compare a point with a box around a tile anchor held in tileX and tileY. The cached
 * MapElement for the icon's type picks where the box sits: its style places the box horizontally
 * and its kind places it vertically. containsTile runs the box test first and falls back to a test
 * against the sprite's extent.
 */
package unnamed;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapIcon;

public abstract class MapObject
  implements WorldMapIcon
{
  abstract UiElement getPrimarySprite();
  
  /**
   * Anchor column used by every hit test, always multiplied by 429389019 before it is compared;
   * tileY below is read the same way, multiplied by 129248871.
   */
  int tileX;
  public final Coordinate origin;
  int tileY;
  public final Coordinate coord;
  
  
  MapObject(Coordinate origin, Coordinate coord)
  {
    this.origin = origin;
    this.coord = coord;
  }
  
  public static String getDisplayName(ClientPreferences preferences)
  {
	  return preferences.rememberedUsername;
  }
  
  /**
   * Returns 1.0100503 + 150.75377 / (1.0100503 * (value - 75)), and flag plays no part in the
   * result; for value 85 that is about 1.0100503 + 14.925 = 15.935. At value 75 float division
   * gives Infinity rather than throwing, so the catch does not fire for that case.
   */
  static final float computeScaleFactor(float value, byte flag)
  {
    try
    {
      return 1.0100503F + 150.75377F / (1.0100503F * (value - 75.0F));
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "gb.ap(" + ')');
    }
  }
  
  /**
   * A point counts as inside if either the box test in checkBounds or the sprite test accepts it,
   * with the box test tried first; the flag only decides whether an IllegalStateException is
   * thrown on a hit.
   */
  boolean containsTile(int x, int y, int flag) {
    try {
      if (checkBounds(this, x, y, 244188423)) {
        if (flag == 1024338908) throw new IllegalStateException(); 
        return true;
      } 
      if (isWithinSpriteBounds(x, y, (byte)1)) {
        if (flag == 1024338908) throw new IllegalStateException();
        
        return true;
      } 
      return false;
    } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrap(ex, "gb.at(" + ')');
    } 
  }
  
  public abstract int getTypeValue(int paramInt);
  
  abstract UiElement getSpriteByIndex(int paramInt);
  
  abstract int getSizeX(byte paramByte);
  
  abstract int getSizeY(byte paramByte);
  
  /**
   * Rejects at once when the icon has a negative type value, because no MapElement is looked up
   * for it. It then checks each axis on its own against the box that the cached element's style
   * and kind place around the anchor.
   */
  boolean isWithinBounds(int x, int y) {
    if (!isValidIcon(this, -938949791)) return false; 
    MapElement icon = CacheTimeUtil.lookupCached(getTypeValue(-1059418021), -972663295);
    int sizeX = getSizeX((byte)-22);
    int sizeY = getSizeY((byte)43);
    // With an anchor x of 100 and sizeX 20, style 0 accepts [100, 120), style 1 accepts (80, 100]
    // and style 2 accepts [90, 110]; any other style value skips the x check entirely.
    switch (1259644439 * icon.style.value) {
      case 0:
        if (x < 429389019 * tileX || x >= tileX * 429389019 + sizeX) return false; 
        break;
      case 1:
        if (x <= 429389019 * tileX - sizeX || x > tileX * 429389019) return false; 
        break;
      case 2:
        if (x < 429389019 * tileX - sizeX / 2 || x > 429389019 * tileX + sizeX / 2) return false; 
        break;
    } 
    // Same three placements on the y axis: kind 0 extends down from the anchor, kind 1 ends at it
    // and kind 2 centres on it, with sizeY / 2 rounding toward zero for odd sizes.
    switch (2047197221 * icon.kind.value) {
      case 0:
        if (y < tileY * 129248871 || y >= 129248871 * tileY + sizeY) return false; 
        break;
      case 1:
        if (y <= tileY * 129248871 - sizeY || y > 129248871 * tileY) return false; 
        break;
      case 2:
        if (y < 129248871 * tileY - sizeY / 2 || y > sizeY / 2 + 129248871 * tileY) return false; 
        break;
    } 
    return true;
  }
  
  /**
   * Accepts an icon when its type value is not negative; a flag at or above 999144069 throws on
   * the accepting path, and any runtime failure is rethrown wrapped.
   */
  public static boolean isValidIcon(MapObject object, int flag)
  {
    if (object == null) {
      return object.isTypeValid(flag);
    }
    try {
      boolean valid;
      if (object.getTypeValue(-1059418021) >= 0) {
        if (flag >= 999144069) {
          throw new IllegalStateException();
        }
        valid = true;
      } else {
        valid = false;
      }
      return valid;
    }
    catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "gb.ak(" + ')');
    } 
  }
  
  /**
   * Tests against the sprite chosen by getSpriteByIndex instead of the type's box, so it works
   * even when the type value is negative. A missing sprite returns false. The horizontal span is
   * centred on the anchor using half of the element's left field times its constant. The vertical
   * span runs from the anchor down by the element's top field times its constant, with both ends
   * inclusive.
   */
  boolean isWithinSpriteBounds(int x, int y, byte flag)
  {
    try {
      UiElement element = getSpriteByIndex(1519058395);
      if (null == element) {
        if (flag != 1) {
          throw new IllegalStateException();
        }
        return false;
      } 
      if (x < 429389019 * tileX - 1984894349 * element.left / 2) {
        return false;
      } 
      if (flag != 1) {
        throw new IllegalStateException();
      }
      if (x > tileX * 429389019 + 1984894349 * element.left / 2) {
        if (flag != 1) {
          throw new IllegalStateException();
        }
        return false;
      } 
      if (y < 129248871 * tileY) {
        return false;
      } 
      if (flag != 1) {
        throw new IllegalStateException();
      }
      if (y > element.top * -425430315 + tileY * 129248871) {
        return false;
      } 
      return true;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "gb.ao(" + ')');
    } 
  }
  
  /**
   * Builds the RuneLite WorldPoint from the stored coord, multiplying each field by its own
   * constant; the origin field plays no part.
   */
  @Override
  public WorldPoint getCoordinate()
  {
    Coordinate coord = getCoord();
    return new WorldPoint(coord.x * 1850559261, coord.y * -1595184503, coord.plane * -37165765);
  }
  
  @Override
  public int getType()
  {
    return getTypeValue(-1059418021);
  }
  
  public abstract int getPriority();
  
  /**
   * Follows the same box rule as isWithinBounds and isTileInArea, so a change to any placement
   * case needs the same change in all three and in the flag-checked twins below.
   */
  boolean isPointInside(int x, int y) {
    if (!isValidIcon(this, -846289047)) return false; 
    MapElement marker = CacheTimeUtil.lookupCached(getTypeValue(-1059418021), -972663295);
    int width = getSizeX((byte)-16);
    int height = getSizeY((byte)38);
    switch (1259644439 * marker.style.value) {
      case 0:
        if (x < 429389019 * tileX || x >= tileX * 429389019 + width) return false; 
        break;
      case 1:
        if (x <= 429389019 * tileX - width || x > tileX * 429389019) return false; 
        break;
      case 2:
        if (x < 429389019 * tileX - width / 2 || x > 429389019 * tileX + width / 2) return false; 
        break;
    } 
    switch (2047197221 * marker.kind.value) {
      case 0:
        if (y < tileY * 129248871 || y >= 129248871 * tileY + height) return false; 
        break;
      case 1:
        if (y <= tileY * 129248871 - height || y > 129248871 * tileY) return false; 
        break;
      case 2:
        if (y < 129248871 * tileY - height / 2 || y > height / 2 + 129248871 * tileY) return false; 
        break;
    } 
    return true;
  }
  
  public Coordinate getCoord()
  {
    return coord;
  }
  
  public abstract int getDepth();
  
  /**
   * Same anchor-relative box test as isWithinBounds, reading sizes with different byte arguments.
   */
  boolean isTileInArea(int x, int y)
  {
    if (!isValidIcon(this, -1968178120)) return false; 
    MapElement marker = CacheTimeUtil.lookupCached(getTypeValue(-1059418021), -972663295);
    int sizeX = getSizeX((byte)-20);
    int sizeY = getSizeY((byte)-28);
    switch (1259644439 * marker.style.value) {
      case 0:
        if (x < 429389019 * tileX || x >= tileX * 429389019 + sizeX) return false; 
        break;
      case 1:
        if (x <= 429389019 * tileX - sizeX || x > tileX * 429389019) return false; 
        break;
      case 2:
        if (x < 429389019 * tileX - sizeX / 2 || x > 429389019 * tileX + sizeX / 2) return false; 
        break;
    } 
    switch (2047197221 * marker.kind.value) {
      case 0:
        if (y < tileY * 129248871 || y >= 129248871 * tileY + sizeY) return false; 
        break;
      case 1:
        if (y <= tileY * 129248871 - sizeY || y > 129248871 * tileY) return false; 
        break;
      case 2:
        if (y < 129248871 * tileY - sizeY / 2 || y > sizeY / 2 + 129248871 * tileY) return false; 
        break;
    } 
    return true;
  }
  
  abstract UiElement getDefaultSprite();
  
  /**
   * Same sprite extent test as isWithinSpriteBounds without the flag checks, fetching the sprite
   * with a different index argument.
   */
  boolean isWithinSpriteArea(int x, int y) {
    UiElement sprite = getSpriteByIndex(179576093);
    if (null == sprite) return false; 
    if (x < 429389019 * tileX - 1984894349 * sprite.left / 2) return false; 
    if (x > tileX * 429389019 + 1984894349 * sprite.left / 2) return false; 
    if (y < 129248871 * tileY) return false; 
    if (y > sprite.top * -425430315 + tileY * 129248871) return false; 
    return true;
  }
  
  abstract UiElement getTertiarySprite();
  
  /**
   * Static form of the box test, used by containsTile. A flag at or below -1564623093 throws once
   * a bound has passed. containsTile passes 244188423, which is above that limit, so it gets a
   * plain true or false.
   */
  public static boolean checkBounds(MapObject object, int x, int y, int flag) {
    if (object == null) {
      object.isWithinBoundsAt(x, x, x);
    }
    try {
      if (!isValidIcon(object, -1366128831)) return false; 
      MapElement marker = CacheTimeUtil.lookupCached(object.getTypeValue(-1059418021), -972663295);
      int width = object.getSizeX((byte)28);
      int height = object.getSizeY((byte)-26);
      switch (1259644439 * marker.style.value) {
        case 0:
          if (x < 429389019 * object.tileX) {
            return false;
          } 
          if (flag <= -1564623093) {
            throw new IllegalStateException();
          }
          if (x >= object.tileX * 429389019 + width) {
            if (flag <= -1564623093) {
              throw new IllegalStateException();
            }
            return false;
          } 
          break;
        case 1:
          if (x <= 429389019 * object.tileX - width) {
            return false;
          } 
          if (flag <= -1564623093) {
            throw new IllegalStateException();
          }
          if (x > object.tileX * 429389019) {
            return false;
          } 
          break;
        case 2:
          if (x < 429389019 * object.tileX - width / 2) {
            return false;
          } 
          if (flag <= -1564623093) {
            throw new IllegalStateException();
          }
          if (x > 429389019 * object.tileX + width / 2) {
            return false;
          } 
          break;
      } 
      switch (2047197221 * marker.kind.value) {
        case 0:
          if (y < object.tileY * 129248871) {
            return false;
          } 
          if (flag <= -1564623093) {
            throw new IllegalStateException();
          }
          if (y >= 129248871 * object.tileY + height) {
            if (flag <= -1564623093) {
              throw new IllegalStateException();
            }
            return false;
          } 
          break;
        case 1:
          if (y <= object.tileY * 129248871 - height) {
            return false;
          } 
          if (flag <= -1564623093) {
            throw new IllegalStateException();
          }
          if (y > 129248871 * object.tileY) {
            return false;
          } 
          break;
        case 2:
          if (y < 129248871 * object.tileY - height / 2) {
            return false;
          } 
          if (y > height / 2 + 129248871 * object.tileY) {
            if (flag <= -1564623093) {
              throw new IllegalStateException();
            }
            return false;
          } 
          break;
      } 
      return true;
    }
    catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "gb.ar(" + ')');
    } 
  }
  
  abstract int getOffsetY();
  
  abstract int getMinZ();
  
  abstract int getMaxZ();
  
  /**
   * Adds the world view offset for the given scene position to the offset of the entity stored at
   * scene.id in the current world view, if there is one. If no entity is found, only the scene's
   * own offset is returned.
   */
  static int computeTotalCost(PathInfo scene, int x, int y, int z, int offset) {
    try {
      int cost = ClientStateReader.getWorldViewOffset(scene, x, y, z, (byte)71);
      // The entity table is keyed by the scaled scene id, and the cast assumes entries there are
      // ActorTwo.
      ActorTwo actor = (ActorTwo)client.worldViews.getCurrentWorldView().worldEntities.get(-982008075 * scene.id);
      if (actor != null) {
        if (offset == -1743035540) {
          throw new IllegalStateException();
        }
        cost += 
          ClientStateReader.getWorldViewOffset(client.worldViews.getCurrentWorldView(), actor.getX(-76232602), actor.getY(597273659), 
            actor.getPlane((byte)-38), (byte)63);
      } 
      return cost;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "gb.ca(" + ')');
    } 
  }
  
  abstract int getOffsetX();
  
  /**
   * Same non-negative type check as isTypeValid, without a flag or exception wrapping.
   */
  boolean hasType() {
    return (getTypeValue(-1059418021) >= 0);
  }
  
  abstract int getAnchor();
  
  abstract UiElement getSecondarySprite();
  
  public abstract int getSpriteId();
  
  /**
   * Instance twin of isValidIcon, with the same 999144069 threshold on the accepting path.
   */
  boolean isTypeValid(int flag)
  {
    try {
      boolean valid;
      if (getTypeValue(-1059418021) >= 0) {
        if (flag >= 999144069) {
          throw new IllegalStateException();
        }
        valid = true;
      } else {
        valid = false;
      }
      return valid;
    }
    catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "gb.ak(" + ')');
    } 
  }
  
  /**
   * Instance twin of checkBounds with the same -1564623093 threshold; despite its name, sizeY1
   * holds the horizontal size from getSizeX.
   */
  boolean isWithinBoundsAt(int x, int y, int flag) {
    try {
      if (!isValidIcon(this, -1366128831)) return false; 
      MapElement marker = CacheTimeUtil.lookupCached(getTypeValue(-1059418021), -972663295);
      int sizeY1 = getSizeX((byte)28);
      int sizeY2 = getSizeY((byte)-26);
      switch (1259644439 * marker.style.value) {
        case 0:
          if (x < 429389019 * tileX) {
            return false;
          } 
          if (flag <= -1564623093) {
            throw new IllegalStateException();
          }
          if (x >= tileX * 429389019 + sizeY1) {
            if (flag <= -1564623093) {
              throw new IllegalStateException();
            }
            return false;
          } 
          break;
        case 1:
          if (x <= 429389019 * tileX - sizeY1) {
            return false;
          } 
          if (flag <= -1564623093) {
            throw new IllegalStateException();
          }
          if (x > tileX * 429389019) {
            return false;
          } 
          break;
        case 2:
          if (x < 429389019 * tileX - sizeY1 / 2) {
            return false;
          } 
          if (flag <= -1564623093) {
            throw new IllegalStateException();
          }
          if (x > 429389019 * tileX + sizeY1 / 2) {
            return false;
          } 
          break;
      } 
      switch (2047197221 * marker.kind.value) {
        case 0:
          if (y < tileY * 129248871) {
            return false;
          } 
          if (flag <= -1564623093) {
            throw new IllegalStateException();
          }
          if (y >= 129248871 * tileY + sizeY2) {
            if (flag <= -1564623093) {
              throw new IllegalStateException();
            }
            return false;
          } 
          break;
        case 1:
          if (y <= tileY * 129248871 - sizeY2) {
            return false;
          } 
          if (flag <= -1564623093) {
            throw new IllegalStateException();
          }
          if (y > 129248871 * tileY) {
            return false;
          } 
          break;
        case 2:
          if (y < 129248871 * tileY - sizeY2 / 2) {
            return false;
          } 
          if (y > sizeY2 / 2 + 129248871 * tileY) {
            if (flag <= -1564623093) {
              throw new IllegalStateException();
            }
            return false;
          } 
          break;
      } 
      return true;
    }
    catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "gb.ar(" + ')');
    } 
  }
}
