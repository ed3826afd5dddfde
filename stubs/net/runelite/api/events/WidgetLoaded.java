// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

/**
 * Posted when an interface has been loaded.
 */
public final class WidgetLoaded {
   private int groupId;

   public WidgetLoaded() {
   }

   public int getGroupId() {
      return groupId;
   }

   public void setGroupId(int groupId) {
      this.groupId = groupId;
   }

   @Override
   public String toString() {
      return "WidgetLoaded(" + "groupId=" + groupId + ")";
   }
}
