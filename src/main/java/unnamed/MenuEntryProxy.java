/*
 * Exposes one row of a MenuData's parallel arrays as a MenuEntry, with the row picked by index.
 * Every getter and setter reads or writes entries.someArray[index], so proxies on the same buffers
 * and index share state, and setters return this for chaining. The type slot also carries the
 * deprioritized flag as a +2000 offset, which getType, setType, isDeprioritized and
 * setDeprioritized all respect. Player, NPC and widget lookups turn the stored ids into objects
 * through Scene.forWorldView and WorldPosition.activeClient. Equality and hashing compare the
 * row's values, not which row or buffer they came from.
 */
package unnamed;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.runelite.api.Actor;
import net.runelite.api.Menu;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.widgets.Widget;

public class MenuEntryProxy implements MenuEntry {
	/**
	 * Backing arrays are shared, not copied, so a write here shows up in the MenuData and in any
	 * other proxy on the same row.
	 */
	public final MenuData entries;
	/**
	 * Row used in every array; it is not range-checked here, so an out-of-range value fails on
	 * first access. It is public and mutable, so a proxy can be moved to another row.
	 */
	public int index;
	/**
	 * Only stored and returned by the onClick overloads; this class never calls it.
	 */
	public Consumer clickHandler;

	@Override
	public String getOption() {
		return entries.options[index];
	}

	/**
	 * Fluent api
	 */
	@Override
	public MenuEntryProxy setWorldViewId(int world) {
		entries.worldViewIds[index] = world;
		return this;
	}

	/**
	 * Stores the given array by reference, so later changes to _options show through the table.
	 */
	public static void setOptionArray(StringTable stringTable, String[] _options) {
		if (stringTable == null) stringTable.getCount();
		stringTable.names = _options;
	}

	@Override
	public MenuEntryProxy onClick(Consumer consumer) {
		this.clickHandler = consumer;
		return this;
	}

	@Override
	public boolean isItemOp() {
		MenuAction action = getType();
		// Only widget-op types can be item ops; op 5 is left out, so CC_OP with identifier 5 on
		// the inventory widget gives false.
		if (action == MenuAction.CC_OP || action == MenuAction.CC_OP_LOW_PRIORITY || action == MenuAction.RUNELITE_WIDGET) {
			int op = entries.identifiers[index];
			int widgetId = entries.param1s[index];
			switch (op) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 6:
				case 7:
					// inventory widget
					return widgetId == 9764864;
			}
		}

