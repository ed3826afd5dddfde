/*
 * Static helpers for scene and UI code: steering an actor toward a tile, finding an Indexed item
 * by id in an array, setting a vector's components, and checking whether a loadable's entry has
 * data. The private-looking constructor throws, so the class is never instantiated.
 */
package unnamed;

import java.util.HashMap;

public class UiUtils {

	static {
		new HashMap<>();
	}

	public static void updateDragPosition(Actor2 drag, Scene scene, Tile2 tile) {
		if (drag == null) {
			drag.moveTo(tile, (byte) 0);
		}
		// An unreachable target region makes the actor move straight to the tile; otherwise the
		// absolute x and z distances bound the destination.
		if (!Scene.canReach(scene, Tile2.xRegionOf(tile, 1177502325), tile.getZRegion((byte) 0), -883926405)) {
			drag.moveTo(tile, (byte) 33);
		}
		else {
			int dx = tile.getXValue(308388827) - drag.position.getXValue(1307505962);
			int dy = tile.getZ(1763060554) - drag.position.getZ(1602034117);
			drag.setDestinationWithin(tile, Math.abs(dx), Math.abs(dy), (byte) 0);
		}
	}

	/**
	 * Linear scan that returns the first item whose getId equals id, or null for no match or an
	 * empty array.
	 */
	public static Indexed findComponentById(Indexed[] items, int id) {

		for (int i = 0; i < items.length; ++i) {
			Indexed item = items[i];
			if (id == item.getId(-1804440486)) {
				return item;
			}
		}

		return null;
	}

	public static Indexed findComponentByKey(Indexed[] items, int key) {

		for (int i = 0; i < items.length; ++i) {
			Indexed item = items[i];
			if (key == item.getId(-1755861026)) {
				return item;
			}
		}

		return null;
	}

	public static void applyTransform(Vec3 vector, float x, float y, float z) {
		if (vector == null) {
			vector.toText();
		}
		vector.setXyz(x, y, z, (byte) -72);
	}

	public static boolean hasLoadedData(Loadable loadable) {
		if (loadable == null) {
			return loadable.isReady();
		}
		else {
			// Loaded means the entry's data reference is non-null.
			return loadable.entry.data != null;
		}
	}

	UiUtils() throws Throwable {
		// Throws on construction, so the class is used only through its static methods.
		throw new Error();
	}
}
