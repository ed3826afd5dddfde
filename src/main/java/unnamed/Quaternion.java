/*
 * Holds a rotation as four float components and offers axis-angle and Euler construction, Hamilton
 * products, conjugation, dot products, normalization, and string, hash and equality support.
 * Scratch instances come from a shared pool guarded by synchronizing on the pool array. The
 * acquire methods hand out an identity instance, pooled or newly built, and returnToPool or
 * releaseToPool puts one back when there is room, so a caller must stop using an instance once it
 * is returned. The Euler setters and the multiplied helpers borrow from this pool. A script opcode
 * handler pushes properties of an element looked up by id, including its friend actions and row
 * data, onto the script stacks.
 */
package unnamed;

public final class Quaternion {

	/**
	 * Creates the identity rotation (0,0,0,1), the same state that acquire hands out.
	 */
	Quaternion()
	{
		this.setIdentityInternal((byte) 18);
	}

	/**
	 * Stores the four components as given, with no normalization.
	 */
	Quaternion(float xx, float yy, float zz, float ww)
	{
		this.setComponents(xx, yy, zz, ww, 1339143964);
	}

	/**
	 * Copies all four components, so later changes to other don't reach this instance.
	 */
	Quaternion(Quaternion other)
	{
		copy(this, other, -1644409898);
	}

