/*
 * Holds one texture's header fields, read from a buffer, and a square array of int colours. The
 * load methods fill that array by fetching an indexed sprite from an archive, adjusting its
 * palette brightness and resampling it to size×size. The scroll methods then shift the array by
 * whole rows or within each row, according to direction and speed. A load must set pixels before
 * any scroll has an effect. All instances share one static scratch array, which trades places with
 * pixels on every scroll.
 */
package unnamed;

import net.runelite.api.Texture;

public class AnimatedTexture extends Node2 implements Texture {

	
	
	/**
	 * Only the values 1 to 4, matching the SCROLL constants, make scrolling do anything; any other
	 * value leaves pixels untouched.
	 */
	int animationDirection;
	/**
	 * Read as an unsigned byte, so 0 to 255; at 0 the offset is 0 and a scroll just copies pixels
	 * unchanged into the swapped array.
	 */
	int animationSpeed;
	@Override
	public int getAnimationSpeed() {
		return animationSpeed;
	}
	
	
	
	
	@Override
	public int getAnimationDirection() {
		return animationDirection;
	}
	
	
	/**
	 * True only when the byte read is exactly 1; any other byte gives false.
	 */
	boolean tiled;
	

	
	
	static final int SCROLL_UP = 1;
	static final int SCROLL_DOWN = 2;
	static final int SCROLL_LEFT = 3;
	static final int SCROLL_RIGHT = 4;
	/**
	 * Shared by every instance; after a scroll it holds the previous pixels array of whichever
	 * texture scrolled last, so its contents are stale and it may be longer than the next texture
	 * needs.
	 */
	static int[] scratch = null;
	
	/**
	 * Static form of scrollPixels with the same steps and results, taking the texture as an
	 * argument.
	 */
	public static void scrollPixelsOf(AnimatedTexture texture, int steps) {
		
		// if the texture is not loaded or the animation direction is invalid, return
		if (texture.pixels == null || texture.animationDirection < SCROLL_UP
				|| texture.animationDirection > SCROLL_RIGHT)
			return;

		// initialize the scratch position buffer if needed
		if (scratch == null || scratch.length < texture.pixels.length) {
			scratch = new int[texture.pixels.length];
		}

		// source texels add this to the destination index to get the source index
		int texelOffset;

		// the texel size of the source texture
		int size;
		// Only a length of exactly 4096 gives 64 per row; every other length is treated as
		// 128-wide, which fits the 128×128 case of 16384.
		if (texture.pixels.length == 4096) {
			size = 64;

		}
		else
			size = 128;
		// retrieve the length of the texels
		int texelLength = texture.pixels.length;

		// Shifts by whole rows; for example, size 64, steps 2 and speed 3 give 384 texels, which
		// is 6 rows.
		if (texture.animationDirection == SCROLL_UP || texture.animationDirection == SCROLL_DOWN) {

			texelOffset = size * steps * texture.animationSpeed;

			// Works as a wrap-around because 4096 and 16384 are powers of two; it also wraps
			// negative sums, e.g. index 0 with offset -384 gives 3712 in a 4096 array.
			int mask = texelLength - 1;
			if (texture.animationDirection == SCROLL_UP) {
				texelOffset = -texelOffset;
			}
			for (int i = 0; i < texelLength; i++) {
				// Addition binds tighter than the mask, so the sum wraps as a whole; for a
				// positive offset, row r takes the old row r plus the shift.
				scratch[i] = texture.pixels[i + texelOffset & mask];
			}

		}

		// Not an else branch, but the direction holds one value, so only one of the two blocks
		// runs.
		if (texture.animationDirection == SCROLL_LEFT || texture.animationDirection == SCROLL_RIGHT) {

			texelOffset = steps * texture.animationSpeed;

			// Wraps within one row, so texels never spill into the next row; with size 128 and
			// offset -5, column 0 reads column 123.
			int mask = size - 1;
			if (texture.animationDirection == SCROLL_LEFT) {
				texelOffset = -texelOffset;
			}
			for (int i = 0; i < texelLength; i += size) {
				for (int j = 0; j < size; j++) {
					scratch[i + j] = texture.pixels[i + (j + texelOffset & mask)];
				}
			}

		}

		// swap the pixels and scratch arrays
		int[] temp = texture.pixels;
		texture.pixels = scratch;
		scratch = temp;

	}
	
	
	
	
	
