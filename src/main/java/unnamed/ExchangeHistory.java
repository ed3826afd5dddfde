package unnamed;

/**
 * The trade history that the script ops of NpcDefinition.runScriptOp read and sort: its entries
 * are HistoryEvents. Null until a history has been received.
 */
public final class ExchangeHistory {
   static SortableEntryList history;
}
