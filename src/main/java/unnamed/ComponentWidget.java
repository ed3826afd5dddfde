package unnamed;

import net.runelite.api.widgets.Widget;

/**
 * An interface component (Element) as the host's API sees it (client.getWidget).
 */
public class ComponentWidget implements Widget {
   final Element element;

   ComponentWidget(Element element) {
      this.element = element;
   }

   /**
    * The component with this id (group << 16 | child) in the client's interface manager, loading
    * its group on first use; null when there is no manager, group or component.
    */
   static Widget find(int id) {
      SceneController manager = ScriptContext.current;
      int group = id >>> 16;
      int child = id & 65535;
      if (manager == null || manager.entries == null || group >= manager.entries.length) {
         return null;
      }
      if (manager.entries[group] == null && !manager.ensureGroupLoaded(group, (byte) 58)) {
         return null;
      }
      Element[] components = manager.entries[group];
      return components != null && child < components.length && components[child] != null ? new ComponentWidget(components[child]) : null;
   }

   @Override
   public Widget getChild(int index) {
      Element[] children = this.element.children;
      return children != null && index >= 0 && index < children.length && children[index] != null ? new ComponentWidget(children[index]) : null;
   }

   /**
    * The component data of this client holds an item quantity but no item id, so no component
    * shows an item: -1.
    */
   @Override
   public int getItemId() {
      return -1;
   }
}
