/*
 * Holds a mutable three-component float vector and the arithmetic used on it: in-place add,
 * subtract, scale, normalize, cross and dot products, equality and validity checks, and formatting
 * as "x, y, z". Many methods are same-behaviour variants, and some pass any RuntimeException to
 * ExceptionWrapper.wrap with a short label and throw the result. Temporary vectors come from a
 * static array pool shared by every obtain, acquire and recycle method, and each of them changes
 * the pool count only while holding the lock on POOL. Rotation by a Quaternion borrows pooled
 * quaternions and hands them back before returning.
 */
package unnamed;

public class Vec3 extends Component2 {

	Vec3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	Vec3(Vec3 v) {
		this.x = v.x;
		this.y = v.y;
		this.z = v.z;
	}

	/**
	 * Compares with ==, so a NaN component makes the result false even for the same object, while
	 * 0.0 and -0.0 count as equal.
	 */
	public static boolean equalsValues(Vec3 a, Vec3 b) {
		return a.x == b.x && a.y == b.y && a.z == b.z;
	}

	/**
	 * Relies on Java float-to-string conversion, so (1, 2, 3) prints as "1.0, 2.0, 3.0".
	 */
	public static String formatVector(Vec3 v) {
		return v.x + ", " + v.y + ", " + v.z;
	}

	/**
	 * Rotates this vector in place: x, y, z are wrapped as a quaternion with w 0, a negated copy
	 * of the rotation is combined with it through WorldMapArea.pooledCopy, that is multiplied by
	 * rotation, and only x, y, z of the product are kept.
	 */
	public final void transform(Quaternion rotation, byte tag) {
		try {
			Quaternion temp = UiElement.obtain(this.x, this.y, this.z, 0.0F, 1480693515);
			// take a copy of the rotation from the quaternion pool, or a new one when it is empty
			Quaternion pooled;
			// The lock makes the count decrement and the slot read one step, so two threads cannot
			// take the same pooled quaternion.
			synchronized (Quaternion.pool) {
				if (-1716873363 * Quaternion.poolSize == 0) {
					pooled = new Quaternion(rotation);
				} else {
					Quaternion.copy(Quaternion.pool[(Quaternion.poolSize -= -2014836123) * -1716873363], rotation, -1644409898);
					pooled = Quaternion.pool[Quaternion.poolSize * -1716873363];
				}
			}
			// Only the copy is negated, so rotation keeps its value for the multiply two steps
			// later.
			Quaternion.negateChecked(pooled, -797105084);
			Quaternion negated = WorldMapArea.pooledCopy(pooled, temp, -2013802921);
			Quaternion.multiply(negated, rotation, -1919318738);
			// The components are read before any quaternion is returned, because a returned one
			// can be handed to the next borrower and overwritten.
			this.setXyz(negated.x, negated.y, negated.z, (byte) -41);
			temp.returnToPool(-1965366059);
			pooled.returnToPool(-1573404077);
			negated.returnToPool(-1852871850);
		} catch (RuntimeException e) {
			// Any RuntimeException is passed to ExceptionWrapper.wrap with a label for this
			// method, and the returned value is what gets thrown.
			throw ExceptionWrapper.wrap(e, "tr.at(" + ')');
		}
	}

	/**
	 * The caller owns the vector until passing it to a recycle method, and must not use it after
	 * that, since a later obtain can return the same object with new values.
	 */
	public static Vec3 of(float x, float y, float z) {
		return Vec3.obtain(x, y, z);
	}

