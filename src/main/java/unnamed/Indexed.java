package unnamed;

/**
 * A constant of a fixed set that is looked up by its id. Implementers answer getId and name the
 * same value under their own method names; each of those names defaults to getId here.
 */
public interface Indexed {

   /**
    * The id, decoded; guard is a trailing argument only the obfuscation used.
    */
   int getId(int guard);

   default int flagsFor(int guard) { return this.getId(guard); }
   default int flags() { return this.getId(0); }
   default int getValue(int guard) { return this.getId(guard); }
   default int getValue() { return this.getId(0); }
   default int getIndexChecked(int guard) { return this.getId(guard); }
   default int getIndex() { return this.getId(0); }
   default int getValueAt(int guard) { return this.getId(guard); }
   default int getLevel() { return this.getId(0); }
   default int capacityFor(int guard) { return this.getId(guard); }
   default int getCapacity() { return this.getId(0); }
   default int getCode(int guard) { return this.getId(guard); }
   default int getCodeValue() { return this.getId(0); }
   default int orderOf(int guard) { return this.getId(guard); }
   default int getOrder() { return this.getId(0); }
   default int resolveOrdinal(int guard) { return this.getId(guard); }
   default int getOrdinal() { return this.getId(0); }
   default int getSlotIndex(int guard) { return this.getId(guard); }
   default int getSlot() { return this.getId(0); }
   default int getScaledSize(int guard) { return this.getId(guard); }
   default int getSize() { return this.getId(0); }
   default int getIndex(int guard) { return this.getId(guard); }
   default int index() { return this.getId(0); }
}
