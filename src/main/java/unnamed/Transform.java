/*
 * Holds a rotation, position and scale, and keeps one shared pool of spare instances behind a lock
 * on the pool array. obtain, borrow and take hand out a pooled instance after resetting it to
 * identity rotation, zero position and unit scale, or a new instance when the pool counter reads
 * zero. pushToPool, release, releaseInstance and recycle store an instance while the counter is
 * below the capacity bound, and drop it otherwise. Equality, hashing and the string forms all
 * combine the components in the order rotation, position, scale.
 */
package unnamed;

public class Transform {

    /**
     * Pool fill counter, touched only under the pool lock; it is read as poolSize * 1337319445 and
     * stepped by adding or subtracting 417403075, so every read and step must keep these constants
     * paired.
     */
    static int poolSize = 0;

    public Quaternion rotation = new Quaternion();
    public Vec3 position;
    public Vec3 scale;

    /**
     * The array length and every capacity check use the same product poolCapacity * -2030186769,
     * which keeps stores inside the array.
     */
    static final Transform[] pool;
    static final int poolCapacity;

    static Adapter sharedCache;
    static int instanceTotal;

    static {
        poolCapacity = 1859256560;
        pool = new Transform[-2030186769 * poolCapacity];
    }

    /**
     * Joins count entries of parts from start, each cast to CharSequence, with null written as
     * "null". A check value of 1455433277 or more throws IllegalStateException, and any runtime
     * failure, including the ClassCastException from a non-CharSequence entry, is passed through
     * ErrorWrapper.wrap with the label "tv.aq()".
     */
    public static String joinObjects(final Object[] parts, final int start, final int count, int check) {
        try {
            if (0 == count) {
                if (check >= 1455433277) {
                    throw new IllegalStateException();
                }
                return "";
            }

            // A single entry is returned directly, with no builder.
            if (1 == count) {
                if (check >= 1455433277) {
                    throw new IllegalStateException();
                }
                final CharSequence part = (CharSequence) parts[start];
                if (part == null) {
                    return "null";
                }
                return part.toString();
            }

            final int end = start + count;

            // Presizes the builder, counting 4 for a null, the length of "null". For parts {"ab",
            // null, "c"} the sum is 2 + 4 + 1 = 7 and the result is "abnullc".
            int sum = 0;
            for (int k = start; k < end; k++) {
                if (check >= 1455433277) {
                    throw new IllegalStateException();
                }

                final CharSequence part = (CharSequence) parts[k];
                if (null == part) {
                    sum += 4;
                } else sum += part.length();
            }

            final StringBuilder sb = new StringBuilder(sum);

            for (int k = start; k < end; k++) {
                final CharSequence csq = (CharSequence) parts[k];
                if (null == csq) {
                    if (check >= 1455433277) {
                        throw new IllegalStateException();
                    }

                    sb.append("null");
                } else sb.append(csq);
            }

            return sb.toString();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tv.aq(").append(')').toString());
        }
    }

    /**
     * Returns this instance to the pool when there is room. When there is room, check must equal
     * -1960708400 or an IllegalStateException is thrown and wrapped; when the pool is full, the
     * instance is simply not stored.
     */
    public void pushToPool(int check) {
        try {
            synchronized (pool) {
                if (poolSize * 1337319445 < poolCapacity * -2030186769) {
                    if (check != -1960708400) {
                        throw new IllegalStateException();
                    }

                    // The counter is stepped before the slot index is taken, so the instance lands
                    // one below the new counter reading.
                    pool[(poolSize -= 417403075) * 1337319445 - 1] = this;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tv.ah(").append(')').toString());
        }
    }

    @Override
    public String toString() {
        try {
            // Produces "[rotation|position|scale]" from each component's toString; a null position
            // or scale throws, and the failure is wrapped.
            return "[" + rotation.toString() + "|" + position.toString() + "|" + scale.toString() + "]";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tv.toString(").append(')').toString());
        }
    }

    /**
     * Position starts from Vec3's no-argument constructor and scale starts at 1 on each axis.
     */
    Transform() {
        this.position = new Vec3();
        this.scale = new Vec3(1.0f, 1.0f, 1.0f);
    }

    /**
     * Uses the same formula as hashCode, so computeHash(t) equals t.hashCode(). With all three
     * component hashes 0, the result is 31 * 31 * 31 = 29791.
     */
    public static int computeHash(Transform transform) {
        final int prime = 31;
        int result = 1;
        result = prime * result + transform.rotation.hashCode();
        result = prime * result + transform.position.hashCode();
        result = prime * result + transform.scale.hashCode();
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        try {
            if (null == o) {
                return false;
            } else if (o == this) {
                return true;
            } else if (o instanceof Transform) {
                final Transform other = (Transform) o;
                // Rotation is compared with equals and the vectors with equalsChecked, stopping at
                // the first mismatch.
                return rotation.equals(other.rotation) && position.equalsChecked(other.position, 1296345875) && scale.equalsChecked(other.scale, 1020368343);
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tv.equals(").append(')').toString());
        }
    }

    /**
     * describe, format, toText and asString give the same text as toString, but without wrapping
     * failures.
     */
    public static String describe(Transform transform) {
        return "[" + transform.rotation.toString() + "|" + transform.position.toString() + "|" + transform.scale.toString() + "]";
    }

    public static String format(Transform transform) {
        return "[" + transform.rotation.toString() + "|" + transform.position.toString() + "|" + transform.scale.toString() + "]";
    }

    public static String toText(Transform transform) {
        return "[" + transform.rotation.toString() + "|" + transform.position.toString() + "|" + transform.scale.toString() + "]";
    }

    public static Transform obtainFromFactory() {
        return Transform.obtain();
    }

    /**
     * Same store as release, but for the given instance, and with no check argument.
     */
    public static void releaseInstance(Transform transform) {
        synchronized (pool) {
            if (poolSize * 1337319445 < poolCapacity * -2030186769) {
                pool[(poolSize -= 417403075) * 1337319445 - 1] = transform;
            }
        }
    }

    /**
     * Passes the only check value that pushToPool accepts.
     */
    public void recycle() {
        pushToPool(-1960708400);
    }

    public void release() {
        synchronized (pool) {
            if (poolSize * 1337319445 < poolCapacity * -2030186769) {
                pool[(poolSize -= 417403075) * 1337319445 - 1] = this;
            }
        }
    }

    /**
     * Under the pool lock, a zero counter gives a new instance. Otherwise the counter is stepped
     * opposite to a store, and the instance at the new reading is reset and returned, which is the
     * slot the latest store filled.
     */
    public static Transform obtain() {
        synchronized (pool) {
            if (0 == poolSize * 1337319445) {
                return new Transform();
            } else {
                Transform.resetValues(pool[(poolSize -= -417403075) * 1337319445], -2012188660);
                return pool[poolSize * 1337319445];
            }
        }
    }

    public boolean matchesObject(Object o) {
        if (null == o) {
            return false;
        } else if (o == this) {
            return true;
        } else if (o instanceof Transform) {
            Transform other = (Transform)o;
            return rotation.equals(other.rotation) && position.equalsChecked(other.position, 1804765203) && scale.equalsChecked(other.scale, 1098812591);
        } else {
            return false;
        }
    }

    public boolean matchesRef(Object o) {
        if (null == o) {
            return false;
        } else if (o == this) {
            return true;
        } else if (o instanceof Transform) {
            Transform other = (Transform)o;
            return this.rotation.equals(other.rotation) && this.position.equalsChecked(other.position, 927409026) && this.scale.equalsChecked(other.scale, -190025752);
        } else {
            return false;
        }
    }

    public int hashValue() {
        final int prime = 31;
        int result = 1;
        result = prime * result + rotation.hashCode();
        result = prime * result + position.hashCode();
        result = prime * result + scale.hashCode();
        return result;
    }

    public int hashValueAlt() {
        final int prime = 31;
        int result = 1;
        result = prime * result + rotation.hashCode();
        result = prime * result + position.hashCode();
        result = prime * result + scale.hashCode();
        return result;
    }

    /**
     * Works like obtain, differing only in the check value passed to resetValues.
     */
    public static Transform borrow() {
        synchronized (pool) {
            if (0 == poolSize * 1337319445) {
                return new Transform();
            } else {
                Transform.resetValues(pool[(poolSize -= -417403075) * 1337319445], -1238819740);
                return pool[poolSize * 1337319445];
            }
        }
    }

    public String asString() {
        return "[" + rotation.toString() + "|" + position.toString() + "|" + scale.toString() + "]";
    }

    /**
     * Works like obtain and borrow, with its own check value for resetValues.
     */
    public static Transform take() {
        synchronized (pool) {
            if (0 == poolSize * 1337319445) {
                return new Transform();
            } else {
                Transform.resetValues(pool[(poolSize -= -417403075) * 1337319445], -1273605168);
                return pool[poolSize * 1337319445];
            }
        }
    }

    /**
     * Clears the buffer through clearList, then appends text with insertAtEnd and returns that
     * call's result.
     */
    public static InsertResult writeStringTag(final StringUtil2 buf, final String text) {
        buf.clearList((byte) 64);
        return buf.insertAtEnd(text, 0, 729643565);
    }

    @Override
    public int hashCode() {
        try {
            final int prime = 31;
            int result = 1;
            result = prime * result + rotation.hashCode();
            result = prime * result + position.hashCode();
            result = prime * result + scale.hashCode();
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tv.hashCode(").append(')').toString());
        }
    }

    /**
     * Returns false when IndexedValue.isAvailable reports false; on that path a check other than 1
     * throws. Otherwise it runs a render pass with the matrix and the translation tx, ty, tz, then
     * returns what client.renderModel reports for the model.
     */
    static final boolean canPlaceAt(final Model2 model, final int rotation, final int x, final int y, final int z, final Mat4 matrix, final int tx, final int ty, final int tz, final byte check) {
        try {
            if (!IndexedValue.isAvailable((byte) 51)) {
                if (check != 1) {
                    throw new IllegalStateException();
                }
                return false;
            } else {
                PositionState2.renderPass(matrix, tx, ty, tz, -908757175);
                // x, y and z are shifted by the stored origin values on each axis before the model
                // is rendered.
                return client.renderModel(model, rotation, x - Location.originX * -1786436121, y - -1382904119 * FriendNotifier.originY, z - -590001927 * Player2.originZ, -2130494157);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tv.am(").append(')').toString());
        }
    }

    /**
     * Restores the defaults that the constructor sets for scale: setIdentityInternal on the
     * rotation, zero on the position, and 1 on each scale axis.
     */
    public static void resetTransform(Transform transform) {
        transform.rotation.setIdentityInternal((byte) 124);
        transform.position.zero((byte) -88);

        transform.scale.x = 1f;
        transform.scale.y = 1f;
        transform.scale.z = 1f;
    }

    /**
     * For a non-null transform, applies the same reset as resetTransform and wraps any runtime
     * failure with the label "tv.ae()"; the pool lookups call this before handing an instance out.
     */
    public static void resetValues(Transform transform, int check) {
        if (transform == null) {
            transform.resetFields(check);
        } else {
            try {
                transform.rotation.setIdentityInternal((byte) 41);
                transform.position.zero((byte) 0xb7);
                transform.scale.x = 1f;
                transform.scale.y = 1f;
                transform.scale.z = 1f;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("tv.ae(").append(')').toString());
            }
        }
    }

    /**
     * Failures here are wrapped under the same "tv.ae()" label as resetValues.
     */
    void resetFields(int check) {
        try {
            this.rotation.setIdentityInternal((byte) 41);
            this.position.zero((byte) 0xb7);
            this.position.z = 1.0F;
            this.scale.x = 1.0F;
            this.scale.x = 1.0F;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tv.ae(").append(')').toString());
        }
    }
}