		return false;
	}

	@Override
	public Consumer onClick() {
		return this.clickHandler;
	}

	@Override
	public MenuEntry setDeprioritized(boolean _deprioritized) {
		// deprioritized types are stored offset by 2000
		if (_deprioritized) {
			// The guard stops the offset being added twice: type 9 becomes 2009, and a second call
			// leaves it at 2009.
			if (entries.types[index] < 2000) {
				entries.types[index] += 2000;
			}
		} else {
			if (entries.types[index] >= 2000) {
				entries.types[index] -= 2000;
			}
		}
		return this;
	}

	@Override
	public Menu createSubMenu() {
		// Any existing submenu in this row is replaced by a fresh MenuData(false) and dropped.
		return entries.subMenus[index] = new MenuData(false);
	}

	@Override
	@Nullable
	public Player getPlayer() {
		int idx = getIdentifier();

		switch (getType()) {
			case WALK:
				// WALK looks up the identifier minus one and then shares the player path, so
				// identifier 5 resolves players.lookup(4).
				idx -= 1;
				// fallthrough
			case ITEM_USE_ON_PLAYER:
			case WIDGET_TARGET_ON_PLAYER:
			case PLAYER_FIRST_OPTION:
			case PLAYER_SECOND_OPTION:
			case PLAYER_THIRD_OPTION:
			case PLAYER_FOURTH_OPTION:
			case PLAYER_FIFTH_OPTION:
			case PLAYER_SIXTH_OPTION:
			case PLAYER_SEVENTH_OPTION:
			case PLAYER_EIGHTH_OPTION:
			case RUNELITE_PLAYER:
				break;
			default:
				return null;
		}

		// The player is found in the entry's own world view; if that view is missing the result is
		// null.
		Scene view = getWorldView();
		if (view == null) {
			return null;
		}

		return (Player) view.players.lookup(idx);
	}

	@Override
	public String toString() {
		return "MenuEntryImpl(" +
			"getOption=" + this.getOption() + ", " +
			"getTarget=" + this.getTarget() + ", " +
			"getIdentifier=" + this.getIdentifier() + ", " +
			"getType=" + this.getType() + ", " +
			"getParam0=" + this.getParam0() + ", " +
			"getParam1=" + this.getParam1() + ", " +
			"getItemId=" + this.getItemId() + ", " +
			"isForceLeftClick=" + this.isForceLeftClick() + ", " +
			"getWorldViewId=" + this.getWorldViewId() + ", " +
			"isDeprioritized=" + this.isDeprioritized() + ")";
	}

	public MenuEntryProxy(MenuData buffers, int index) {
		this.entries = buffers;
		this.index = index;
	}

	@Override
	public MenuEntryProxy setParam0(int param0) {
		entries.param0s[this.index] = param0;
		return this;
	}

	@Override
	public void deleteSubMenu() {
		entries.subMenus[this.index] = null;
	}

	@Override
	public MenuData getSubMenu() {
		return entries.subMenus[this.index];
	}

	@Override
	public MenuEntryProxy setOption(String option) {
		entries.options[this.index] = option;
		return this;
	}

	@Override
	public int getParam1() {
		return entries.param1s[index];
	}

	@Override
	public MenuAction getType() {
		// Strips the deprioritize offset, so both 9 and 2009 give MenuAction.of(9).
		int rawOp = entries.types[index];
		if (rawOp >= 2000) {
			rawOp -= 2000;
		}
		return MenuAction.of(rawOp);
	}

	@Override
	public MenuEntryProxy setItemId(int itemId) {
		entries.itemIds[this.index] = itemId;
		return this;
	}

	@Override
	public MenuEntryProxy setParam1(int val) {
		entries.param1s[this.index] = val;
		return this;
	}

	@Override
	public int getParam0() {
		return entries.param0s[this.index];
	}

	@Override
	public MenuEntryProxy setTarget(String target) {
		entries.targets[this.index] = target;
		return this;
	}

	@Override
	@Nullable
	public NPC getNpc() {
		// The NPC types here and the player types in getPlayer do not overlap, so at most one of
		// them can return non-null for an entry.
		switch (getType()) {
			case ITEM_USE_ON_NPC:
			case WIDGET_TARGET_ON_NPC:
			case NPC_FIRST_OPTION:
			case NPC_SECOND_OPTION:
			case NPC_THIRD_OPTION:
			case NPC_FOURTH_OPTION:
			case NPC_FIFTH_OPTION:
			case EXAMINE_NPC:
				Scene view = getWorldView();
				if (view == null) {
					return null;
				}
				int idx = getIdentifier();

				return (NPC) view.npcs.lookup(idx);
			default:
				return null;
		}
	}

	@Override
	public String getTarget() {
		return entries.targets[this.index];
	}

	@Override
	public boolean isForceLeftClick() {
		return entries.forceLeftClicks[this.index];
	}

	@Override
	public boolean isDeprioritized() {
		// Any stored value of 2000 or more counts as deprioritized.
		return entries.types[this.index] >= 2000;
	}

	@Override
	public int getItemId() {
		return entries.itemIds[this.index];
	}

	@Override
	public int getItemOp() {
		MenuAction type = getType();
		if (type == MenuAction.CC_OP || type == MenuAction.CC_OP_LOW_PRIORITY || type == MenuAction.RUNELITE_WIDGET) {
			int op = entries.identifiers[index];
			int widgetId = entries.param1s[index];
			int slotNumber = entries.param0s[index];
			// inventory widget
			if (widgetId == 9764864) {
				// Ops 2, 3, 4, 6 and 7 map to 1 through 5. Op 1 takes the slot item's shift-click
				// action index plus one, so index 2 gives 3. A missing widget, slot -1, an empty
				// slot or a negative index breaks out to the final -1.
				switch (op) {
					case 1:
						Widget find = WorldPosition.activeClient.getWidget(widgetId);
						if (find == null || slotNumber == -1) break;
						Widget child = find.getChild(slotNumber);
						if (child == null || child.getItemId() <= -1) break;
						int shiftClickActionIndex = WorldPosition.activeClient.getItemComposition(child.getItemId()).getShiftClickActionIndex();
						if (shiftClickActionIndex < 0) break;
						return shiftClickActionIndex + 1;
					case 2:
						return 1;
					case 3:
						return 2;
					case 4:
						return 3;
					case 6:
						return 4;
					case 7:
						return 5;
					default:
						return -1;
				}
			}
		}
		return -1;
	}

	@Override
	public MenuEntryProxy setIdentifier(int identifier) {
		entries.identifiers[this.index] = identifier;
		return this;
	}

	@Override
	public int getIdentifier() {
		return entries.identifiers[this.index];
	}

	@Override
	public int hashCode() {
		// Covers exactly the values equals compares; booleans hash to 79 or 97 and nulls to 43.
		// Because the hash reads live arrays, changing the row after adding the proxy to a hash
		// set changes its hash.
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + this.getIdentifier();
		result = result * PRIME + this.getParam0();
		result = result * PRIME + this.getParam1();
		result = result * PRIME + this.getItemId();
		result = result * PRIME + (this.isForceLeftClick() ? 79 : 97);
		result = result * PRIME + this.getWorldViewId();
		result = result * PRIME + (this.isDeprioritized() ? 79 : 97);
		final Object $option = this.getOption();
		result = result * PRIME + ($option == null ? 43 : $option.hashCode());
		final Object $target = this.getTarget();
		result = result * PRIME + ($target == null ? 43 : $target.hashCode());
		final Object $type = this.getType();
		result = result * PRIME + ($type == null ? 43 : $type.hashCode());
		return result;
	}

	/**
	 * equals calls other.canEqual(this), so a subclass that overrides this can refuse equality
	 * with a plain MenuEntryProxy.
	 */
	public boolean canEqual(Object other) {return other instanceof MenuEntryProxy;}

	public Scene getWorldView() {
		return Scene.forWorldView(this.getWorldViewId());
	}

	@Override
	public MenuEntryProxy setForceLeftClick(boolean forceLeftClick) {
		entries.forceLeftClicks[this.index] = forceLeftClick;
		return this;
	}

	@Override
	public MenuEntryProxy setType(MenuAction type) {
		// Keeps the deprioritized state: if the slot holds 2009 and the new type id is 20, it
		// stores 2020.
		int offset = entries.types[this.index] >= 2000 ? 2000 : 0;
		entries.types[this.index] = type.getId() + offset;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof MenuEntryProxy)) {
			return false;
		}
		final MenuEntryProxy other = (MenuEntryProxy) o;
		if (!other.canEqual(this)) {
			return false;
		}
		// Values are read through each proxy, so two proxies on different rows or buffers are
		// equal when their contents match.
		if (this.getIdentifier() != other.getIdentifier()) return false;
		if (this.getParam0() != other.getParam0()) return false;
		if (this.getParam1() != other.getParam1()) return false;
		if (this.getItemId() != other.getItemId()) return false;
		if (this.isForceLeftClick() != other.isForceLeftClick()) return false;
		if (this.getWorldViewId() != other.getWorldViewId()) return false;
		if (this.isDeprioritized() != other.isDeprioritized()) return false;
		final Object this$option = this.getOption();
		final Object other$option = other.getOption();
		if (this$option == null ? other$option != null : !this$option.equals(other$option)) {
			return false;
		}
		final Object this$target = this.getTarget();
		final Object other$target = other.getTarget();
		if (this$target == null ? other$target != null : !this$target.equals(other$target)) {
			return false;
		}
		final Object this$type = this.getType();
		final Object other$type = other.getType();
		if (this$type == null ? other$type != null : !this$type.equals(other$type)) {
			return false;
		}
		return true;
	}

	@Override
	public int getWorldViewId() {
		return entries.worldViewIds[this.index];
	}

	@Override
	public Widget getWidget() {
		switch (getType()) {
			case WIDGET_TARGET:
			case WIDGET_TARGET_ON_WIDGET:
			case WIDGET_CONTINUE:
			case CC_OP:
			case CC_OP_LOW_PRIORITY:
			case RUNELITE_WIDGET:
				break;
			default:
				return null;
		}

		// param1 is the widget id and param0 the child index; an index of -1 or below returns the
		// parent widget itself. This local index hides the field of the same name.
		int widgetId = getParam1();
		int index = getParam0();
		Widget widget = WorldPosition.activeClient.getWidget(widgetId);
		if (widget != null && index > -1) {
			widget = widget.getChild(index);
		}
		return widget;
	}

	@Override
	@Nullable
	public Actor getActor() {
		// The two lookups accept disjoint types, so the order decides only which lookup runs
		// first.
		NPC npc = getNpc();
		if (npc != null) {
			return npc;
		}
		return getPlayer();
	}
}
