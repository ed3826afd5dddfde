package unnamed;

/**
 * One record of the Grand Exchange trade history (the entries of a SortableEntryList): the world
 * it was made on (the sort key of SortEntry), when it was made, and the offer traded.
 */
public class HistoryEvent extends SortEntry {

   /** The offer traded: item, quantity and price. */
   GeOffer offer;

   /** Time of the trade in milliseconds. Stored encoded: reads multiply by -2341866233129675657L. */
   long time;

   /**
    * Reads one record: the world as an unsigned short, the time as a long, then the offer in the
    * layout GeOffer reads. Nothing in the code reads a history record, so this order is the one
    * the stand-in server writes. The list's sort flag and version are passed on to every entry but
    * change nothing in it.
    */
   HistoryEvent(Buffer4 in, byte sortFlag, int version) {
      this.sortKey = Buffer4.readUnsignedShortStatic(in, 431102802) * -1195194899;
      this.time = in.readLong(-1881946655) * -6412772747741149881L;
      this.offer = new GeOffer(in, false);
   }

   /**
    * The name of the item traded.
    */
   static String describeItem(HistoryEvent event, int guard) {
      return DefinitionLoader2.loadDefinition(event.offer.itemId * 1211097171, guard).name;
   }

   /**
    * What became of the offer traded, as script op 3922 pushes it: the name of its state
    * (GeOffer.getState, from the flags of the record).
    */
   String describeOffer(byte guard) {
      return this.offer.getState().name();
   }
}
