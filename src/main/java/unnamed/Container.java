package unnamed;

/**
 * A block of settings-delta entries, the owner that each entry (ByteSetting, ImageTag, TimedValue,
 * PositionState, ClanMember, FileCacheEntry, GrandExchangeSearch, ClientScriptOps) is made with.
 * Like UpdateBlock for channel updates, it keeps its entries in read order.
 */
public class Container {

   final NodeList2 entries = new NodeList2();
}
