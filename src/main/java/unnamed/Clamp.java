package unnamed;

/**
 * An entry of a delta block: read from the block's buffer, then applied to the block's target.
 * UpdateBlock's entries (ClanMemberSlot and the other update types) apply to a ClanChannel2; the
 * settings entries of a Container (ByteSetting, ImageTag, PositionState, TimedValue, ClanMember,
 * FileCacheEntry, GrandExchangeSearch, ClientScriptOps) write their value into a StringDecoder.
 * Each kind overrides the steps under its own names; a step a kind does not override does nothing.
 */
public abstract class Clamp extends Node2 {

   /**
    * Reads the entry's payload, which follows its type byte; UpdateBlock runs it for each entry.
    */
   void read(PacketBuffer2 buffer, int guard) {
      this.readSlotFull(buffer, guard);
   }

   /**
    * Applies the entry to channel; UpdateBlock runs it for each entry in read order.
    */
   void apply(ClanChannel2 channel, int guard) {
      this.removeFromChannel(channel, guard);
   }

   /*
    * The steps of the channel update entries under the names ClanMemberSlot gives them.
    */
   void readSlotFull(PacketBuffer2 buffer, int guard) {
   }

   void readSlotData(PacketBuffer2 buffer) {
   }

   void readSlotCompact(PacketBuffer2 buffer) {
   }

   void removeFromChannel(ClanChannel2 channel, int guard) {
   }

   void applyRemove(ClanChannel2 channel) {
   }

   void applyAdd(ClanChannel2 channel) {
   }

   /*
    * The steps of the settings entries: reading from the buffer and writing into the record, under
    * the names each kind gives them.
    */
   void readChecked(Buffer4 buffer, int guard) {
   }

   void readValue(Buffer4 buffer) {
   }

   void readDefault(Buffer4 buffer) {
   }

   void writeChecked(StringDecoder target, int guard) {
   }

   void writeValue(StringDecoder target) {
   }

   void writeDefault(StringDecoder target) {
   }

   void readFull(PacketBuffer2 buffer) {
   }

   void readAlt(PacketBuffer2 buffer) {
   }

   void writeState(StringDecoder target, int guard) {
   }

   void writeFull(StringDecoder target) {
   }

   void writeAlt(StringDecoder target) {
   }

   void readValues(PacketBuffer2 buffer, int guard) {
   }

   void readFields(PacketBuffer2 buffer) {
   }

   void readFrom(PacketBuffer2 buffer) {
   }

   void writeValues(StringDecoder target, int guard) {
   }

   void writeHeader(StringDecoder target) {
   }

   void readEntry(Buffer4 buffer, int guard) {
   }

   void readEntryAlt(Buffer4 buffer) {
   }

   void readEntryLegacy(Buffer4 buffer) {
   }

   void writeEntry(StringDecoder target, int guard) {
   }

   void writeEntryAlt(StringDecoder target) {
   }

   void writeEntryNoMode(StringDecoder target) {
   }

   /**
    * value limited to min..max: min when below it, max when above it.
    */
   static int clamp(int min, int max, int value, byte guard) {
      return value < min ? min : (value > max ? max : value);
   }
}
