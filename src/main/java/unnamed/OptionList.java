package unnamed;

/**
 * Menu option texts of a definition, by slot: a base text per slot plus texts tagged with ids
 * and rules that pick one by the values of a list (TextTable holds them).
 */
public interface OptionList {

   boolean hasEntry(int slot, int id);

   boolean hasAnyStringAt(int unused);

   String getText(int slot, int[] list, byte mode);

   int countEntries(int slot, int unused);

   int getEntryId(int slot, int index, byte mode);

   String getTextById(int slot, int index, int[] list, byte mode);

   String getTextAt(int slot, int[] list);

   boolean hasEntriesAt(int slot);

   int countAt(int slot);

   int getEntryIdAt(int slot, int index);

   String getTextAlt(int slot, int[] list);

   boolean hasEntriesFor(int slot);

   String getTextForId(int slot, int index, int[] list);

   boolean hasAnyText();

   int countList(int slot);

   String getTextOrDefault(int slot, int index, int[] list);
   default int count(int slot, int guard) {
      return countEntries(slot, guard);
   }

   default int getValue(int slot, int index, byte mode) {
      return getEntryId(slot, index, mode);
   }

   default String getText(int slot, int index, int[] list, byte mode) {
      return getTextById(slot, index, list, mode);
   }
}
