package unnamed;

/**
 * The look one ground item or worn item has in place of its definition's: its own recolour and
 * retexture targets (copies of the definition's, changed entry by entry; shortSlots and
 * altShortSlots name the same arrays), the offsets of its primary and secondary worn model and a
 * model variant. cachedModel is the model built with them (ModelLoader2.getCustomModel); a change
 * clears it.
 *
 * Encoded fields (reads / writes): primaryOffsetX * 1630409751 / * 1068786599, primaryOffsetY *
 * 635097807 / * -147131345, secondaryOffsetX * -184664905 / * -213032697, secondaryOffsetY *
 * -483637467 / * 1522957485, variant * 4083293 / * -1159662091.
 */
public class ModelRef {

   final int itemId;
   final short[] recolors;
   final short[] shortSlots;
   final short[] retextures;
   final short[] altShortSlots;
   int primaryOffsetX;
   int primaryOffsetY;
   int secondaryOffsetX;
   int secondaryOffsetY;
   int variant = 1159662091;
   Model2 cachedModel;

   ModelRef(int itemId) {
      this.itemId = itemId;
      ModelLoader2 definition = DefinitionLoader2.getDefinition(itemId, 0);
      this.recolors = definition.recolorTo == null ? null : definition.recolorTo.clone();
      this.shortSlots = this.recolors;
      this.retextures = definition.retextureTo == null ? null : definition.retextureTo.clone();
      this.altShortSlots = this.retextures;
   }

   /** Whether the item has recolour targets to change. */
   boolean hasShortSlots(int guard) {
      return this.recolors != null;
   }

   /** Whether the item has retexture targets to change. */
   boolean hasAltSlots(int guard) {
      return this.retextures != null;
   }

   /**
    * Two model slots of the reference that Vec2.isSlotSet tests, -1 while unset. Stored encoded:
    * slotA reads multiply by 935262243 (writes by 1578989451), slotB reads by 635097807 (writes by
    * -147131345).
    */
   int slotA = -1578989451;
   int slotB = 147131345;

   /** Whether slot s (0 or 1) is set; the same test as Vec2.isSlotSet. */
   boolean getBounds(int s) {
      return Vec2.isSlotSet(this, s);
   }
}
