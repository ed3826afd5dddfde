// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

/**
 * Posted when an item container changes. The id has bit 15 set for the second container
 * kept under the same number.
 */
public final class ItemContainerChanged {
   private final int containerId;
   private final Object itemContainer;

   public ItemContainerChanged(int containerId, Object itemContainer) {
      this.containerId = containerId;
      this.itemContainer = itemContainer;
   }

   public int getContainerId() {
      return containerId;
   }

   /** The container as the client keeps it. */
   public Object getItemContainer() {
      return itemContainer;
   }

   @Override
   public String toString() {
      return "ItemContainerChanged(" + "containerId=" + containerId + ", " + "itemContainer=" + itemContainer + ")";
   }
}
