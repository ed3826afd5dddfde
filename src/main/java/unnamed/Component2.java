package unnamed;

/**
 * The three float components of a vector, and the operations that callers reach under this name.
 * Vec3, the pooled vector, extends it, so a Vec3 stands wherever a Component2 is asked for and
 * Vec3.DOWN, Vec3.length and the like are the members below.
 */
public class Component2 {

	/**
	 * These shared constants have public, writable fields; changing one in place changes it for
	 * every user.
	 */
	public static final Vec3 ZERO = new Vec3(0.0F, 0.0F, 0.0F);
	public static final Vec3 UP = new Vec3(0.0F, 1.0F, 0.0F);
	public static final Vec3 DOWN = new Vec3(0.0F, -1.0F, 0.0F);
	public static final Vec3 FORWARD = new Vec3(0.0F, 0.0F, -1.0F);
	public float x;
	public float y;
	public float z;

	Component2() {
	}

	public Component2(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * The tag is not read. Any RuntimeException is rethrown wrapped, with the method's label
	 * added.
	 */
	public void setXyz(float x, float y, float z, byte tag) {
		try {
			this.x = x;
			this.y = y;
			this.z = z;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ap(" + ')');
		}
	}

	/**
	 * Exact float comparison of the three components.
	 */
	public boolean isEqualTo(Component2 v, int key) {
		return this.x == v.x && this.y == v.y && this.z == v.z;
	}

	public final float dot(Component2 v, int key) {
		try {
			return this.x * v.x + this.y * v.y + this.z * v.z;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.aw(" + ')');
		}
	}

	public final void cross(Component2 v, byte tag) {
		try {
			// All three new components are computed from the old values before any is stored, so
			// the in-place result is correct. For example, (1,0,0) x (0,1,0) gives (0,0,1).
			this.setXyz(this.y * v.z - this.z * v.y, this.z * v.x - this.x * v.z, this.x * v.y - this.y * v.x, (byte) -123);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.au(" + ')');
		}
	}

	/**
	 * Squares are taken in float before widening, so a component near 2e19 already overflows to
	 * Infinity. For example, 2e19f * 2e19f is greater than Float.MAX_VALUE, about 3.4e38.
	 */
	public static float length(Component2 v, int key) {
		try {
			return (float) Math.sqrt(v.x * v.x + v.y * v.y + v.z * v.z);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.al(" + ')');
		}
	}

	/**
	 * Scales v to unit length. A zero vector becomes NaN in every component.
	 */
	public static void normalize(Component2 v, int key) {
		float invLength = 1.0F / length(v, key);
		v.x *= invLength;
		v.y *= invLength;
		v.z *= invLength;
	}

	/**
	 * Hands the vector back for reuse; only pooled vectors (Vec3) have a pool to go back to.
	 */
	public void recycle(int key) {
	}
}