	void setComponents(float xx, float yy, float zz, float ww, int iz) {
		try {
			this.x = xx;
			this.y = yy;
			this.z = zz;
			this.w = ww;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.aa(" + ')');
		}
	}

	/**
	 * Builds a rotation of angle radians about (x,y,z): the axis is scaled by sin(angle/2) and w
	 * becomes cos(angle/2). The axis is used as passed, so only a unit axis gives a unit
	 * quaternion. Example: axis (0,1,0) with angle π gives x=0, y=1, z=0 and w close to zero.
	 */
	public void setAxisAngle(float x, float y, float z, float angle, int parsedClientId)
	{
		try {
			float s = (float) Math.sin(0.5f * angle);
			float c = (float) Math.cos(0.5f * angle);
			this.x = s * x;
			this.y = s * y;
			this.z = s * z;
			this.w = c;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.af(" + ')');
		}
	}

	/**
	 * Takes the axis from the x, y and z fields of axis2.
	 */
	public void setAxisAngle(Component2 axis2, float angle, int iz) {
		try {
			this.setAxisAngle(axis2.x, axis2.y, axis2.z, angle, -370143619);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.ad(" + ')');
		}
	}

	/**
	 * Composes three single-axis rotations: roll about y, then pitch about x, then yaw about z.
	 * multiply stores other × this, so the result is yaw × pitch × roll, and roll is the first of
	 * the three applied to a rotated vector.
	 */
	public void setEulerAngles(float roll, float pitch, float yaw, int iz) {
		try {
			this.setAxisAngle(0.0F, 1.0F, 0.0F, roll, -115622369);
			// The scratch value arrives as identity, but setAxisAngle overwrites all four
			// components anyway.
			Quaternion q1 = Quaternion.acquire();
			q1.setAxisAngle(1.0f, 0.0f, 0.0f, pitch, -602774352);
			Quaternion.multiply(this, q1, -2071388921);
			q1.setAxisAngle(0.0f, 0.0f, 1.0f, yaw, 521281960);
			Quaternion.multiply(this, q1, -2007484395);
			// Handed back only after its last use, because the pool may give it to another caller
			// at once.
			q1.returnToPool(-1578825157);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.ab(" + ')');
		}
	}

	/**
	 * Returns whatever acquire returns, which is the identity whether the instance is new or
	 * pooled.
	 */
	public static Quaternion obtainIdentity()
	{
		return Quaternion.acquire();
	}

	/**
	 * Conjugates in place: x, y and z flip sign and w is kept. For a unit quaternion this gives
	 * the inverse rotation. Example: (1,2,3,4) becomes (-1,-2,-3,4).
	 */
	final void negateSelf()
	{
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
	}

	public static void negateChecked(Quaternion q, int iz) {
		if(q == null)
			q.negateBroken(iz);
		// For a non-null q this conjugates it, just like negateSelf.
		try {
			q.x = -q.x;
			q.y = -q.y;
			q.z = -q.z;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.as(" + ')');
		}
	}

	final void negateBroken(int iz) {
		try {
		 this.x = -this.w;
		 this.y = -this.y;
		 this.w = -this.y;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.as(" + ')');
		}
	}

	/**
	 * Conjugates q in place, with the same effect as negateSelf.
	 */
	public static void negate(Quaternion q)
	{
		q.x = -q.x;
		q.y = -q.y;
		q.z = -q.z;
	}

	/**
	 * Same conjugation as negate.
	 */
	public static void negateInPlace(Quaternion q)
	{
		q.x = -q.x;
		q.y = -q.y;
		q.z = -q.z;
	}

	/**
	 * Four-component dot product. A quaternion dotted with itself gives its squared length.
	 * Example: identity with identity gives 1.
	 */
	final float dotProductWith(Quaternion other)
	{
		return other.z * this.z + (this.x * other.x + this.y * other.y) + other.w * this.w;
	}

	final float dotOf(Quaternion other, int iz) {
		try {
		 return other.x * this.x + (this.y * other.z + this.x * other.x) + other.w * this.x;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.aw(" + ')');
		}
	}

	public static float dot(Quaternion q, Quaternion other, int iz) {
		if(q == null)
			q.dotOf(q, iz);
		// For non-null arguments this returns the full four-component dot product, the same
		// formula as dotProductWith.
		try {
		 return other.z * q.z + (q.x * other.x + q.y * other.y) + other.w * q.w;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.aw(" + ')');
		}
	}

	/**
	 * Delegates to dot.
	 */
	static final float dotProduct(Quaternion q, Quaternion other) {
		return dot(q, other, -1645063831);
	}

	/**
	 * Overwrites all four components with those of other.
	 */
	void copyFrom(Quaternion other)
	{
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
		this.w = other.w;
	}

	public static void copy(Quaternion target, Quaternion other, int iz) {
		if(target == null)
			target.copyBroken(target, iz);
		// For non-null arguments every component of target is overwritten from other, and other is
		// only read.
		try {
			target.x = other.x;
			target.y = other.y;
			target.z = other.z;
			target.w = other.w;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.ai(" + ')');
		}
	}

	void copyBroken(Quaternion q, int iz) {
		try {
			x = q.w;
			w = q.w;
			z = q.y;
			z = q.x;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.ai("  + ')');
		}
	}

	/**
	 * Resets the value to the identity (0,0,0,1).
	 */
	final void setIdentityInternal(byte b)
	{
		try {
		 this.z = 0.0F;
		 this.y = 0.0F;
		 this.x = 0.0F;
		 this.w = 1.0F;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.am(" + ')');
		}
	}

	/**
	 * Exact per-component float comparison, as in equals. Any other type, including null, gives
	 * false.
	 */
	public boolean isEqualTo(Object o)
	{
		if(o instanceof Quaternion)
		{
			Quaternion other = (Quaternion) o;
			return (this.x == other.x && other.y == this.y && this.z == other.z && other.w == this.w);
		}
		else
			return false;
	}

	/**
	 * Stores this instance in the pool only when the decoded count is below the pool's capacity;
	 * otherwise nothing is stored. The counter update and the slot write both happen under the
	 * pool lock, so concurrent acquires and releases never use the same slot.
	 */
	public void releaseToPool()
	{
		synchronized(Quaternion.pool)
		{
			// poolLimit is scaled by the same factor that sizes the array in the static block, so
			// this check compares the live count against the array length.
			if(Quaternion.poolSize * -1716873363 < Quaternion.poolLimit * 11757985)
			{
				// The counter is updated first, and then the slot just below its new decoded value
				// receives this instance.
				Quaternion.pool[(Quaternion.poolSize -= 2014836123) * -1716873363 - 1] = this;
			}
		}
	}

	void assignFrom(Quaternion other)
	{
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
		this.w = other.w;
	}

	/**
	 * Multiplies every component by the reciprocal of Drawer.quaternionLength. A length of zero
	 * makes that reciprocal infinite, which turns the components into infinities or NaN.
	 */
	public final void normalizeSelf()
	{
			float length = 1.0F / Drawer.quaternionLength(this, (byte) 8);
			this.x *= length;
			this.y *= length;
			this.z *= length;
			this.w *= length;
	}

	/**
	 * Same scaling as normalizeSelf, with any runtime failure rethrown through
	 * ExceptionWrapper.wrap.
	 */
	public final void normalizeChecked(int iz) {
		try {
			float length = 1.0F / Drawer.quaternionLength(this, (byte) 8);
			this.x *= length;
			this.y *= length;
			this.z *= length;
			this.w *= length;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.ax(" + ')');
		}
	}

	/**
	 * Replaces this with the Hamilton product other × this. All four new components are computed
	 * from the old values before setComponents writes any of them, so no term reads a component
	 * that has already changed. Example: this=(0,0,0,1) and other=(1,0,0,0) give (1,0,0,0).
	 */
	public final void multiplyInPlace(Quaternion other, int iz) {
		try {
		 this.setComponents(other.x * w + x * other.w + z * other.y - y * other.z, x * other.z + (w * other.y + (other.w * y - other.x * z)), other.z * w + (z * other.w + other.x * y - x * other.y), w * other.w - other.x * x - other.y * y - z * other.z, 93762057);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.au(" + ')');
		}
	}

	/**
	 * Computes the same product as multiplyInPlace.
	 */
	public final void multiplyBy(Quaternion other)
	{
		this.setComponents(other.w * x + this.w * other.x + z * other.y - this.y * other.z, x * other.z + (w * other.y + (other.w * y - other.x * this.z)), other.z * this.w + (z * other.w + other.x * y - this.x * other.y), this.w * other.w - other.x * this.x - other.y * this.y - this.z * other.z, 132298693);
	}

	/**
	 * Returns a separate quaternion holding other × source and leaves source unchanged. The result
	 * is either a pool instance overwritten from source or a new copy when the pool is empty. The
	 * caller owns it and can hand it back with returnToPool.
	 */
	static final Quaternion multipliedWith(Quaternion source, Quaternion other) {
		Quaternion quat;
		synchronized (pool) {
			// An empty pool falls back to allocation, so this never waits for a release.
			if (0 == poolSize * -1716873363) {
				quat = new Quaternion(source);
			} else {
				// Unlike acquire, the taken slot isn't reset to identity, because the copy that
				// follows overwrites all four components.
				Quaternion copy = pool[(poolSize -= -2014836123) * -1716873363];
				copy(copy, source, -1644409898);
				quat = pool[poolSize * -1716873363];
			}
		}

		// Runs outside the lock, since the pool no longer hands quat to anyone else.
		multiply(quat, other, -1774948149);
		return quat;
	}

	/**
	 * Same steps as multipliedWith.
	 */
	static final Quaternion multiplied(Quaternion source, Quaternion other) {
		Quaternion quat;
		synchronized (pool) {
			if (0 == poolSize * -1716873363) {
				quat = new Quaternion(source);
			} else {
				Quaternion copy = pool[(poolSize -= -2014836123) * -1716873363];
				copy(copy, source, -1644409898);
				quat = pool[poolSize * -1716873363];
			}
		}

		multiply(quat, other, -1381942509);
		return quat;
	}

	/**
	 * Same steps as multipliedWith.
	 */
	static final Quaternion multipliedBy(Quaternion source, Quaternion other) {
		Quaternion quat;
		synchronized (pool) {
			if (0 == poolSize * -1716873363) {
				quat = new Quaternion(source);
			} else {
				Quaternion copy = pool[(poolSize -= -2014836123) * -1716873363];
				copy(copy, source, -1644409898);
				quat = pool[poolSize * -1716873363];
			}
		}

		multiply(quat, other, -1617909276);
		return quat;
	}

	/**
	 * Sets this to other × this by way of multiply.
	 */
	public void multiplyInto(Quaternion other)
	{
		Quaternion.multiply(this, other, -2071388921);
	}

	public static void multiply(Quaternion q, Quaternion other, int iz) {
		if(q == null) {
			q.multiplyInPlace(q, iz);
			return;
		}
		// For a non-null q this stores other × q into q, and other is only read.
		try {
			q.setComponents(other.x * q.w + q.x * other.w + q.z * other.y - q.y * other.z, q.x * other.z + (q.w * other.y + (other.w * q.y - other.x * q.z)), other.z * q.w + (q.z * other.w + other.x * q.y - q.x * other.y), q.w * other.w - other.x * q.x - other.y * q.y - q.z * other.z, 93762057);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.au(" + ')');
		}
	}

	/**
	 * Resets the value to the identity.
	 */
	public void resetToIdentity()
	{
		this.setIdentityInternal((byte) 18);
	}

	/**
	 * Puts this instance back into the pool when there is room, under the pool lock. If there is
	 * room and back is at or above -1489712054, it throws IllegalStateException, wrapped, and
	 * stores nothing; every caller in this class passes a smaller value.
	 */
	public void returnToPool(int back) {
		try {
			synchronized (pool) {
				if (poolSize * -1716873363 < poolLimit * 11757985) {
					if(back >= -1489712054) {
						throw new IllegalStateException();
					}

					// The counter is updated first, and then the slot just below its new decoded
					// value receives this instance.
					pool[(poolSize -= 2014836123) * -1716873363 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.ap(" + ')');
		}
	}

	/**
	 * Passes a value below the returnToPool threshold, so the instance is stored whenever the pool
	 * has room.
	 */
	public void recycle() {
		this.returnToPool(-1578825157);
	}

	/**
	 * Delegates to setAxisAngle.
	 */
	public void setRotation(float x, float y, float z, float angle) {
		this.setAxisAngle(x, y, z, angle, -115622369);
	}

	/**
	 * Uses the same sin and cos of the half angle as setAxisAngle, without the exception wrapping.
	 */
	public void setAxisAngleComponents(float x, float y, float z, float angle) {
		float s = (float) Math.sin(0.5f * angle);
		float c = (float) Math.cos(0.5f * angle);
		this.x = s * x;
		this.y = y * s;
		this.z = s * z;
		this.w = c;
	}

	/**
	 * Takes the axis components from the fields of dir.
	 */
	public void setAxisAngleFromVec(Component2 dir, float angle) {
		this.setAxisAngle(dir.x, dir.y, dir.z, angle, 145345544);
	}

	public void setAxisAngleFromDirection(Component2 dir, float angle) {
		this.setAxisAngle(dir.x, dir.y, dir.z, angle, 1936723932);
	}

	public void setAxisAngleFromAxis(Component2 axisx, float angle) {
		this.setAxisAngle(axisx.x, axisx.y, axisx.z, angle, 1347506159);
	}

	public void setAxisAngleFromNormal(Component2 normal, float angle) {
		this.setAxisAngle(normal.x, normal.y, normal.z, angle, -1292435715);
	}

	/**
	 * Same composition as setEulerAngles: xAngle turns about the y axis, yAngle about x and zAngle
	 * about z. The result is zRot × yRot × xRot, each factor named after its angle.
	 */
	public void setEulerSequence(float xAngle, float yAngle, float zAngle)
	{
		this.setAxisAngle(0.0f, 1.0f, 0.0f, xAngle, 1101990264);
		Quaternion q = Quaternion.acquire();
		q.setAxisAngle(1.0f, 0.0f, 0.0f, yAngle, -659295278);
		Quaternion.multiply(this, q, -581659603);
		q.setAxisAngle(0.0f, 0.0f, 1.0f, zAngle, -1770545169);
		Quaternion.multiply(this, q, -1263781214);
		q.returnToPool(-1966205425);
	}

	/**
	 * Same composition as setEulerSequence, with d, e and f taking the place of the three angles.
	 */
	public void setEulerOrder(float d, float e, float f)
	{
		this.setAxisAngle(0.0f, 1.0f, 0.0f, d, -230890530);
		Quaternion q = Quaternion.acquire();
		q.setAxisAngle(1.0f, 0.0f, 0.0f, e, -268776852);
		Quaternion.multiply(this, q, -1511858887);
		q.setAxisAngle(0.0f, 0.0f, 1.0f, f, 384802418);
		Quaternion.multiply(this, q, -2079204678);
		q.returnToPool(-1869576040);
	}

	/**
	 * Delegates to setEulerAngles, so x is the angle about the y axis, y the angle about x, and z
	 * the angle about z.
	 */
	public void setEulerRadians(float x, float y, float z) {
		this.setEulerAngles(x, y, z, -87160711);
	}

	public static void setToIdentity(Quaternion id) {
		if(id == null)
			id.toText();
		// For a non-null id this resets it to the identity.
		id.z = 0.0F;
		id.y = 0.0F;
		id.x = 0.0F;
		id.w = 1.0F;
	}

	public static void recycleStatic(Quaternion q)
	{
		if(q == null)
		{
			q.releaseToPool();
			return;
		}
		// For a non-null q, q goes into the pool under the same capacity rule as releaseToPool.
		synchronized(Quaternion.pool)
		{
			if(Quaternion.poolSize * -1716873363 < Quaternion.poolLimit * 11757985)
			{
				Quaternion.pool[(Quaternion.poolSize -= 2014836123) * -1716873363 - 1] = q;
			}
		}
	}

	/**
	 * Formats the components as "x,y,z,w" using Java float formatting. Example: the identity gives
	 * "0.0,0.0,0.0,1.0".
	 */
	public String toReadable()
	{
		return this.x + "," + this.y + "," + this.z + "," + this.w;
	}

	/**
	 * Gives the same text as toReadable.
	 */
	public String toText() {
		return this.x + "," + this.y + "," + this.z + "," + this.w;
	}

	public String toDebugString()
	{
		return this.x + "," + this.y + "," + this.z + "," + this.w;
	}

	public String toDisplayString()
	{
		return this.x + "," + this.y + "," + this.z + "," + this.w;
	}

	@Override
	public String toString() {
		try {
			return this.x + "," + this.y + "," + this.z + "," + this.w;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.toString(" + ')');
		}
	}

	/**
	 * Folds the components with factor 31 in float arithmetic, as (((31+x)·31+y)·31+z)·31+w, then
	 * casts the result to int. Example: the identity gives 29791·31+1 = 923522.
	 */
	public int hashFirst()
	{
		int hash = -1202475526;
		float h1 = 1.0F * 31.0F + this.x;
		float h2 = this.y + 31.0F * h1;
		return (int) ((this.z + 31.0F * h2) * 31.0F + this.w);
	}

	/**
	 * Same fold as hashFirst.
	 */
	public int hashSecond()
	{
		int hash = 31;
		float h1 = 1.0F * 31.0F + this.x;
		float h2 = this.y + 31.0F * h1;
		return (int) ((this.z + 31.0F * h2) * 31.0F + this.w);
	}

	/**
	 * Same fold as hashFirst.
	 */
	public int hashThird()
	{
		int hash = 31;
		float h1 = 1.0F * 31.0F + this.x;
		float h2 = this.y + 31.0F * h1;
		return (int) ((this.z + 31.0F * h2) * 31.0F + this.w);
	}

	@Override
	public int hashCode() {
		try {
			int hash = 31;
			float h1 = 1.0F * 31.0F + this.x;
			float h2 = this.y + 31.0F * h1;
			return (int) ((this.z + 31.0F * h2) * 31.0F + this.w);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.hashCode(" + ')');
		}
	}

	@Override
	public boolean equals(Object thing) {
		try {
			if(thing instanceof Quaternion) {
				Quaternion other = (Quaternion) thing;
				return this.x != other.x?false:(other.y != this.y?false:(this.z != other.z?false:other.w == this.w));
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.equals(" + ')');
		}
	}

	/**
	 * Same test as isEqualTo.
	 */
	public boolean matchesQuaternion(Object o)
	{
		if(o instanceof Quaternion)
		{
			Quaternion other = (Quaternion) o;
			return (this.x == other.x && other.y == this.y && this.z == other.z && other.w == this.w);
		}
		else
			return false;
	}

	/**
	 * Uses the same half-angle formula as setAxisAngle.
	 */
	public void setRotationAxis(float x, float y, float z, float angle)
	{
		float s = (float) Math.sin(0.5f * angle);
		float c = (float) Math.cos(0.5f * angle);
		this.x = s * x;
		this.y = y * s;
		this.z = s * z;
		this.w = c;
	}

	public void setRotationAlt(float x, float y, float z, float angle)
	{
		float s = (float) Math.sin(0.5f * angle);
		float c = (float) Math.cos(0.5f * angle);
		this.x = s * x;
		this.y = y * s;
		this.z = s * z;
		this.w = c;
	}

	/**
	 * Plain assignment of the four components, with no normalization.
	 */
	void assign(float x, float y, float z, float w)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	void assignValues(float x, float y, float z, float w)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	/**
	 * Resets the value to the identity.
	 */
	final void setIdentityFast()
	{
		this.z = 0.0F;
		this.y = 0.0F;
		this.x = 0.0F;
		this.w = 1.0F;
	}

	final void setIdentityQuick()
	{
		this.z = 0.0F;
		this.y = 0.0F;
		this.x = 0.0F;
		this.w = 1.0F;
	}

	/**
	 * Same dot product as dotProductWith.
	 */
	final float dotWithOther(Quaternion other)
	{
		return other.z * this.z + (this.x * other.x + this.y * other.y) + other.w * this.w;
	}

	/**
	 * Square root of MathUtil.interpolate(q, q, ...). norm, magnitude, magnitudeOf and length
	 * compute the same thing.
	 */
	static final float lengthOf(Quaternion q) {
		return (float) Math.sqrt(MathUtil.interpolate(q, q, (byte) -1));
	}

	static final float norm(Quaternion q) {
		return (float) Math.sqrt(MathUtil.interpolate(q, q, (byte) -1));
	}

	static final float magnitude(Quaternion q) {
		return (float) Math.sqrt(MathUtil.interpolate(q, q, (byte) -1));
	}

	static final float magnitudeOf(Quaternion q) {
		return (float) Math.sqrt(MathUtil.interpolate(q, q, (byte) -1));
	}

	static final float length(Quaternion q) {
		return (float) Math.sqrt(MathUtil.interpolate(q, q, (byte) -1));
	}

	/**
	 * Handles opcodes 2600–2614 and 2617–2634 for an element looked up by an id taken from the int
	 * stack. Each handled opcode pushes a property of that element: its scroll values, sizes,
	 * flags, hidden state, or values from its friend actions or row data. Opcodes 2602, 2619 and
	 * 2626 push a string onto the object stack instead. The method returns 1 when it handled the
	 * opcode and 2 otherwise. Most branches throw IllegalStateException, wrapped, when guard isn't
	 * -159548436.
	 */
	static int runOpcode(int opcode, ScriptDefinition frame, boolean flag, int guard) {
		try {
			// The id is read before the opcode is checked, so the int stack pointer moves even
			// when the method goes on to return 2.
			Element f = ScriptContext.current.getElement(ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845], (byte) -69);

			if (opcode == 2600)
			{
				if(guard == -159548436) {
					// Each int push advances the encoded pointer and writes to the slot just below
					// its decoded value, with the field multiplied by a fixed constant.
					ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = 71427587 * f.scrollX;
				} else {
					throw new IllegalStateException();
				}
			} else {
				if (opcode == 2601)
				{
					if(guard == -159548436) {
						ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = f.scrollY * -757074413;
					} else {
						throw new IllegalStateException();
					}
				} else {
					if (opcode == 2602)
					{
						if(guard == -159548436) {
							// String results go through stringPointer and objectStack, not the int
							// stack.
							ScriptStacks.objectStack[-958551551 * (ScriptStacks.stringPointer -= 972663295) - 1] = f.label;
						} else {
							throw new IllegalStateException();
						}
					} else {
						if (opcode == 2603)
						{
							if(guard == -159548436) {
								ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = f.scrollWidth * 465677771;
							} else {
								throw new IllegalStateException();
							}
						} else {
							if (opcode == 2604)
							{
								if(guard == -159548436) {

									ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = f.cwOffset * -1129925911;
								} else {
									throw new IllegalStateException();
								}
							} else {
								if (opcode == 2605)
								{
									if(guard != -159548436) {
										throw new IllegalStateException();
									}

									ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = f.flags * 1931382607;
								} else {
									if (opcode == 2606)
									{
										if(guard == -159548436) {
											ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = f.scale * 1971673099;
										} else {
											throw new IllegalStateException();
										}
									} else {
										if (opcode == 2607)
										{
											// Opcode 2607 pushes without checking guard.
											ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = f.auxX * 1978639215;
										} else {
											if (opcode == 2608)
											{
												if(guard == -159548436) {

													ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = f.auxY * -493200099;
												} else {
													throw new IllegalStateException();
												}
											} else {
												if (opcode == 2609)
												{
													if(guard == -159548436) {
														ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = f.auxWidth * 326823567;
													} else {
														throw new IllegalStateException();
													}
												} else {
													if (opcode == 2610)
													{
														if(guard == -159548436) {
															ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = f.auxHeight * 1898610679;
														} else {
															throw new IllegalStateException();
														}
													} else {
														if (opcode == 2611)
														{
															if(guard == -159548436) {
																ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = f.parent * -1086541767;
															} else {
																throw new IllegalStateException();
															}
														} else {
															if (opcode == 2612)
															{
																if(guard != -159548436) {
																	throw new IllegalStateException();
																}
																ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = f.state * 1155309105;
															} else {
																if (opcode == 2613)
																{
																	if(guard != -159548436) {
																		throw new IllegalStateException();
																	}

																	ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = f.tag.getValue(-1312279829);
																} else {
																	if (opcode == 2614)
																	{
																		if(guard == -159548436) {
																			// Pushes 1 when the element is hidden and 0
																			// otherwise.
																			ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = f.hidden ? (guard == -159548436 ? 1 : 0) : 0;
																		} else {
																			throw new IllegalStateException();
																		}

																	} else {
																		// Returns early because the 2618 test below is a separate if.
																		if (opcode == 2617)
																		{
																			if(guard == -159548436) {
																				// If the element has no friend actions, 0 is pushed
																				// instead.
																				FriendActions actions = Element.getFriendActions(f, (byte) -5);
																				ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = null != actions ? actions.plane * -233284321 : 0;
																				return 1;
																			} else {
																				throw new IllegalStateException();
																			}
																		}

																		if (opcode == 2618)
																		{
																			if(guard == -159548436) {
																				FriendActions actions = Element.getFriendActions(f, (byte) -6);
																				ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = actions != null ? actions.regionX * 291892603 : 0;
																			} else {
																				throw new IllegalStateException();
																			}
																		} else {
																			if (opcode == 2619)
																			{
																				if(guard == -159548436) {
																					DbRowData rowData = f.getRowData(-1340132844);
																					// An element without row data pushes an empty
																					// string.
																					ScriptStacks.objectStack[-958551551 * (ScriptStacks.stringPointer -= 972663295) - 1] = null != rowData ? TextLayout.textOf(rowData.getMirrorModel2(185081041), -1634215890) : "";
																				} else {
																					throw new IllegalStateException();
																				}
																			} else {
																				if (opcode == 2620)
																				{
																					if(guard == -159548436) {
																						FriendActions actions = Element.getFriendActions(f, (byte) -101);
																						// Like 2617, this returns on its own, because the
																						// 2621 test is a separate if.
																						ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = null != actions ? actions.regionY * 87265835 : 0;
																						return 1;
																					} else {
																						throw new IllegalStateException();
																					}
																				}

																				if (opcode == 2621)
																				{
																					if(guard == -159548436) {
																						DbRowData rowData = f.getRowData(1610784461);
																						ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = rowData != null ? DbRowData.getLengthStatic(rowData, -2122179609) : 0;
																					} else {
																						throw new IllegalStateException();
																					}
																				} else {
																					if (opcode == 2622)
																					{
																						DbRowData rowData = f.getRowData(1677492895);
																						// The pointer advances before the guard check, so a
																						// throw here leaves it already moved. A missing row
																						// pushes 0 whatever the guard is.
																						int index = 1086968845 * (GeOffer.lastUpdate += 1067489989) - 1;
																						if(rowData != null && guard != -159548436) {
																							throw new IllegalStateException();
																						}
																						ScriptStacks.intStack[index] = rowData != null ? rowData.getLineCount(935204289) : 0;
																					} else {
																						if (opcode == 2623)
																						{
																							if(guard == -159548436) {
																								DbRowData rowData = f.getRowData(1537556370);
																								ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = rowData != null ? rowData.getMaxLen(42878035) : 0;
																							} else {
																								throw new IllegalStateException();
																							}
																						} else {
																							if (opcode == 2624)
																							{
																								if(guard == -159548436) {
																									DbRowData rowData = f.getRowData(-1226436119);
																									ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = rowData != null && rowData.isFocused(1602828800) ? 1 : 0;
																								} else {
																									throw new IllegalStateException();
																								}
																							} else {
																								if (opcode == 2625)
																								{
																									if(guard == -159548436) {
																										DbRowData rowData = f.getRowData(-79300167);
																										ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = rowData != null && DbRowData.isReadOnlyStatic(rowData, -10040147) ? 1 : 0;
																									} else {
																										throw new IllegalStateException();
																									}
																								} else {
																									if (opcode == 2626)
																									{
																										if(guard == -159548436) {
																											DbRowData rowData = f.getRowData(-700077791);
																											ScriptStacks.objectStack[-958551551 * (ScriptStacks.stringPointer -= 972663295) - 1] = rowData != null ? rowData.getSelection((byte) 45).getText(-1173138189) : "";
																										} else {
																											throw new IllegalStateException();
																										}
																									} else {
																										if (opcode == 2627)
																										{
																											DbRowData rowData = f.getRowData(-1466819798);
																											if(rowData != null && guard != -159548436) {
																												throw new IllegalStateException();
																											}
																											// Both positions fall back to 0 when there is no row
																											// data.
																											int start = rowData != null ? rowData.getAnchorPosChecked((byte) 13) : 0;

																											int end = rowData != null ? rowData.getCaretPosChecked(-49332187) : 0;
																											// The smaller position is pushed first and the
																											// larger second, so a selection made backwards still
																											// comes out as start then end. Example: anchor 7 and
																											// caret 3 push 3, then 7.
																											ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = Math.min(start, end);
																											ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = Math.max(start, end);
																										} else {
																											if (opcode == 2628)
																											{
																												if(guard == -159548436) {
																													DbRowData rowData = f.getRowData(-682007423);
																													ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = rowData != null ? rowData.getCaretPosChecked(-830428101) : 0;
																												} else {
																													throw new IllegalStateException();
																												}
																											} else {
																												if (opcode == 2629)
																												{
																													DbRowData rowData = f.getRowData(2003534884);
																													// Opcode 2629 pushes without checking guard.
																													ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = rowData != null ? rowData.getVersion(894786991) : 0;
																												} else {
																													if (opcode == 2630)
																													{
																														if(guard == -159548436) {
																															DbRowData rowData = f.getRowData(1351005985);
																															ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = null != rowData ? rowData.getIndent((byte) -78) : 0;
																														} else {
																															throw new IllegalStateException();
																														}
																													} else {
																														if (opcode == 2631)
																														{
																															if(guard == -159548436) {
																																DbRowData rowData = f.getRowData(-182757492);
																																ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = rowData != null ? rowData.getLastKey() : 0;
																															} else {
																																throw new IllegalStateException();
																															}
																														} else {
																															if (opcode == 2632)
																															{
																																if(guard == -159548436) {
																																	DbRowData rowData = f.getRowData(-1375216698);
																																	ScriptStacks.intStack[1086968845 * (GeOffer.lastUpdate += 1067489989) - 1] = rowData != null ? DbRowData.getLineSpacingStatic(rowData, 2143247165) : 0;
																																} else {
																																	throw new IllegalStateException();
																																}
																															} else {
																																if (opcode == 2633)
																																{
																																	// Replaces the top of the int stack in place.
																																	IntArrayHolder holder = f.getIntArrayHolder(-904084654);
																																	if(holder != null && guard != -159548436) {
																																		throw new IllegalStateException();
																																	}
																																	// Without a holder, the top value becomes 0.
																																	ScriptStacks.intStack[1086968845 * GeOffer.lastUpdate - 1] = null != holder ? holder.lookup(ScriptStacks.intStack[1086968845 * GeOffer.lastUpdate - 1], 1899957711) : 0;
																																} else {
																																	if (opcode == 2634)
																																	{
																																		if(guard == -159548436) {
																																			IntArrayHolder holder = f.getIntArrayHolder(-904084654);
																																			// The top value is narrowed to char before the
																																			// lookup, so only its low 16 bits are used.
																																			ScriptStacks.intStack[1086968845 * GeOffer.lastUpdate - 1] = holder != null ? holder.lookupChar((char) ScriptStacks.intStack[1086968845 * GeOffer.lastUpdate - 1], (byte) 2) : 0;
																																		} else {
																																			throw new IllegalStateException();
																																		}
																																	} else {
																																		// Any opcode not listed ends here; the only stack
																																		// effect is the id read at the start.
																																		return 2;
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}

			// Reached by every handled opcode except 2617 and 2620, which return 1 themselves.
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "to.ba(" + ')');
		}
	}

	public static TextLayout getTarget(DbRowData d) {
		// For a non-null row this returns its textModel field.
		return d == null?d.getTextModel2(0):d.textModel;
	}

	public static int getIndex(WorldMapArea a) {
		// For a non-null area this returns its revision scaled by a constant.
		return a == null?a.getMinXScaled():a.revision * -126499421;
	}

	/**
	 * Hands out an identity quaternion: a new one when the pool is empty, or the pool entry at the
	 * slot chosen by the updated counter. That entry is reset first, so components left by its
	 * last user never leak. The counter update and the slot read both happen under the pool lock.
	 */
	public static Quaternion acquire()
	{
		synchronized(Quaternion.pool)
		{
			if(Quaternion.poolSize * -1716873363 == 0)
				return new Quaternion();
			Quaternion.pool[(Quaternion.poolSize -= -2014836123) * -1716873363].setIdentityInternal((byte) 108);
			return Quaternion.pool[Quaternion.poolSize * -1716873363];
		}
	}

	/**
	 * Same steps and result as acquire.
	 */
	public static Quaternion acquireNew()
	{
		synchronized(Quaternion.pool)
		{
			if(Quaternion.poolSize * -1716873363 == 0)
				return new Quaternion();
			Quaternion.pool[(Quaternion.poolSize -= -2014836123) * -1716873363].setIdentityInternal((byte) 24);
			return Quaternion.pool[Quaternion.poolSize * -1716873363];
		}
	}

	/**
	 * Same steps and result as acquire.
	 */
	public static Quaternion acquireFresh()
	{
		synchronized(Quaternion.pool)
		{
			if(Quaternion.poolSize * -1716873363 == 0)
				return new Quaternion();
			Quaternion.pool[(Quaternion.poolSize -= -2014836123) * -1716873363].setIdentityInternal((byte) 19);
			return Quaternion.pool[Quaternion.poolSize * -1716873363];
		}
	}

	/**
	 * Same capacity rule and slot choice as releaseToPool.
	 */
	public void releaseToPoolSafe()
	{
		synchronized(Quaternion.pool)
		{
			if(Quaternion.poolSize * -1716873363 < Quaternion.poolLimit * 11757985)
				Quaternion.pool[(Quaternion.poolSize -= 2014836123) * -1716873363 - 1] = this;
		}
	}

	// Shared pool of reusable instances; the size counter is kept in an encoded form.
	static final Quaternion[] pool;
	/**
	 * Capacity basis: scaled, it sets the array length and the bound that the release methods
	 * check.
	 */
	static final int poolLimit;
	/**
	 * Encoded count of pooled instances; outside the static initializer it is only read or changed
	 * while holding the pool lock.
	 */
	static int poolSize;
	/**
	 * x, y and z form the vector part and w the scalar part; the identity is (0,0,0,1).
	 */
	float x;
	float y;
	float w;
	float z;

	static {
		new Quaternion();
		poolSize = 0;
		poolLimit = 2020320784;
		// The array length uses the same scaling of poolLimit that the release checks compare
		// against.
		pool = new Quaternion[11757985 * poolLimit];
	}

	/**
	 * Delegates to normalizeChecked.
	 */
	public final void normalize(int guard) {
		this.normalizeChecked(guard);
	}

	/**
	 * Goes through releaseToPool, so unlike returnToPool there is no threshold check on the
	 * argument.
	 */
	public void release(int guard) {
		this.releaseToPool();
	}
}
