/*
 * Base for a pixel buffer that subclasses draw into through setPixel, drawLine and fillRect. It
 * holds an int pixel array, its width and height, and an optional float depth buffer. Width and
 * height are stored scaled and read back through fixed multipliers. The flush and redraw methods
 * pass the pixels, the read-back width and height, and the depth buffer to
 * Rasterizer.drawPixelBuffer. allocDepth and setDepthEnabled either create a depth array or set it
 * to null.
 */
package unnamed;

import net.runelite.api.BufferProvider;

public abstract class PixelBuffer implements BufferProvider {

	public int[] pixels;

	public int width;

	protected float[] depthBuffer;

	public int height;

	public final void flushPixels(int check) {
		try {
			Rasterizer.drawPixelBuffer(this.pixels, this.width * 999144069, this.height * -2037663159, this.depthBuffer);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xn.ab(" + ')');
		}
	}

	public abstract void setPixel(int x, int y, byte depth);

	protected PixelBuffer() {

	}

	public abstract void drawLine(int x, int y);

	@Override
	public int getWidth() {
		return this.width * 999144069;
	}

	@Override
	public int[] getPixels() {
		return this.pixels;
	}

	public static void flushBufferAlt(PixelBuffer buffer) {
		Rasterizer.drawPixelBuffer(buffer.pixels, buffer.width * 999144069, buffer.height * -2037663159, buffer.depthBuffer);
	}

	public final void allocDepth(boolean enabled, byte check) {
		try {
			// The array holds width * height + 1 floats, e.g. 640 by 480 gives 307201; false sets
			// it to null, so later flushes pass no depth data.
			this.depthBuffer = enabled ? new float[this.height * -2037663159 * (this.width * 999144069) + 1] : null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xn.am(" + ')');
		}
	}

	public void allocDepthDefault(boolean enabled) {
		this.allocDepth(enabled, (byte) 1);
	}

	public abstract void fillRect(int x, int y);

	@Override
	public int getHeight() {
		return this.height * -2037663159;
	}

	public final void flushAll() {
		Rasterizer.drawPixelBuffer(this.pixels, this.width * 999144069, this.height * -2037663159, this.depthBuffer);
	}

	public static void flushBuffer(PixelBuffer buffer) {
		Rasterizer.drawPixelBuffer(buffer.pixels, buffer.width * 999144069, buffer.height * -2037663159, buffer.depthBuffer);
	}

	public static void clearList(PlayerList list) {
		if (null == list) {
			list.clearList();
		}
		list.players.clear();
	}

	public final void redraw() {
		Rasterizer.drawPixelBuffer(this.pixels, this.width * 999144069, this.height * -2037663159, this.depthBuffer);
	}

	public final void setDepthEnabled(boolean enabled) {
		this.depthBuffer = enabled ? new float[this.height * -2037663159 * (this.width * 999144069) + 1] : null;
	}

	public void flush() {
		this.flushPixels(1890833008);
	}

	/**
	 * Finds the item list on tile (plane, x, y) and sets the flags of the first item whose id
	 * matches itemId. A missing tile or no match changes nothing.
	 */
	static void drawSlot(Scene scene, int plane, int x, int y, int itemId, int flags, byte check) {
		try {
			LinkedList2 tile = scene.tiles[plane][x][y];
			if (tile != null) {
				// A check of 113 returns before any item is looked at.
				if (check == 113) {
					return;
				}
				for (TileItemImpl item = (TileItemImpl) LinkedList2.firstOf(tile); null != item; item = (TileItemImpl) tile.nextNode()) {
					if (check == 113) {
						throw new IllegalStateException();
					}
					// Only the first match is updated; later items with the same id keep their
					// flags.
					if (item.itemId * 1617418903 == itemId) {
						item.setFlagsValue(flags, 741195611);
						return;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xn.dm(" + ')');
		}
	}

}