	@Override
	public void setU(float f) {
		offsetU = f;
		
	}
	
	public float offsetU;
	@Override
	public float getU() {
		
		return offsetU;
		
	}
	@Override
	public void setV(float f) {
		offsetV = f;
		
	}
	
	public float offsetV;
	@Override
	public float getV() {
		
		return offsetV;
		
	}
	/**
	 * Reads two unsigned shorts and then three unsigned bytes, in the order the buffer stores
	 * them; pixels stays null until a load method succeeds.
	 */
	AnimatedTexture(PacketBuffer2 buffer) {
		
		fileId = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
		fileIndex = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
		tiled = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) == 1;
		animationDirection  = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		animationSpeed= PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		pixels = null;
	}
	
	/**
	 * Multiplies y by a fixed constant in int arithmetic, so the product wraps on overflow; no
	 * range check is applied.
	 */
	public static int readIndex(WorldPosition worldPosition) {
		return worldPosition.y * -1036588543;
		
	}
	
	/**
	 * Dropping pixels makes every later scroll return early until a load method runs again;
	 * scratch is left as it is.
	 */
	void releasePixels() {
		
		pixels = null;
		
	}
	
	/**
	 * Same effect as releasePixels: pixels becomes null and scrolling stops until the next load.
	 */
	void clearPixels() {
		pixels = null;
		
	}
	int fileId;
	int fileIndex;
	int[] pixels;
	
	boolean loaded = false;
	@Override
	public boolean isLoaded() {
		return loaded;
	}
	@Override
	public int[] getPixels() {
		return pixels;
		
	}
	
	
	void scrollPixels(int offset) {
		// if the texture is not loaded or the animation direction is invalid, return
		if (pixels == null || animationDirection < SCROLL_UP || animationDirection > SCROLL_RIGHT)
			return;

		// initialize the scratch position buffer if needed
		if (scratch == null || scratch.length < pixels.length) {
			scratch = new int[pixels.length];
		}

		// the texel size of the source texture
		int size;
		if (pixels.length == 4096) {
			size = 64;
		}
		else
			size = 128;
		int texelLength = pixels.length;

		if (animationDirection == SCROLL_UP || animationDirection == SCROLL_DOWN) {

			int texelOffset = size * offset * animationSpeed;

			int mask = texelLength - 1;
			if (animationDirection == SCROLL_UP) {
				texelOffset = -texelOffset;
			}
			for (int i = 0; i < texelLength; i++) {
				scratch[i] = pixels[i + texelOffset & mask];
			}

		}

		if (animationDirection == SCROLL_LEFT || animationDirection == SCROLL_RIGHT) {

			int texelOffset = offset * animationSpeed;

			int mask = size - 1;
			if (animationDirection == SCROLL_LEFT) {
				texelOffset = -texelOffset;
			}
			for (int i = 0; i < texelLength; i += size) {
				for (int j = 0; j < size; j++) {
					scratch[i + j] = pixels[i + (j + texelOffset & mask)];
				}
			}

		}

		// swap the pixels and scratch arrays
		int[] temp = pixels;
		pixels = scratch;
		scratch = temp;
		
	}
	 
	
	/**
	 * True only when the region is both loaded and decoded.
	 */
	public static boolean isEnabled(Region2 region) {

		return !region.loaded || !region.decoded ? false : true;

	}
	



	
	/**
	 * Returns false and leaves pixels unchanged when the archive has no file for fileId; otherwise
	 * pixels is replaced before decoding, so a later throw leaves a fresh all-zero array in place.
	 */
	boolean loadFrame(double brightness, int size, Archive2 source) {
		if (Archive2.getFile(source, fileId, (byte) 17) == null)
			return false;

		int texelCount = size * size;
		pixels = new int[texelCount];

		Config3 indexedSprite = Adapter.loadIndexedSprite(source, fileId, -679471752);

		indexedSprite.normalize();

		int[] palette = indexedSprite.palette;

		// apply the brightness to the palette
		for (int i = 0; i < palette.length; i++) {
			// Changes the sprite's own palette array in place, so every texel that uses that index
			// picks up the adjusted colour.
			palette[i] = ColorUtil.adjustBrightness(palette[i], brightness);
		}
		// palette indices of the sprite
		byte[] data = indexedSprite.pixels;

		// matches the sprites size
		if (indexedSprite.width == size) {
			for (int i = 0; i < texelCount; i++) {
				// Masking turns the signed byte into a palette index from 0 to 255; this branch
				// expects the sprite data to hold at least size×size entries.
				pixels[i] = palette[data[i] & 0xFF];
			}
		}
		// 64x64 sprite scaled up to 128x128
		else if (indexedSprite.width == 64 && size == 128) {
			int dstIndex = 0;
			for (int i = 0; i < size; i++) {
				for (int j = 0; j < size; j++) {
					// Each source texel fills a 2×2 block; destination row 5, column 9 reads
					// source row 2, column 4, at index 4 + 2×64 = 132.
					pixels[dstIndex++] = palette[data[(j >> 1) + ((i >> 1) << 6)] & 0xFF];
				}
			}
		}
		// 128x128 sprite scaled down to 64x64
		else if (indexedSprite.width == 128 && size == 64) {
			int dstIndex = 0;

			for (int i = 0; i < size; i++) {
				for (int j = 0; j < size; j++) {
					// Takes the top-left texel of each 2×2 block without averaging; destination
					// row 3, column 7 reads index 14 + 6×128 = 782.
					pixels[dstIndex++] = palette[data[(j << 1) + ((i << 1) << 7)] & 0xFF];
				}
			}
		} else {
			// Any other pairing of sprite width and size throws here, after pixels has already
			// been replaced with the new zeroed array.
			throw new RuntimeException();
		}

		return true;
	}
	
	/**
	 * Follows loadFrame step for step; only the byte passed to getFile and the int passed to
	 * loadIndexedSprite differ.
	 */
	boolean loadFrameFromCache(double brightness, int size, Archive2 source) {
		if (Archive2.getFile(source, fileId, (byte) 74) == null)
			return false;

		int texelCount = size * size;
		pixels = new int[texelCount];

		Config3 indexedSprite = Adapter.loadIndexedSprite(source, fileId, -1272098876);

		indexedSprite.normalize();

		int[] palette = indexedSprite.palette;

		// apply the brightness to the palette
		for (int i = 0; i < palette.length; i++) {
			palette[i] = ColorUtil.adjustBrightness(palette[i], brightness);
		}
		// palette indices of the sprite
		byte[] data = indexedSprite.pixels;

		// matches the sprites size
		if (indexedSprite.width == size) {
			for (int i = 0; i < texelCount; i++) {
				pixels[i] = palette[data[i] & 0xFF];
			}
		}
		// 64x64 sprite scaled up to 128x128
		else if (indexedSprite.width == 64 && size == 128) {
			int dstIndex = 0;
			for (int i = 0; i < size; i++) {
				for (int j = 0; j < size; j++) {
					pixels[dstIndex++] = palette[data[(j >> 1) + ((i >> 1) << 6)] & 0xFF];
				}
			}
		}
		// 128x128 sprite scaled down to 64x64
		else if (indexedSprite.width == 128 && size == 64) {
			int dstIndex = 0;

			for (int i = 0; i < size; i++) {
				for (int j = 0; j < size; j++) {
					pixels[dstIndex++] = palette[data[(j << 1) + ((i << 1) << 7)] & 0xFF];
				}
			}
		} else {
			throw new RuntimeException();
		}

		return true;
	}



	/**
	 * Same decode, brightness and resampling steps as loadFrame, with its own constant arguments
	 * to the archive calls.
	 */
	boolean loadFrameFromArchive(double brightness, int size, Archive2 source) {
		if (Archive2.getFile(source, fileId, (byte) 111) == null)
			return false;

		int texelCount = size * size;
		pixels = new int[texelCount];

		Config3 indexedSprite = Adapter.loadIndexedSprite(source, fileId, -1095508903);

		indexedSprite.normalize();

		int[] palette = indexedSprite.palette;

		// apply the brightness to the palette
		for (int i = 0; i < palette.length; i++) {
			palette[i] = ColorUtil.adjustBrightness(palette[i], brightness);
		}
		// palette indices of the sprite
		byte[] data = indexedSprite.pixels;

		// matches the sprites size
		if (indexedSprite.width == size) {
			for (int i = 0; i < texelCount; i++) {
				pixels[i] = palette[data[i] & 0xFF];
			}
		}
		// 64x64 sprite scaled up to 128x128
		else if (indexedSprite.width == 64 && size == 128) {
			int dstIndex = 0;
			for (int i = 0; i < size; i++) {
				for (int j = 0; j < size; j++) {
					pixels[dstIndex++] = palette[data[(j >> 1) + ((i >> 1) << 6)] & 0xFF];
				}
			}
		}
		// 128x128 sprite scaled down to 64x64
		else if (indexedSprite.width == 128 && size == 64) {
			int dstIndex = 0;

			for (int i = 0; i < size; i++) {
				for (int j = 0; j < size; j++) {
					pixels[dstIndex++] = palette[data[(j << 1) + ((i << 1) << 7)] & 0xFF];
				}
			}
		} else {
			throw new RuntimeException();
		}

		return true;
	}


	/**
	 * Same steps as loadFrame, including false on a missing file and a throw on an unsupported
	 * size pairing.
	 */
	boolean loadFrameDirect(double brightness, int size, Archive2 source) {
		if (Archive2.getFile(source, fileId, (byte) 59) == null)
			return false;

		int texelCount = size * size;
		pixels = new int[texelCount];

		Config3 indexedSprite = Adapter.loadIndexedSprite(source, fileId, -62425875);

		indexedSprite.normalize();

		int[] palette = indexedSprite.palette;

		// apply the brightness to the palette
		for (int i = 0; i < palette.length; i++) {
			palette[i] = ColorUtil.adjustBrightness(palette[i], brightness);
		}
		// palette indices of the sprite
		byte[] data = indexedSprite.pixels;

		// matches the sprites size
		if (indexedSprite.width == size) {
			for (int i = 0; i < texelCount; i++) {
				pixels[i] = palette[data[i] & 0xFF];
			}
		}
		// 64x64 sprite scaled up to 128x128
		else if (indexedSprite.width == 64 && size == 128) {
			int dstIndex = 0;
			for (int i = 0; i < size; i++) {
				for (int j = 0; j < size; j++) {
					pixels[dstIndex++] = palette[data[(j >> 1) + ((i >> 1) << 6)] & 0xFF];
				}
			}
		}
		// 128x128 sprite scaled down to 64x64
		else if (indexedSprite.width == 128 && size == 64) {
			int dstIndex = 0;

			for (int i = 0; i < size; i++) {
				for (int j = 0; j < size; j++) {
					pixels[dstIndex++] = palette[data[(j << 1) + ((i << 1) << 7)] & 0xFF];
				}
			}
		} else {
			throw new RuntimeException();
		}

		return true;
	}


	/**
	 * Same steps as loadFrame; like its siblings, it allocates pixels before it knows whether the
	 * sprite size is supported.
	 */
	boolean loadFrameScaled(double brightness, int size, Archive2 source) {
		if (Archive2.getFile(source, fileId, (byte) 82) == null)
			return false;

		int texelCount = size * size;
		pixels = new int[texelCount];

		Config3 indexedSprite = Adapter.loadIndexedSprite(source, fileId, -357022130);

		indexedSprite.normalize();

		int[] palette = indexedSprite.palette;

		// apply the brightness to the palette
		for (int i = 0; i < palette.length; i++) {
			palette[i] = ColorUtil.adjustBrightness(palette[i], brightness);
		}
		// palette indices of the sprite
		byte[] data = indexedSprite.pixels;

		// matches the sprites size
		if (indexedSprite.width == size) {
			for (int i = 0; i < texelCount; i++) {
				pixels[i] = palette[data[i] & 0xFF];
			}
		}
		else if (indexedSprite.width == 64 && size == 128) {
			int dstIndex = 0;
			for (int i = 0; i < size; i++) {
				for (int j = 0; j < size; j++) {
					pixels[dstIndex++] = palette[data[(j >> 1) + ((i >> 1) << 6)] & 0xFF];
				}
			}
		}
		else if (indexedSprite.width == 128 && size == 64) {
			int dstIndex = 0;

			for (int i = 0; i < size; i++) {
				for (int j = 0; j < size; j++) {
					pixels[dstIndex++] = palette[data[(j << 1) + ((i << 1) << 7)] & 0xFF];
				}
			}
		} else {
			throw new RuntimeException();
		}

		return true;
	}

}
