/*
 * Static helpers that find an identifier among a sync's active indices and test whether a menu
 * node has a target.
 */
package unnamed;

class MenuActionHelper {
	public static int findIndex(PlayerSync playerSync, int _identifier) {
		if (playerSync == null)
			playerSync.notifyUpdated(_identifier);
		// Linear scan that returns the first matching position, or -1 if nothing matches.
		for (int identifierIndex = 0; identifierIndex < playerSync.activeCount * 603907057; ++identifierIndex)
			if (_identifier == playerSync.activeIndices[identifierIndex]) return identifierIndex;
		return -1;
	}

	public static boolean isValid(MenuNode node) {
		return -1 != node.targetIndex * -175485221 && -1 != node.targetSlot * -304048521;
	}
}