	public final void zero(byte tag) {
		try {
			this.x = this.y = this.z = 0.0f;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ai(" + ')');
		}
	}

	/**
	 * Does one division and three multiplies; if Vec3.length gives 5 for (3, 0, 4), the result is
	 * (0.6, 0, 0.8). If length gives 0, the reciprocal is infinite and zero components become NaN.
	 */
	public static void normalize(Vec3 v) {
		float invLength = 1.0F / Vec3.length(v, -413901625);
		v.x *= invLength;
		v.y *= invLength;
		v.z *= invLength;
	}

	public final void scale(float factor) {
		this.x *= factor;
		this.y *= factor;
		this.z *= factor;
	}

	/**
	 * All three of w's values are read before setXyz runs, so v and w may be the same object.
	 */
	public static void copy(Vec3 v, Vec3 w) {
		v.setXyz(w.x, w.y, w.z, (byte) -69);
	}

	final void add(Vec3 v) {
		this.x += v.x;
		this.y += v.y;
		this.z += v.z;
	}

	public final void addXyz(float dx, float dy, float dz) {
		this.x += dx;
		this.y += dy;
		this.z += dz;
	}

	public final void scaleBy(float factor, byte tag) {
		try {
			this.x *= factor;
			this.y *= factor;
			this.z *= factor;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ay(" + ')');
		}
	}

	public void transformBy(Quaternion rotation) {
		transform(rotation, (byte) 16);
	}

	public void assignXyz(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Same rotation as transform, applied to v instead of this.
	 */
	public static void transformInto(Vec3 v, Quaternion rotation) {
		Quaternion temp = UiElement.obtain(v.x, v.y, v.z, 0.0F, 2046301529);
		Quaternion pooled;
		synchronized (Quaternion.pool) {
			if (-1716873363 * Quaternion.poolSize == 0) {
				pooled = new Quaternion(rotation);
			} else {
				Quaternion.copy(Quaternion.pool[(Quaternion.poolSize -= -2014836123) * -1716873363], rotation, -1644409898);
				pooled = Quaternion.pool[Quaternion.poolSize * -1716873363];
			}
		}
		Quaternion.negateChecked(pooled, -797105084);
		Quaternion negated = WorldMapArea.pooledCopy(pooled, temp, 1382755401);
		Quaternion.multiply(negated, rotation, -1403847084);
		v.setXyz(negated.x, negated.y, negated.z, (byte) -90);
		temp.returnToPool(-1629614162);
		pooled.returnToPool(-1901380202);
		negated.returnToPool(-1978121952);
	}

	public String describe() {
		return this.x + ", " + this.y + ", " + this.z;
	}

	public final void addComponents(float dx, float dy, float dz, int key) {
		try {
			this.x += dx;
			this.y += dy;
			this.z += dz;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.as(" + ')');
		}
	}

	public Vec3() {
	}

	/**
	 * With an empty pool a new vector is built; otherwise the count is lowered, the vector in the
	 * freed top slot is reset through setXyz, and that same slot is returned because both index
	 * expressions use the updated count.
	 */
	public static Vec3 obtain(float x, float y, float z) {
		Vec3[] pool = POOL;
		synchronized (pool) {
			if (poolCount * 937115231 == 0) {
				return new Vec3(x, y, z);
			}
			Vec3 result = POOL[(poolCount -= -420700769) * 937115231];
			result.setXyz(x, y, z, (byte) -118);
			return POOL[937115231 * poolCount];
		}
	}

	public static Vec3 acquire(float x, float y, float z) {
		Vec3[] pool = POOL;
		synchronized (pool) {
			if (poolCount * -1361076246 == 0) {
				return new Vec3(x, y, z);
			}
			Vec3 result = POOL[(poolCount -= -420700769) * 937115231];
			result.setXyz(x, y, z, (byte) -86);
			return POOL[937115231 * poolCount];
		}
	}

	public static Vec3 obtainCopy(Vec3 v) {
		Vec3[] pool = POOL;
		synchronized (pool) {
			if (-1866136199 * poolCount == 0) {
				return new Vec3(v);
			}
			// The reused vector takes v's values through copyFromVec, so a pooled result and a new
			// one both start equal to v.
			Vec3 result = POOL[(poolCount -= -420700769) * 937115231];
			result.copyFromVec(v, 1492963717);
			return POOL[poolCount * 937115231];
		}
	}

	public static Vec3 acquireCopy(Vec3 v) {
		Vec3[] pool = POOL;
		synchronized (pool) {
			if (937115231 * poolCount == 0) {
				return new Vec3(v);
			}
			POOL[(poolCount -= -420700769) * 937115231].copyFromVec(v, -420060982);
			return POOL[poolCount * 937115231];
		}
	}

	/**
	 * The result starts as VectorPool.copyOf(a) and has b added, so (1, 2, 3) and (4, 5, 6) give
	 * (5, 7, 9); the caller owns the returned vector.
	 */
	public static final Vec3 sum(Vec3 a, Vec3 b) {
		Vec3 result = VectorPool.copyOf(a, -1751177602);
		Vec3.addInPlace(result, b, 1978571673);
		return result;
	}

	public static final Vec3 sumTo(Vec3 a, Vec3 b) {
		Vec3 result = VectorPool.copyOf(a, 883258853);
		Vec3.addInPlace(result, b, 2043939983);
		return result;
	}

	/**
	 * The result starts as VectorPool.copyOf(a) and has b subtracted, so (5, 7, 9) minus (4, 5, 6)
	 * gives (1, 2, 3).
	 */
	public static final Vec3 difference(Vec3 a, Vec3 b) {
		Vec3 result = VectorPool.copyOf(a, -1320887051);
		result.subtract(b, 468383868);
		return result;
	}

	public static final Vec3 minus(Vec3 a, Vec3 b) {
		Vec3 result = VectorPool.copyOf(a, -498779160);
		result.subtract(b, 468383868);
		return result;
	}

	/**
	 * Pushes this vector onto the pool only when the count is below capacity; when full, the call
	 * does nothing and the vector is left to the garbage collector. Recycling one vector twice
	 * fills two slots with it, so two later obtain calls would share one object.
	 */
	public void recycleVector() {
		Vec3[] pool = POOL;
		synchronized (pool) {
			if (poolCount * 937115231 < POOL_CAPACITY * 1308420557) {
				POOL[(poolCount -= 420700769) * 937115231 - 1] = this;
			}
		}
	}

	public final void multiplyBy(float factor) {
		this.x *= factor;
		this.y *= factor;
		this.z *= factor;
	}

	public void overwriteXyz(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void replaceXyz(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Goes through normalizeStatic, so a failure comes back wrapped by ExceptionWrapper.
	 */
	public void normalizeSelf() {
		Vec3.normalizeStatic(this, -1912893737);
	}

	public final void clear() {
		this.x = this.y = this.z = 0.0F;
	}

	void setFrom(Vec3 v) {
		this.setXyz(v.x, v.y, v.z, (byte) -125);
	}

	public static void normalizeChecked(Vec3 v) {
		float invLength = 1.0F / Vec3.length(v, 773310809);
		v.x *= invLength;
		v.y *= invLength;
		v.z *= invLength;
	}

	/**
	 * Plain float sum of products: (1, 2, 3) with (4, 5, 6) gives 4 + 10 + 18 = 32.
	 */
	public final float dotProduct(Vec3 v) {
		return this.x * v.x + this.y * v.y + this.z * v.z;
	}

	public boolean equalsChecked(Vec3 v, int key) {
		try {
			if (this.x == v.x) {
				if (key <= -531138658) {
					throw new IllegalStateException();
				}
				if (this.y == v.y) {
					if (key <= -531138658) {
						throw new IllegalStateException();
					}
					if (this.z == v.z) {
						return true;
					}
					if (key <= -531138658) {
						throw new IllegalStateException();
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ad(" + ')');
		}
	}

	/**
	 * All three new components are computed from the old values before setXyz runs, so none is
	 * overwritten early; (1, 0, 0) crossed with (0, 1, 0) gives (0, 0, 1).
	 */
	public final void crossWith(Vec3 v) {
		this.setXyz(this.y * v.z - this.z * v.y, this.z * v.x - this.x * v.z, this.x * v.y - this.y * v.x, (byte) -99);
	}

	public boolean equalsVec(Vec3 v) {
		return this.x == v.x && this.y == v.y && this.z == v.z;
	}

	/**
	 * Uses non-short-circuit &, so LayoutHelper.isValidComponent runs on all three components even
	 * after one fails; true only when all three pass.
	 */
	public final boolean isValid() {
		return LayoutHelper.isValidComponent(this.x, 1946804551) & LayoutHelper.isValidComponent(this.y, 2091301997) & LayoutHelper.isValidComponent(this.z, 1955389169);
	}

	public final boolean isFinite() {
		return LayoutHelper.isValidComponent(this.x, 2133373102) & LayoutHelper.isValidComponent(this.y, 2135770544) & LayoutHelper.isValidComponent(this.z, 1913726294);
	}

	public final void normalizeInPlace() {
		float invLength = 1.0F / Vec3.length(this, -1446432993);
		this.x *= invLength;
		this.y *= invLength;
		this.z *= invLength;
	}

	final void addVec(Vec3 v) {
		this.x += v.x;
		this.y += v.y;
		this.z += v.z;
	}

	public static final Vec3 sumOf(Vec3 a, Vec3 b) {
		Vec3 result = VectorPool.copyOf(a, -108543017);
		Vec3.addInPlace(result, b, 1998539343);
		return result;
	}

	public final void shift(float dx, float dy, float dz) {
		this.x += dx;
		this.y += dy;
		this.z += dz;
	}

	public static void addInPlace(Vec3 a, Vec3 b, int key) {
		try {
			a.x += b.x;
			a.y += b.y;
			a.z += b.z;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.am(" + ')');
		}
	}

	public static void copyFrom(Vec3 a, Vec3 b) {
		a.setXyz(b.x, b.y, b.z, (byte) -58);
	}

	public final void offsetBy(float dx, float dy, float dz) {
		this.x += dx;
		this.y += dy;
		this.z += dz;
	}

	public final void translate(float dx, float dy, float dz) {
		this.x += dx;
		this.y += dy;
		this.z += dz;
	}

	/**
	 * The sum of squares is formed in float before Math.sqrt widens it to double; (3, 4, 0) gives
	 * 5.0.
	 */
	public final float magnitude() {
		return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
	}

	/**
	 * Goes through recycle, so a failure there comes back wrapped.
	 */
	public void recycleSelf2() {
		this.recycle(-38910404);
	}

	final void subtractFrom(Vec3 v) {
		this.x -= v.x;
		this.y -= v.y;
		this.z -= v.z;
	}

	/**
	 * Same rotation steps as transform, written back into v.
	 */
	public static void transformInPlace(Vec3 v, Quaternion rotation) {
		Quaternion temp = UiElement.obtain(v.x, v.y, v.z, 0.0F, 1887251618);
		Quaternion pooled;
		synchronized (Quaternion.pool) {
			if (-1716873363 * Quaternion.poolSize == 0) {
				pooled = new Quaternion(rotation);
			} else {
				Quaternion.copy(Quaternion.pool[(Quaternion.poolSize -= -2014836123) * -1716873363], rotation, -1644409898);
				pooled = Quaternion.pool[Quaternion.poolSize * -1716873363];
			}
		}
		Quaternion.negateChecked(pooled, -797105084);
		Quaternion negated = WorldMapArea.pooledCopy(pooled, temp, 1547385584);
		Quaternion.multiply(negated, rotation, -1785218355);
		v.setXyz(negated.x, negated.y, negated.z, (byte) -83);
		temp.returnToPool(-2093081455);
		pooled.returnToPool(-1534342913);
		negated.returnToPool(-1521667629);
	}

	/**
	 * Same rotation steps as transform, written back into v.
	 */
	public static void transformWith(Vec3 v, Quaternion rotation) {
		Quaternion temp = UiElement.obtain(v.x, v.y, v.z, 0.0F, 1831734674);
		Quaternion pooled;
		synchronized (Quaternion.pool) {
			if (-1716873363 * Quaternion.poolSize == 0) {
				pooled = new Quaternion(rotation);
			} else {
				Quaternion.copy(Quaternion.pool[(Quaternion.poolSize -= -2014836123) * -1716873363], rotation, -1644409898);
				pooled = Quaternion.pool[Quaternion.poolSize * -1716873363];
			}
		}
		Quaternion.negateChecked(pooled, -797105084);
		Quaternion negated = WorldMapArea.pooledCopy(pooled, temp, 1937983470);
		Quaternion.multiply(negated, rotation, -2061991839);
		v.setXyz(negated.x, negated.y, negated.z, (byte) -75);
		temp.returnToPool(-2073258174);
		pooled.returnToPool(-1870074967);
		negated.returnToPool(-2060074302);
	}

	public final float dotProductOf(Vec3 v) {
		return this.x * v.x + this.y * v.y + this.z * v.z;
	}

	public final boolean checkValid(int key) {
		try {
			return LayoutHelper.isValidComponent(this.x, 1774998345) & LayoutHelper.isValidComponent(this.y, 1834050446) & LayoutHelper.isValidComponent(this.z, 1868707986);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.af(" + ')');
		}
	}

	/**
	 * Same "x, y, z" text as describe, toText and toDisplayString.
	 */
	@Override
	public String toString() {
		try {
			return this.x + ", " + this.y + ", " + this.z;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.toString(" + ')');
		}
	}

	/**
	 * Same reciprocal normalization as normalize, with failures wrapped.
	 */
	public static void normalizeStatic(Vec3 v, int key) {
		try {
			float invLength = 1.0F / Vec3.length(v, 209943050);
			v.x *= invLength;
			v.y *= invLength;
			v.z *= invLength;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ab(" + ')');
		}
	}

	public String toText() {
		return this.x + ", " + this.y + ", " + this.z;
	}

	public final float dotWith(Vec3 v) {
		return this.x * v.x + this.y * v.y + this.z * v.z;
	}

	// pool of reusable vectors; the count is kept in a scaled form
	public static int poolCount = 0;
	/**
	 * Used both to size POOL and as the bound checked before a vector is pushed back.
	 */
	static final int POOL_CAPACITY = 2132979792;
	/**
	 * Shared by every pooling method, which all lock on this array; new code touching POOL or
	 * poolCount must synchronize on POOL as well.
	 */
	public static final Vec3[] POOL = new Vec3[POOL_CAPACITY * 1308420557];

	/**
	 * Same push as recycleVector, with failures wrapped.
	 */
	public void recycle(int key) {
		try {
			Vec3[] pool = POOL;
			synchronized (pool) {
				if (poolCount * 937115231 < POOL_CAPACITY * 1308420557) {
					POOL[(poolCount -= 420700769) * 937115231 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.aj(" + ')');
		}
	}

	final void subtract(Vec3 v, int key) {
		try {
			this.x -= v.x;
			this.y -= v.y;
			this.z -= v.z;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ax(" + ')');
		}
	}

	void copyFromVec(Vec3 v, int key) {
		try {
			this.setXyz(v.x, v.y, v.z, (byte) -113);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.aa(" + ')');
		}
	}

	/**
	 * Works only on clock and client state, not on any vector: a nonzero world slot is looked up
	 * in client.worldViews through WorldViewManager.lookupWorldView, and a zero slot falls back to
	 * ElementType2.activeHandler.
	 */
	public static Scene findPooled(Clock clock) {
		return clock.worldSlot * 1569456029 != 0 ? WorldViewManager.lookupWorldView(client.worldViews, 1569456029 * clock.worldSlot, 1955618525) : ElementType2.activeHandler;
	}

	public String toDisplayString() {
		return this.x + ", " + this.y + ", " + this.z;
	}

	public boolean matches(Vec3 v) {
		return this.x == v.x && this.y == v.y && this.z == v.z;
	}

	public void recycleSelf() {
		Vec3[] pool = POOL;
		synchronized (pool) {
			if (poolCount * 937115231 < POOL_CAPACITY * 1308420557) {
				POOL[(poolCount -= 420700769) * 937115231 - 1] = this;
			}
		}
	}

	/**
	 * Same push as recycle, with the same label on failure.
	 */
	public final void recycleAt(int key) {
		try {
			Vec3[] pool = POOL;
			synchronized (pool) {
				if (poolCount * 937115231 < POOL_CAPACITY * 1308420557) {
					POOL[(poolCount -= 420700769) * 937115231 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.aj(" + ')');
		}
	}

	final void shuffleAdd(Vec3 v, int key) {
		try {
			this.y = this.z + v.x;
			this.x += v.z;
			this.z = this.x + v.y;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.am(" + ')');
		}
	}

	/**
	 * Adds y² and z² before x², otherwise the same result as magnitude.
	 */
	public final float magnitudeChecked(int key) {
		try {
			return (float) Math.sqrt(this.x * this.x + (this.y * this.y + this.z * this.z));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.al(" + ')');
		}
	}
}
