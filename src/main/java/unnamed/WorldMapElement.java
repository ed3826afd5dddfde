package unnamed;

/**
 * An icon placed on the world map: a world-map element (MapElement, by id) shown at a map
 * position (origin) for a world position (coord), with the label its square builds for it. The
 * hit tests and the screen anchor (tileX, tileY) are MapObject's.
 */
public class WorldMapElement extends MapObject {

   /** The MapElement id; -1 for none. */
   final int elementId;
   /** The icon's text box under it, or null when it has no text. */
   UiElement label;

   WorldMapElement(Coordinate position, Coordinate world, int elementId) {
      super(position, world);
      this.elementId = elementId;
   }

   /** Whether the icon names an element at all. */
   static boolean isValid(WorldMapElement element, int guard) {
      return MapObject.isValidIcon(element, 0);
   }

   /** Whether the icon names an element whose definition is shown. */
   static boolean isVisible(WorldMapElement element, int guard) {
      return isValid(element, guard) && CacheTimeUtil.lookupCached(element.elementId, -972663295).visible;
   }

   int getType(int guard) {
      return this.elementId;
   }

   int lookupType(int guard) {
      return this.elementId;
   }

   @Override
   public int getTypeValue(int guard) {
      return this.elementId;
   }

   /** The element's icon sprite, or null. */
   Context2 getIconSprite() {
      return this.elementId < 0 ? null : CacheTimeUtil.lookupCached(this.elementId, -972663295).getIcon(false);
   }

   @Override
   int getSizeX(byte guard) {
      Context2 sprite = this.getIconSprite();
      return sprite == null ? 0 : sprite.dstWidth;
   }

   @Override
   int getSizeY(byte guard) {
      Context2 sprite = this.getIconSprite();
      return sprite == null ? 0 : sprite.dstHeight;
   }

   @Override
   UiElement getSpriteByIndex(int guard) {
      return this.label;
   }

   // The remaining accessors are further names of the ones above.

   @Override
   UiElement getPrimarySprite() {
      return this.label;
   }

   @Override
   UiElement getSecondarySprite() {
      return this.label;
   }

   @Override
   UiElement getTertiarySprite() {
      return this.label;
   }

   @Override
   UiElement getDefaultSprite() {
      return this.label;
   }

   @Override
   public int getPriority() {
      return this.elementId;
   }

   @Override
   public int getDepth() {
      return this.elementId;
   }

   @Override
   public int getSpriteId() {
      return this.elementId;
   }

   @Override
   int getAnchor() {
      return this.elementId;
   }

   @Override
   int getOffsetX() {
      return this.getSizeX((byte)0);
   }

   @Override
   int getMinZ() {
      return this.getSizeX((byte)0);
   }

   @Override
   int getOffsetY() {
      return this.getSizeY((byte)0);
   }

   @Override
   int getMaxZ() {
      return this.getSizeY((byte)0);
   }
}
