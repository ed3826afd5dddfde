/*
 * Keeps a byte array outside the Java heap. When sun.misc.Unsafe can be reached by reflection,
 * writeBytes copies into native memory that stays allocated until freeMemory; otherwise the bytes
 * go into a direct ByteBuffer. readBytes copies them back into a new array from whichever store
 * UNSAFE selects. The set, assign and copy methods always fill the direct buffer, which readBytes
 * reads only when UNSAFE is null.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import sun.misc.Unsafe;

public class UnsafeBuffer extends ByteBufferBase {

	public long address;

	public int length;

	/**
	 * Static initializers run in textual order, so this is set before the static block that logs
	 * its absence.
	 */
	public static final Unsafe UNSAFE = getUnsafe();

	ByteBuffer buffer;

	static {
		if (UNSAFE == null) {
			client.logger.info("unable to find Unsafe, using direct buffer");
		}
	}

	/**
	 * Returns null instead of throwing when the field is missing, has another type, is not static
	 * final, or cannot be made accessible.
	 */
	public static Unsafe getUnsafe() {
		try {
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			if(!field.getType().equals(Unsafe.class)) {
				return null;
			} else {
				int modifiers = field.getModifiers();
				if(!Modifier.isStatic(modifiers) || !Modifier.isFinal(modifiers)) {
					return null;
				}

				field.setAccessible(true);
				return (Unsafe)field.get(null);
			}
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void writeBytes(byte[] data, int check) {
		if(UNSAFE != null) {
			// With assertions enabled, a second writeBytes without freeMemory in between fails
			// here; an address of 0 marks that no block is held.
			assert this.address == 0L;

			long memory = UNSAFE.allocateMemory(data.length);
			UNSAFE.copyMemory(data, Unsafe.ARRAY_BYTE_BASE_OFFSET, (Object)null, memory, (long)data.length);
			this.address = memory;
			this.length = data.length;
		} else {
			this.buffer = ByteBuffer.allocateDirect(data.length);
			this.buffer.position(0);
			this.buffer.put(data);
		}

	}

	@Override
	byte[] readBytes(int check) {
		if(UNSAFE != null) {
			byte[] data = new byte[this.length];
			UNSAFE.copyMemory((Object)null, this.address, data, Unsafe.ARRAY_BYTE_BASE_OFFSET, (long)this.length);
			return data;
		} else {
			// Copies the buffer's full capacity from position 0, which equals the length of the
			// last array put into the direct buffer.
			byte[] data = new byte[this.buffer.capacity()];
			this.buffer.position(0);
			this.buffer.get(data);
			return data;
		}
	}

	@Override
	public void setDirectData(byte[] data) {
		this.buffer = ByteBuffer.allocateDirect(data.length);
		((Buffer)this.buffer).position(0);
		this.buffer.put(data);
	}

	/**
	 * Does nothing without Unsafe. With it, zeroing address and length afterwards lets the next
	 * writeBytes pass its assertion.
	 */
	public void freeMemory() {
		if(UNSAFE != null) {
			UNSAFE.freeMemory(this.address);
			this.address = 0L;
			this.length = 0;
		}
	}

	@Override
	public void setBuffer(byte[] data) {
		this.buffer = ByteBuffer.allocateDirect(data.length);
		((Buffer)this.buffer).position(0);
		this.buffer.put(data);
	}

	@Override
	public void assignBuffer(byte[] data) {
		this.buffer = ByteBuffer.allocateDirect(data.length);
		((Buffer)this.buffer).position(0);
		this.buffer.put(data);
	}

	@Override
	public void copyBuffer(byte[] data) {
		this.buffer = ByteBuffer.allocateDirect(data.length);
		((Buffer)this.buffer).position(0);
		this.buffer.put(data);
	}

	/**
	 * A non-null target always goes through writeBytes, so it uses native memory whenever Unsafe
	 * is available.
	 */
	public static void initBuffer(UnsafeBuffer target, byte[] data) {
		if(target == null) {
			target.assignBuffer(data);
		}

		target.writeBytes(data, -2111853814);
	}
}
