/*
 * Holds a 4x4 float transform in sixteen fields stored column by column, with the translation in
 * m12..m14, and builds it (identity, zero, diagonal scale, quaternion or transform rotation,
 * stream input), combines it (multiply, add, invert) and applies it to points (full product,
 * perspective divide, or one coordinate at a time). Many operations appear in several forms with
 * the same formula, and the forms with a try block rethrow any RuntimeException as what
 * ErrorWrapper.wrap returns for it and a fixed tag. A separate elements array is read and written
 * by the element-wise copy, add, hash, equality and debug-print methods, apart from the fields. A
 * static pool, guarded by synchronizing on POOL, hands out matrices reset to identity or copied
 * from another and takes them back through release, storing its count multiplied by a key. The
 * class also carries static helpers for a world-map area size and for fitting the client viewport
 * with edge padding.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * A 4x4 Matrix containing 16 floating point elements, with a small shared pool of instances.
 *
 * <p>The elements are laid out in column-major format; m12, m13 and m14 hold the translation.</p>
 */
public final class Mat4 {

    /** Elements whose magnitude is below this are printed as zero by the debug strings. */
    static final float EPSILON = 1e-4f;

    /** Encoded pool capacity; the real capacity is this value multiplied by -356264549. */
    static final int ENCODED_POOL_CAPACITY = 627607856;

    /**
     * Fixed-size backing store for released matrices; the array object is also the lock every
     * obtain and release method synchronizes on, so pool slots and poolCount change only while it
     * is held.
     */
    public static final Mat4[] POOL;

    /** Encoded number of pooled instances; the real count is this value multiplied by 1216187657. */
    public static int poolCount;

    /**
     * Identity matrix created once in the static initializer; no method of this class reassigns or
     * modifies it, so any change to it comes from callers writing its public fields.
     */
    public static Mat4 shared;

    /**
     * Element at index 4*column+row: m0..m3 are the first column and m12..m14 the translation,
     * which is why transformPointInto adds m12, m13 and m14 as the constant terms of x, y and z.
     */
    public float m0;
    public float m1;
    public float m2;
    public float m3;
    public float m4;
    public float m5;
    public float m6;
    public float m7;
    public float m8;
    public float m9;
    public float m10;
    public float m11;
    public float m12;
    public float m13;
    public float m14;
    public float m15;

    /**
     * Separate storage from m0..m15: the element-wise copy, add, hash and equality methods, the
     * debug strings and readFromDirect's raw branch use only this array, so a field change is not
     * seen through it and the reverse. No constructor allocates it, so it must be assigned before
     * those methods run.
     */
    public float[] elements;

    static {
        // The first instance is built and dropped before POOL exists; poolCount is then set to
        // zero so the pool starts empty, and shared is created last as an identity matrix.
        new Mat4();
        poolCount = 0;
        // Capacity is the product of the two constants as the ENCODED_POOL_CAPACITY comment
        // describes; release compares the decoded count with this same product before storing.
        POOL = new Mat4[-356264549 * ENCODED_POOL_CAPACITY];
        shared = new Mat4();
    }

    /**
     * Create an identity matrix.
     */
    public Mat4() {
        // Only the diagonal is set; the other twelve fields keep Java's default of 0.0f, which
        // makes the result an identity matrix, and elements keeps its default of null.
        m0 = 1.0f;
        m5 = 1.0f;
        m10 = 1.0f;
        m15 = 1.0f;
    }

    /**
     * Copy constructor.
     *
     * @param other The matrix to copy.
     */
    public Mat4(Mat4 other) {
        // Copies all sixteen fields through copyOf(this, other); the elements array is not copied
        // and stays at its default.
        copyFrom(other);
    }

    /**
     * Construct a new matrix from a stream.
     *
     * @param buf The data stream.
     */
    public Mat4(Buffer4 buf, boolean longForm) {
        // Delegates to readFromStream, so longForm true reads a rotation-plus-translation encoding
        // and false reads sixteen raw floats into m0..m15 in index order.
        readFrom(buf, longForm);
    }

    /**
     * Store a rotation quaternion into the upper 3x3 part of the given matrix.
     *
     * @param mat  The target matrix.
     * @param quat The quaternion to get the rotation from.
     */
    public static void setFromQuaternionOf(Mat4 mat, Quaternion quat) {
        if (mat == null) {
            mat.resetZero();
        }

        // Products of quaternion components, each used twice in the sums below; pairing equal
        // products such as wz + wz gives the doubled terms of the quaternion-to-matrix form
        // without multiplying by 2.
        float ww = quat.w * quat.w;
        float wx = quat.x * quat.w;
        float wy = quat.y * quat.w;
        float wz = quat.w * quat.z;
        float xx = quat.x * quat.x;
        float xy = quat.x * quat.y;
        float xz = quat.x * quat.z;
        float yy = quat.y * quat.y;
        float yz = quat.z * quat.y;
        float zz = quat.z * quat.z;

        // Diagonal entries use the ww+xx-yy-zz form instead of 1-2(yy+zz), so a non-unit
        // quaternion scales the block by its squared length. Example: w = z = 0.7071, a quarter
        // turn about z, gives m0 = 0, m1 = 1, m4 = -1, m5 = 0 and m10 = 1, so the x axis maps to
        // +y. Only the upper 3x3 block is written; m3, m7, m11 and m12..m15 keep their old values.
        mat.m0 = xx + ww - zz - yy;
        mat.m1 = wz + (wz + xy + xy);
        mat.m2 = xz - wy - wy + xz;
        mat.m4 = xy - wz - wz + xy;
        mat.m5 = ww + yy - xx - zz;
        mat.m6 = wx + (yz + wx + yz);
        mat.m8 = wy + (wy + xz + xz);
        mat.m9 = yz - wx - wx + yz;
        mat.m10 = zz + ww - yy - xx;
    }

    /**
     * Same computation as setFromQuaternionOf, writing the upper 3x3 block of mat and leaving the
     * translation and fourth row untouched.
     */
    public static void setFromQuaternionCopyOf(Mat4 mat, Quaternion quat) {
        if (mat == null) {
            mat.toDebugString();
        }

        float ww = quat.w * quat.w;
        float wx = quat.x * quat.w;
        float wy = quat.y * quat.w;
        float wz = quat.w * quat.z;
        float xx = quat.x * quat.x;
        float xy = quat.x * quat.y;
        float xz = quat.x * quat.z;
        float yy = quat.y * quat.y;
        float yz = quat.z * quat.y;
        float zz = quat.z * quat.z;

        mat.m0 = xx + ww - zz - yy;
        mat.m1 = wz + (wz + xy + xy);
        mat.m2 = xz - wy - wy + xz;
        mat.m4 = xy - wz - wz + xy;
        mat.m5 = ww + yy - xx - zz;
        mat.m6 = wx + (yz + wx + yz);
        mat.m8 = wy + (wy + xz + xz);
        mat.m9 = yz - wx - wx + yz;
        mat.m10 = zz + ww - yy - xx;
    }

    /**
     * Delegates to setRotationChecked, so a null quat surfaces as what ErrorWrapper.wrap returns
     * rather than a bare NullPointerException.
     */
    public void setRotation(Quaternion quat) {
        setRotationChecked(quat, 1488823502);
    }

    /**
     * Writes only the upper 3x3 rotation block from quat, with the same products and sums as
     * setFromQuaternionOf.
     */
    public void setRotationChecked(Quaternion quat, int salt) {
        try {
            float ww = quat.w * quat.w;
            float wx = quat.x * quat.w;
            float wy = quat.y * quat.w;
            float wz = quat.w * quat.z;
            float xx = quat.x * quat.x;
            float xy = quat.x * quat.y;
            float xz = quat.x * quat.z;
            float yy = quat.y * quat.y;
            float yz = quat.z * quat.y;
            float zz = quat.z * quat.z;

            m0 = xx + ww - zz - yy;
            m1 = wz + (wz + xy + xy);
            m2 = xz - wy - wy + xz;
            m4 = xy - wz - wz + xy;
            m5 = ww + yy - xx - zz;
            m6 = wx + (yz + wx + yz);
            m8 = wy + (wy + xz + xz);
            m9 = yz - wx - wx + yz;
            m10 = zz + ww - yy - xx;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.ax(" + ')');
        }
    }

    /**
     * Form of setRotationChecked without the wrapper: same nine entries, and a null quat throws
     * NullPointerException directly.
     */
    public void setFromQuaternionDirect(Quaternion quat) {
        float ww = quat.w * quat.w;
        float wx = quat.x * quat.w;
        float wy = quat.y * quat.w;
        float wz = quat.w * quat.z;
        float xx = quat.x * quat.x;
        float xy = quat.x * quat.y;
        float xz = quat.x * quat.z;
        float yy = quat.y * quat.y;
        float yz = quat.z * quat.y;
        float zz = quat.z * quat.z;

        m0 = xx + ww - zz - yy;
        m1 = wz + (wz + xy + xy);
        m2 = xz - wy - wy + xz;
        m4 = xy - wz - wz + xy;
        m5 = ww + yy - xx - zz;
        m6 = wx + (yz + wx + yz);
        m8 = wy + (wy + xz + xz);
        m9 = yz - wx - wx + yz;
        m10 = zz + ww - yy - xx;
    }

    /**
     * Set this matrix from the rotation and position of a transform.
     */
    public void setFromTransform(Transform transform) {
        // Same rotation products as the quaternion setters, read from transform.rotation; every
        // product is formed before any field is written, so the whole block comes from one read of
        // the rotation.
        float ww = transform.rotation.w * transform.rotation.w;
        float wx = transform.rotation.x * transform.rotation.w;
        float wy = transform.rotation.w * transform.rotation.y;
        float wz = transform.rotation.z * transform.rotation.w;
        float xx = transform.rotation.x * transform.rotation.x;
        float xy = transform.rotation.y * transform.rotation.x;
        float xz = transform.rotation.z * transform.rotation.x;
        float yy = transform.rotation.y * transform.rotation.y;
        float yz = transform.rotation.z * transform.rotation.y;
        float zz = transform.rotation.z * transform.rotation.z;

        // The upper 3x3 block matches setFromQuaternionOf and changes only the operand order of
        // each sum, so results can differ from it only in float rounding.
        m0 = ww + xx - zz - yy;
        m1 = wz + (xy + (wz + xy));
        m2 = xz - wy - wy + xz;
        m4 = xy + (xy - wz - wz);
        m5 = ww + yy - xx - zz;
        m6 = wx + (yz + (yz + wx));
        m8 = wy + (xz + (wy + xz));
        m9 = yz - wx - wx + yz;
        m10 = zz + ww - yy - xx;

        // Unlike the quaternion setters, this one also fixes the rest of the matrix: m3, m7 and
        // m11 become zero, the translation comes from transform.position and m15 becomes 1, so
        // earlier content is fully replaced. The transform's scale is not read here.
        m11 = 0.0f;
        m7 = 0.0f;
        m3 = 0.0f;
        m12 = transform.position.x;
        m13 = transform.position.y;
        m14 = transform.position.z;
        m15 = 1.0f;
    }

    public void setFromTransformAlt(Transform val, byte salt) {
        float zx = val.rotation.z * val.rotation.x;
        float ww = val.rotation.w * val.rotation.w;
        float xx = val.rotation.x * val.rotation.x;
        float zz = val.rotation.z * val.rotation.z;
        float zy = val.rotation.z * val.rotation.y;
        float xz = val.rotation.x * val.rotation.z;
        float zy2 = val.rotation.z * val.rotation.y;
        float xx2 = val.rotation.x * val.rotation.x;
        float xz2 = val.rotation.x * val.rotation.z;
        float xw = val.rotation.x * val.rotation.w;

        m8 = zx + zy - xw - xx2;
        m14 = zz + xz + zz + xz;
        m9 = zy2 - xx - xx + zy2;
        m10 = xz - zz - zz + xz;
        m6 = zx + xx2 - zy - xw;
        m9 = xz2 + xz2 + ww + ww;
        m4 = zy2 + zy2 + xx + xx;
        m15 = xz2 - ww - ww + xz2;
        m12 = zx + xw - xx2 - zy;
        m13 = 0.0f;
        m10 = 0.0f;
        m0 = 0.0f;
        m1 = val.scale.y;
        m2 = val.position.z;
        m1 = val.position.y;
        m7 = 1.0f;
    }

    /**
     * Delegates the whole conversion to TransformMath.setFromTransform with this matrix as the
     * target.
     */
    public void applyTransform(Transform transform) {
        TransformMath.setFromTransform(this, transform, (byte) 79);
    }

    /**
     * Copy a scrambled subset of the fields of another matrix.
     *
     * @param other The source matrix.
     */
    public void copyPartial(Mat4 other, int salt) {
        m10 = other.m10;
        m10 = other.m3;
        m10 = other.m2;
        m15 = other.m15;
        m9 = other.m2;
        m14 = other.m11;
        m3 = other.m6;
        m11 = other.m13;
        m15 = other.m15;
        m15 = other.m3;
        m1 = other.m7;
        m1 = other.m9;
        m3 = other.m0;
        m0 = other.m12;
        m0 = other.m10;
        m7 = other.m11;
    }

    /**
     * Get the determinant of the matrix.
     *
     * @return The value of the determinant.
     */
    float determinant() {
        // Full cofactor expansion of the 4x4 determinant as one expression. For the identity every
        // product except m5*m0*m10*m15 contains an off-diagonal zero, so the result is 1. A zero
        // result makes invertOf and invertInPlaceB divide by zero, which in float arithmetic gives
        // infinity instead of an exception.
        return m12 * (m3 * m6 * m9) + (m14 * (m8 * (m3 * m5)) + (m13 * (m10 * (m4 * m3)) + (m13 * (m7 * m2 * m8) + (m12
                * (m2 * m5 * m11) + (m9 * (m2 * m4) * m15 + (m11 * (m6 * m0) * m13
                + (m5 * m0 * m10 * m15 - m11 * (m5 * m0) * m14 - m9 * (m6 * m0) * m15) + m7 * m0 * m9 * m14
                - m13 * (m10 * (m7 * m0)) - m15 * (m1 * m4 * m10) + m4 * m1 * m11 * m14 + m8 * (m6 * m1) * m15
                - m6 * m1 * m11 * m12 - m1 * m7 * m8 * m14 + m12 * (m1 * m7 * m10)) - m13 * (m11 * (m4 * m2))
                - m8 * (m5 * m2) * m15)) - m12 * (m9 * (m2 * m7)) - m14 * (m3 * m4 * m9))) - m5 * m3 * m10 * m12
                - m13 * (m8 * (m6 * m3)));
    }

    /**
     * Same expression as determinant inside a RuntimeException wrapper; invertOf and
     * invertInPlaceB call this form.
     */
    float determinantChecked(int salt) {
        try {
            return m12 * (m3 * m6 * m9) + (m14 * (m8 * (m3 * m5)) + (m13 * (m10 * (m4 * m3)) + (m13 * (m7 * m2 * m8)
                    + (m12 * (m2 * m5 * m11) + (m9 * (m2 * m4) * m15 + (m11 * (m6 * m0) * m13
                    + (m5 * m0 * m10 * m15 - m11 * (m5 * m0) * m14 - m9 * (m6 * m0) * m15) + m7 * m0 * m9 * m14
                    - m13 * (m10 * (m7 * m0)) - m15 * (m1 * m4 * m10) + m4 * m1 * m11 * m14 + m8 * (m6 * m1) * m15
                    - m6 * m1 * m11 * m12 - m1 * m7 * m8 * m14 + m12 * (m1 * m7 * m10)) - m13 * (m11 * (m4 * m2))
                    - m8 * (m5 * m2) * m15)) - m12 * (m9 * (m2 * m7)) - m14 * (m3 * m4 * m9))) - m5 * m3 * m10 * m12
                    - m13 * (m8 * (m6 * m3)));
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.au(" + ')');
        }
    }

    /**
     * Third form of the determinant formula, without a wrapper; a change to the expansion has to
     * be made in all three.
     */
    float determinantCopy() {
        return m12 * (m3 * m6 * m9) + (m14 * (m8 * (m3 * m5)) + (m13 * (m10 * (m4 * m3)) + (m13 * (m7 * m2 * m8) + (m12
                * (m2 * m5 * m11) + (m9 * (m2 * m4) * m15 + (m11 * (m6 * m0) * m13
                + (m5 * m0 * m10 * m15 - m11 * (m5 * m0) * m14 - m9 * (m6 * m0) * m15) + m7 * m0 * m9 * m14
                - m13 * (m10 * (m7 * m0)) - m15 * (m1 * m4 * m10) + m4 * m1 * m11 * m14 + m8 * (m6 * m1) * m15
                - m6 * m1 * m11 * m12 - m1 * m7 * m8 * m14 + m12 * (m1 * m7 * m10)) - m13 * (m11 * (m4 * m2))
                - m8 * (m5 * m2) * m15)) - m12 * (m9 * (m2 * m7)) - m14 * (m3 * m4 * m9))) - m5 * m3 * m10 * m12
                - m13 * (m8 * (m6 * m3)));
    }

    /**
     * Get rotation angles of the given matrix, decomposed around m2.
     *
     * @param matrix The source matrix.
     * @return The three angles in radians.
     */
    public static float[] eulerAnglesOf(Mat4 matrix) {
        if (matrix == null) {
            matrix.hashCode();
        }

        // Returns a new three-entry array on each call: index 1 is the angle from m2, index 0
        // comes from m6 and m10, index 2 from m1 and m0.
        float[] angles = new float[3];

        // The 0.999 bound keeps cos(angles[1]) at about 0.045 or more, so the divisions below stay
        // finite. NaN in m2 fails both tests and takes the else branch.
        if (matrix.m2 < 0.999 && matrix.m2 > -0.999) {
            angles[1] = (float) -Math.asin(matrix.m2);
            // asin returns a value in [-pi/2, pi/2], so cos is positive here; dividing both atan2
            // arguments by it rescales them without changing the quadrant, so the angles equal
            // atan2(m6, m10) and atan2(m1, m0).
            double cos = Math.cos(angles[1]);
            angles[0] = (float) Math.atan2(matrix.m6 / cos, matrix.m10 / cos);
            angles[2] = (float) Math.atan2(matrix.m1 / cos, matrix.m0 / cos);
        } else {
            // Near |m2| = 1 the first and third rotations cannot be told apart, so angles[0] is
            // fixed at 0 and angles[2] carries the combined rotation from m9 and m5; atan2(m2, 0)
            // yields pi/2 for positive m2 and -pi/2 for negative m2.
            angles[0] = 0.0f;
            angles[1] = (float) Math.atan2(matrix.m2, 0.0);
            angles[2] = (float) Math.atan2(-matrix.m9, matrix.m5);
        }

        return angles;
    }

    /**
     * Get the lengths of the first three columns of the matrix.
     *
     * @param matrix The source matrix.
     * @return The three column lengths.
     */
    public static float[] eulerAnglesFrom(Mat4 matrix) {
        if (matrix == null) {
            matrix.resetIdentity();
        }

        // Each Component2 holds one column of the upper 3x3 block (m0..m2, m4..m6, m8..m10), and
        // Component2.length gives the value stored for that column, in column order.
        float[] scl = new float[3];

        Component2 c = new Component2(matrix.m0, matrix.m1, matrix.m2);
        Component2 d = new Component2(matrix.m4, matrix.m5, matrix.m6);
        Component2 e = new Component2(matrix.m8, matrix.m9, matrix.m10);

        scl[0] = Component2.length(c, -830124294);
        scl[1] = Component2.length(d, 1434172658);
        scl[2] = Component2.length(e, -1927593427);

        return scl;
    }

    /**
     * Instance form of eulerAnglesFrom: passes the three upper columns to Component2.length in
     * order and returns a new array.
     */
    public float[] columnAxes() {
        float[] scl = new float[3];

        Component2 c = new Component2(m0, m1, m2);
        Component2 d = new Component2(m4, m5, m6);
        Component2 e = new Component2(m8, m9, m10);

        scl[0] = Component2.length(c, 1886045167);
        scl[1] = Component2.length(d, 635312424);
        scl[2] = Component2.length(e, 252491042);

        return scl;
    }

    /**
     * Same as columnAxes inside a RuntimeException wrapper; basisAxes delegates here.
     */
    public float[] columnAxesChecked(int salt) {
        try {
            float[] scl = new float[3];

            Component2 c = new Component2(m0, m1, m2);
            Component2 d = new Component2(m4, m5, m6);
            Component2 e = new Component2(m8, m9, m10);

            scl[0] = Component2.length(c, 536872908);
            scl[1] = Component2.length(d, 1331868906);
            scl[2] = Component2.length(e, -336405159);

            return scl;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.ag(" + ')');
        }
    }

    /**
     * Get rotation angles of the given matrix, decomposed around m2.
     *
     * @param matrix The source matrix.
     * @return The three angles in radians.
     */
    public static float[] eulerAnglesCopy(Mat4 matrix) {
        if (matrix == null) {
            matrix.setZeroDirect();
        }

        // Same decomposition around m2 as eulerAnglesOf, returned in a new array.
        float[] scl = new float[3];

        if (matrix.m2 < 0.999 && matrix.m2 > -0.999) {
            scl[1] = (float) -Math.asin(matrix.m2);
            double cos = Math.cos(scl[1]);
            scl[0] = (float) Math.atan2(matrix.m6 / cos, matrix.m10 / cos);
            scl[2] = (float) Math.atan2(matrix.m1 / cos, matrix.m0 / cos);
        } else {
            scl[0] = 0.0f;
            scl[1] = (float) Math.atan2(matrix.m2, 0.0);
            scl[2] = (float) Math.atan2(-matrix.m9, matrix.m5);
        }

        return scl;
    }

    /**
     * Instance form of the m2-based decomposition; like eulerAnglesOf it fills index 1 from m2 and
     * returns a new array.
     */
    float[] eulerAnglesRaw() {
        float[] scl = new float[3];

        if (m2 < 0.999 && m2 > -0.999) {
            scl[1] = (float) -Math.asin(m2);
            double cos = Math.cos(scl[1]);
            scl[0] = (float) Math.atan2(m6 / cos, m10 / cos);
            scl[2] = (float) Math.atan2(m1 / cos, m0 / cos);
        } else {
            scl[0] = 0.0f;
            scl[1] = (float) Math.atan2(m2, 0.0);
            scl[2] = (float) Math.atan2(-m9, m5);
        }

        return scl;
    }

    /**
     * Get rotation angles of the given matrix, decomposed around m2.
     *
     * @param mat The source matrix.
     * @return The three angles in radians.
     */
    public static float[] eulerAnglesStatic(Mat4 mat, int salt) {
        if (mat == null) {
            mat.eulerAnglesAlt(salt);
        }

        try {
            // Same decomposition as eulerAnglesOf, split into nested tests with salt checks
            // between them: once m2 < 0.999, a salt of 1688862129 or more throws
            // IllegalStateException, which the catch wraps, while smaller salts give the same
            // angles as eulerAnglesOf.
            float[] scl = new float[3];

            if (mat.m2 < 0.999) {
                if (salt >= 1688862129) {
                    throw new IllegalStateException();
                }

                if (mat.m2 > -0.999) {
                    if (salt >= 1688862129) {
                        throw new IllegalStateException();
                    }

                    scl[1] = (float) -Math.asin(mat.m2);
                    double cos = Math.cos(scl[1]);
                    scl[0] = (float) Math.atan2(mat.m6 / cos, mat.m10 / cos);
                    scl[2] = (float) Math.atan2(mat.m1 / cos, mat.m0 / cos);
                    // Returning here skips the shared path below, which handles m2 at or beyond
                    // plus or minus 0.999 as well as NaN.
                    return scl;
                }
            }

            scl[0] = 0.0f;
            scl[1] = (float) Math.atan2(mat.m2, 0.0);
            scl[2] = (float) Math.atan2(-mat.m9, mat.m5);
            return scl;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.az(" + ')');
        }
    }

    float[] eulerAnglesAlt(int salt) {
        try {
            float[] scl = new float[3];

            if (m12 < 0.999) {
                if (salt >= 1688862129) {
                    throw new IllegalStateException();
                }

                if (m8 > -0.999) {
                    if (salt >= 1688862129) {
                        throw new IllegalStateException();
                    }

                    scl[1] = (float) -Math.asin(m13);
                    double cos = Math.cos(scl[1]);
                    scl[0] = (float) Math.atan2(m8 / cos, m13 / cos);
                    scl[2] = (float) Math.atan2(m0 / cos, m0 / cos);
                    return scl;
                }
            }

            scl[0] = 0.0f;
            scl[1] = (float) Math.atan2(m7, 0.0);
            scl[2] = (float) Math.atan2(-m9, m4);
            return scl;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.az(" + ')');
        }
    }

    /**
     * Get rotation angles of this matrix, decomposed around m6.
     *
     * @return The three angles in radians.
     */
    public float[] eulerAngles() {
        // Decomposes around m6 instead of m2: angles[0] = -asin(m6), and |m6| above 1 from
        // rounding makes it NaN, which fails the cos test and takes the else branch.
        float[] angles = new float[3];
        angles[0] = (float) -Math.asin(m6);

        // The 0.005 bound on cos(angles[0]) corresponds to |m6| of about 0.9999875; below that,
        // angles[1] comes from m2 and m10 and angles[2] from m4 and m5.
        if (Math.abs(Math.cos(angles[0])) > 0.005) {
            angles[1] = (float) Math.atan2(m2, m10);
            angles[2] = (float) Math.atan2(m4, m5);
        } else {
            // In the degenerate case the whole remaining rotation goes into angles[1] from m1 and
            // m0, its sign set by the sign of m6, and angles[2] is fixed at 0. Example: m6 = -1,
            // m0 = 0 and m1 = 1 give angles[0] = pi/2 and angles[1] = pi/2.
            if (m6 < 0.0f) {
                angles[1] = (float) Math.atan2(m1, m0);
            } else {
                angles[1] = (float) -Math.atan2(m1, m0);
            }

            angles[2] = 0.0f;
        }

        return angles;
    }

    /**
     * Same decomposition as eulerAngles; a salt of exactly -1506461654 throws, wrapped by the
     * catch, when the non-degenerate branch is taken.
     */
    public float[] eulerAnglesChecked(int salt) {
        try {
            float[] angles = new float[3];
            angles[0] = (float) -Math.asin(m6);

            if (Math.abs(Math.cos(angles[0])) > 0.005) {
                if (salt == -1506461654) {
                    throw new IllegalStateException();
                }

                angles[1] = (float) Math.atan2(m2, m10);
                angles[2] = (float) Math.atan2(m4, m5);
            } else {
                if (m6 < 0.0f) {
                    angles[1] = (float) Math.atan2(m1, m0);
                } else {
                    angles[1] = (float) -Math.atan2(m1, m0);
                }

                angles[2] = 0.0f;
            }

            return angles;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.aj(" + ')');
        }
    }

    /**
     * Retrieve all of the elements in a matrix.
     *
     * @param other The source matrix.
     */
    public void copyElements(Mat4 other) {
        // Copies the first sixteen entries of other.elements into this.elements; both arrays need
        // at least 16 entries, and the fields m0..m15 are not touched.
        System.arraycopy(other.elements, 0, elements, 0, 16);
    }

    /**
     * Hash all of the elements in the matrix.
     *
     * @return The resulting hashcode.
     */
    public int hashElements() {
        // Computes 31 * 1 + Arrays.hashCode(elements); Arrays.hashCode treats a null array as 0,
        // so a null elements gives 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(this.elements);
        return result;
    }

    /**
     * Delegates to setFromTrsChecked, replacing all sixteen fields.
     */
    public void setFromTrsDirect(TrsParams val) {
        setFromTrsChecked(val, 1654238115);
    }

    public void setFromTrsChecked(TrsParams val, int salt) {
        try {
            // Each group of three val fields fills one column: m00..m02 go to m0..m2, m10..m12 to
            // m4..m6 and m20..m22 to m8..m10; m3, m7 and m11 are zeroed and the translation goes
            // to m12..m14 with m15 = 1, so the result is affine whatever the matrix held before.
            m0 = val.m00;
            m1 = val.m01;
            m2 = val.m02;
            m3 = 0.0f;

            m4 = val.m10;
            m5 = val.m11;
            m6 = val.m12;
            m7 = 0.0f;

            m8 = val.m20;
            m9 = val.m21;
            m10 = val.m22;
            m11 = 0.0f;

            m12 = val.translateX;
            m13 = val.translateY;
            m14 = val.translateZ;
            m15 = 1.0f;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.aw(" + ')');
        }
    }

    /**
     * Set all fields to the identity matrix.
     */
    public void setIdentity(byte salt) {
        try {
            // Writes all sixteen fields, unlike the no-argument constructor, which relies on
            // default zeros; the scale setters and pool methods call this to clear old content
            // before writing.
            m0 = 1.0f;
            m1 = 0.0f;
            m2 = 0.0f;
            m3 = 0.0f;
            m4 = 0.0f;
            m5 = 1.0f;
            m6 = 0.0f;
            m7 = 0.0f;
            m8 = 0.0f;
            m9 = 0.0f;
            m10 = 1.0f;
            m11 = 0.0f;
            m12 = 0.0f;
            m13 = 0.0f;
            m14 = 0.0f;
            m15 = 1.0f;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.ap(" + ')');
        }
    }

    /**
     * Delegates to setIdentity; obtainFromPool uses it to reset reused matrices.
     */
    public void resetIdentity() {
        setIdentity((byte) -87);
    }

    /**
     * Form of setIdentity without the wrapper.
     */
    public void setIdentityDirect() {
        m0 = 1.0f;
        m1 = 0.0f;
        m2 = 0.0f;
        m3 = 0.0f;
        m4 = 0.0f;
        m5 = 1.0f;
        m6 = 0.0f;
        m7 = 0.0f;
        m8 = 0.0f;
        m9 = 0.0f;
        m10 = 1.0f;
        m11 = 0.0f;
        m12 = 0.0f;
        m13 = 0.0f;
        m14 = 0.0f;
        m15 = 1.0f;
    }

    /**
     * Set all fields to zero.
     */
    public void setZero(int salt) {
        try {
            // Writes all sixteen fields; the result has determinant 0, so passing it to invertOf
            // yields infinite or NaN entries.
            m0 = 0.0f;
            m1 = 0.0f;
            m2 = 0.0f;
            m3 = 0.0f;
            m4 = 0.0f;
            m5 = 0.0f;
            m6 = 0.0f;
            m7 = 0.0f;
            m8 = 0.0f;
            m9 = 0.0f;
            m10 = 0.0f;
            m11 = 0.0f;
            m12 = 0.0f;
            m13 = 0.0f;
            m14 = 0.0f;
            m15 = 0.0f;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.aa(" + ')');
        }
    }

    /**
     * Delegates to setZero.
     */
    public void resetZero() {
        setZero(112443226);
    }

    /**
     * Form of setZero without the wrapper.
     */
    public void setZeroDirect() {
        m0 = 0.0f;
        m1 = 0.0f;
        m2 = 0.0f;
        m3 = 0.0f;
        m4 = 0.0f;
        m5 = 0.0f;
        m6 = 0.0f;
        m7 = 0.0f;
        m8 = 0.0f;
        m9 = 0.0f;
        m10 = 0.0f;
        m11 = 0.0f;
        m12 = 0.0f;
        m13 = 0.0f;
        m14 = 0.0f;
        m15 = 0.0f;
    }

    /**
     * Zero a scrambled subset of the fields.
     */
    public void clearPartial(int salt) {
        try {
            m15 = 0.0f;
            m0 = 0.0f;
            m4 = 0.0f;
            m6 = 0.0f;
            m6 = 0.0f;
            m7 = 0.0f;
            m13 = 0.0f;
            m7 = 0.0f;
            m2 = 0.0f;
            m3 = 0.0f;
            m3 = 0.0f;
            m4 = 0.0f;
            m3 = 0.0f;
            m11 = 0.0f;
            m3 = 0.0f;
            m14 = 0.0f;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.aa(" + ')');
        }
    }

    /**
     * Copy the 16 fields into the given array in field order.
     */
    public void storeInto(float[] out) {
        // out needs at least 16 entries; each field goes to the same index, so out holds the
        // matrix column by column with the translation at out[12..14].
        out[0] = m0;
        out[1] = m1;
        out[2] = m2;
        out[3] = m3;
        out[4] = m4;
        out[5] = m5;
        out[6] = m6;
        out[7] = m7;
        out[8] = m8;
        out[9] = m9;
        out[10] = m10;
        out[11] = m11;
        out[12] = m12;
        out[13] = m13;
        out[14] = m14;
        out[15] = m15;
    }

    /**
     * Transform the point by the given matrix and store it in the given float array.
     *
     * @param x  The X coordinate.
     * @param y  The Y coordinate.
     * @param z  The Z coordinate.
     * @param to The float output array; the W component is written only when it has more than 3 entries.
     */
    public void transformPointIntoPlain(float x, float y, float z, float[] to) {
        // Delegates to transformPointInto, so a too-short array surfaces as what ErrorWrapper.wrap
        // returns.
        transformPointInto(x, y, z, to, (byte) -23);
    }

    /**
     * Write a scrambled combination of the coordinates and fields into the given array.
     */
    public void transformPointIntoCo(float x, float y, float z, float[] to) {
        to[0] = m10 * z + (x * m5 + m0 * y) + m1;
        to[1] = y * m10 + x * m9 + m9 * z + m14;
        to[2] = m12 * y + m13 * x + z * m11 + m13;

        if (to.length > 3) {
            to[3] = m13 + (m8 * z + (x * m0 + y * m1));
        }
    }

    /**
     * Multiplies the column (x, y, z, 1) by the matrix, each output being one row dotted with that
     * column. Example: the identity with m12 = 5 maps (1, 2, 3) to (6, 2, 3) with to[3] = 1. to
     * needs at least three entries; the fourth, the homogeneous w, is written only when there is
     * room and is never divided out.
     */
    public void transformPointInto(float x, float y, float z, float[] to, byte salt) {
        try {
            to[0] = m8 * z + (x * m0 + m4 * y) + m12;
            to[1] = y * m5 + x * m1 + m9 * z + m13;
            to[2] = m6 * y + m2 * x + z * m10 + m14;

            if (to.length > 3) {
                to[3] = m15 + (m11 * z + (x * m3 + y * m7));
            }
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.at(" + ')');
        }
    }

    /**
     * Apply the projection of the given matrix to the position vector.
     *
     * @param x The X coordinate.
     * @param y The Y coordinate.
     * @param z The Z coordinate.
     */
    public static Component2 projectOf(Mat4 mat, float x, float y, float z) {
        if (mat == null) {
            mat.projectPointCz(x, x, x);
        }

        // w is the reciprocal of the fourth-row sum using m3, m7, m11 and m15, and each of x, y
        // and z is multiplied by it, which is the perspective divide. A fourth-row sum of zero
        // makes w infinite and the outputs infinite or NaN rather than throwing. For an affine
        // matrix, with m3 = m7 = m11 = 0 and m15 = 1, w is 1 and the result matches
        // transformPointInto.
        float w = 1.0f / (mat.m7 * y + x * mat.m3 + z * mat.m11 + mat.m15);

        // EntryComparator.create builds the returned Component2 from the three divided
        // coordinates.
        return EntryComparator.create(w * (mat.m8 * z + (y * mat.m4 + mat.m0 * x) + mat.m12),
                w * (z * mat.m9 + (y * mat.m5 + x * mat.m1) + mat.m13),
                (mat.m10 * z + (mat.m6 * y + x * mat.m2) + mat.m14) * w, -1025049404);
    }

    /**
     * Instance form of projectOf inside a RuntimeException wrapper.
     */
    public Component2 projectPoint(float x, float y, float z, int salt) {
        try {
            float w = 1.0f / (m7 * y + x * m3 + z * m11 + m15);

            return EntryComparator.create(w * (m8 * z + (y * m4 + m0 * x) + m12),
                    w * (z * m9 + (y * m5 + x * m1) + m13),
                    (m10 * z + (m6 * y + x * m2) + m14) * w, 890311518);
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.ak(" + ')');
        }
    }

    /**
     * Apply the projection of this matrix instance to the position vector.
     *
     * @param x The X coordinate.
     * @param y The Y coordinate.
     * @param z The Z coordinate.
     */
    public Component2 projectPoint2(float x, float y, float z) {
        // Same perspective divide as projectOf applied to this matrix; a new Component2 is created
        // on each call.
        float w = 1.0f / (m7 * y + x * m3 + z * m11 + m15);

        return EntryComparator.create(w * (m8 * z + (y * m4 + m0 * x) + m12),
                w * (z * m9 + (y * m5 + x * m1) + m13),
                (m10 * z + (m6 * y + x * m2) + m14) * w, -1966608009);
    }

    /**
     * Apply the projection of this matrix instance to the position vector.
     *
     * @param x The X coordinate.
     * @param y The Y coordinate.
     * @param z The Z coordinate.
     */
    public Component2 projectVec(float x, float y, float z) {
        // Same formula and result as projectPoint2.
        float w = 1.0f / (m7 * y + x * m3 + z * m11 + m15);

        return EntryComparator.create(w * (m8 * z + (y * m4 + m0 * x) + m12),
                w * (z * m9 + (y * m5 + x * m1) + m13),
                (m10 * z + (m6 * y + x * m2) + m14) * w, 1920571468);
    }

    /**
     * Build a vector from a scrambled combination of the coordinates and fields.
     */
    public Component2 projectPointCz(float x, float y, float z) {
        float w = 1.0f / (m8 * y + x * m9 + z * m15 + m14);

        return EntryComparator.create(w * (m11 * z + (y * m7 + m0 * x) + m0),
                w * (z * m4 + (y * m14 + x * m6) + m0),
                (m11 * z + (m0 * y + x * m2) + m15) * w, -1025049404);
    }

    /**
     * Calculate the transformed Y coordinate of a point.
     *
     * @param matrix The matrix to transform with.
     * @return The Y coordinate.
     */
    public static float transformYOf(Mat4 matrix, float x, float y, float z) {
        // Second row dotted with (x, y, z, 1), that is m1*x + m5*y + m9*z + m13, with no
        // perspective divide.
        return y * matrix.m5 + x * matrix.m1 + matrix.m9 * z + matrix.m13;
    }

    /**
     * Calculate the transformed Y coordinate of a point.
     *
     * @param matrix The matrix to transform with.
     * @return The Y coordinate.
     */
    public static float transformYOfAlt(Mat4 matrix, float x, float y, float z) {
        // Same formula as transformYOf.
        return y * matrix.m5 + x * matrix.m1 + matrix.m9 * z + matrix.m13;
    }

    /**
     * Calculate the transformed Y coordinate of a point.
     *
     * @return The Y coordinate.
     */
    public float transformY(float x, float y, float z) {
        // Instance form of the second-row product; for the identity it returns y unchanged.
        return y * m5 + x * m1 + m9 * z + m13;
    }

    /**
     * Calculate the transformed Y coordinate of a point.
     *
     * @return The Y coordinate.
     */
    public float transformYChecked(float x, float y, float z) {
        // Routes through transformYStatic with this as the matrix, so the result matches
        // transformY.
        return transformYStatic(this, x, y, z, (byte) 7);
    }

    /**
     * Calculate the transformed Y coordinate of a point.
     *
     * @return The Y coordinate.
     */
    public float transformYB(float x, float y, float z) {
        // Same formula as transformY.
        return y * m5 + x * m1 + m9 * z + m13;
    }

    /**
     * Calculate the transformed Y coordinate of a point.
     *
     * @param mat The matrix to transform with.
     * @return The Y coordinate.
     */
    public static float transformYStatic(Mat4 mat, float x, float y, float z, byte salt) {
        if (mat == null) {
            return mat.transformYAlt(x, x, x, salt);
        }

        // The wrapper catches any RuntimeException from the field reads and rethrows what
        // ErrorWrapper.wrap returns for it.
        try {
            return y * mat.m5 + x * mat.m1 + mat.m9 * z + mat.m13;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.ao(" + ')');
        }
    }

    /**
     * Combine the coordinates with a scrambled set of fields.
     */
    public float transformYD(float x, float y, float z) {
        return m0 * y + x * m6 + m8 * z + m0;
    }

    /**
     * Combine the coordinates with a scrambled set of fields.
     */
    public float transformYAlt(float x, float y, float z, byte salt) {
        try {
            return m15 * y + x * m0 + m6 * z + m14;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.ar(" + ')');
        }
    }

    /**
     * Calculate the transformed Z coordinate of a point.
     *
     * @return The Z coordinate.
     */
    public float transformZ(float x, float y, float z, int salt) {
        try {
            // Third row dotted with (x, y, z, 1), that is m2*x + m6*y + m10*z + m14, with no
            // perspective divide. Example: the identity with m14 = -4 maps z = 1 to -3.
            return m14 + (y * m6 + m2 * x + m10 * z);
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.av(" + ')');
        }
    }

    /**
     * Calculate the transformed Z coordinate of a point.
     *
     * @return The Z coordinate.
     */
    public float transformZB(float x, float y, float z) {
        // Same formula as transformZ without the wrapper.
        return m14 + (y * m6 + m2 * x + m10 * z);
    }

    /**
     * Calculate the transformed Z coordinate of a point.
     *
     * @return The Z coordinate.
     */
    public float transformZC(float x, float y, float z) {
        // Same formula as transformZ without the wrapper.
        return m14 + (y * m6 + m2 * x + m10 * z);
    }

    /**
     * Calculate the transformed Z coordinate of a point.
     *
     * @return The Z coordinate.
     */
    public float transformZD(float x, float y, float z) {
        // Same formula as transformZ without the wrapper.
        return m14 + (y * m6 + m2 * x + m10 * z);
    }

    /**
     * Calculate the transformed Z coordinate of a point.
     *
     * @return The Z coordinate.
     */
    public float transformZChecked(float x, float y, float z) {
        // Delegates to transformZ, so failures come back wrapped.
        return transformZ(x, y, z, -1719160769);
    }

    /**
     * Calculate the transformed X coordinate of a point.
     *
     * @return The X coordinate.
     */
    public float transformX(float x, float y, float z, byte salt) {
        try {
            // First row dotted with (x, y, z, 1), that is m0*x + m4*y + m8*z + m12; for a pure
            // translation matrix it returns x + m12.
            return m4 * y + x * m0 + m8 * z + m12;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.ar(" + ')');
        }
    }

    /**
     * Calculate the transformed X coordinate of a point.
     *
     * @return The X coordinate.
     */
    public float transformXAlt(float x, float y, float z) {
        // Same formula as transformX without the wrapper.
        return m4 * y + x * m0 + m8 * z + m12;
    }

    /**
     * Calculate the transformed X coordinate of a point.
     *
     * @return The X coordinate.
     */
    public float transformXB(float x, float y, float z) {
        // Same formula as transformX without the wrapper.
        return m4 * y + x * m0 + m8 * z + m12;
    }

    /**
     * Calculate the transformed X coordinate of a point.
     *
     * @return The X coordinate.
     */
    public float transformXC(float x, float y, float z) {
        // Same formula as transformX without the wrapper.
        return m4 * y + x * m0 + m8 * z + m12;
    }

    /**
     * Calculate the transformed X coordinate of a point.
     *
     * @return The X coordinate.
     */
    public float transformXChecked(float x, float y, float z) {
        // Delegates to transformX, so failures come back wrapped.
        return transformX(x, y, z, (byte) 10);
    }

    // -----------------------------------------------------------------------------------------------------------------

    public int hashElementsAlt() {
        // Same value as hashElements: 31 plus the Arrays.hashCode of elements.
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(this.elements);
        return result;
    }

    public int hashElementsSeeded() {
        // Multiplying the start value 1 by the seed gives -254511397 plus
        // Arrays.hashCode(elements), with int overflow wrapping.
        final int seed = -254511397;
        int result = 1;
        result = seed * result + Arrays.hashCode(this.elements);
        return result;
    }

    public boolean elementsEqual(Object obj) {
        // instanceof also rejects null, so a null obj returns false without touching elements.
        if (!(obj instanceof Mat4)) {
            return false;
        }

        Mat4 other = (Mat4) obj;
        // Compares with != on floats, so NaN entries never match and 0.0f matches -0.0f, the
        // reverse of equals, which uses Float.compare on the fields; both arrays need at least 16
        // entries.
        for (int i = 0; i < 16; i++) {
            if (other.elements[i] != elements[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        // Prints the sixteen fields by index; the elements array is not shown.
        return "Mat4{m0=" + m0 + ", m1=" + m1 + ", m2=" + m2 + ", m3=" + m3 + ", m4=" + m4 + ", m5=" + m5 + ", m6=" + m6
                + ", m7=" + m7 + ", m8=" + m8 + ", m9=" + m9 + ", m10=" + m10 + ", m11=" + m11 + ", m12=" + m12
                + ", m13=" + m13 + ", m14=" + m14 + ", m15=" + m15 + "}";
    }

    @Override
    public int hashCode() {
        // Boxes all sixteen floats; Float.hashCode is built from floatToIntBits, which agrees with
        // the Float.compare used by equals: NaN fields hash alike, and 0.0f and -0.0f hash
        // differently.
        return Objects.hash(m0, m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13, m14, m15);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Compares classes with getClass; since the class is final, this accepts exactly the
        // objects instanceof Mat4 would.
        if (o != null && getClass() == o.getClass()) {
            Mat4 other = (Mat4) o;
            // Float.compare treats NaN as equal to itself and separates 0.0f from -0.0f, so two
            // matrices with NaN in the same field are equal, while an entry of 0.0f does not equal
            // -0.0f.
            return Float.compare(other.m0, m0) == 0 && Float.compare(other.m1, m1) == 0
                    && Float.compare(other.m2, m2) == 0 && Float.compare(other.m3, m3) == 0
                    && Float.compare(other.m4, m4) == 0 && Float.compare(other.m5, m5) == 0
                    && Float.compare(other.m6, m6) == 0 && Float.compare(other.m7, m7) == 0
                    && Float.compare(other.m8, m8) == 0 && Float.compare(other.m9, m9) == 0
                    && Float.compare(other.m10, m10) == 0 && Float.compare(other.m11, m11) == 0
                    && Float.compare(other.m12, m12) == 0 && Float.compare(other.m13, m13) == 0
                    && Float.compare(other.m14, m14) == 0 && Float.compare(other.m15, m15) == 0;
        }

        return false;
    }

    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Print the elements array as four tab separated rows; tiny values are shown as zero.
     */
    public String toDebugString() {
        StringBuilder builder = new StringBuilder();
        // Both angle results are discarded and neither call changes a field; with these salts
        // neither call reaches its IllegalStateException branch, so the printed text does not
        // depend on them.
        eulerAnglesChecked(-1158333440);
        eulerAnglesStatic(this, 1402386674);

        // Each printed line is four consecutive elements at index column + 4*row, so under the
        // column-major layout one printed line is one stored column and the translation appears on
        // the fourth line.
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                if (column > 0) {
                    builder.append("\t");
                }

                float value = elements[column + 4 * row];
                // sqrt(value*value) is the magnitude, so entries within 1e-4 of zero print as 0.0:
                // 5e-5 prints as 0.0 while -3e-4 prints as is. NaN fails the test and prints as
                // NaN.
                if (Math.sqrt(value * value) < EPSILON) {
                    value = 0.0f;
                }

                builder.append(value);
            }

            builder.append("\n");
        }

        return builder.toString();
    }

    /**
     * Same output as toDebugString; only the salts of the discarded angle calls differ, and
     * neither reaches a throw branch.
     */
    public String toDebugStringAlt() {
        StringBuilder builder = new StringBuilder();
        eulerAnglesChecked(185245209);
        eulerAnglesStatic(this, -802094469);

        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                if (column > 0) {
                    builder.append("\t");
                }

                float value = elements[column + 4 * row];
                if (Math.sqrt(value * value) < EPSILON) {
                    value = 0.0f;
                }

                builder.append(value);
            }

            builder.append("\n");
        }

        return builder.toString();
    }

    /**
     * Same output as toDebugString; only the salts of the discarded angle calls differ, and
     * neither reaches a throw branch.
     */
    public String toDebugStringB() {
        StringBuilder builder = new StringBuilder();
        eulerAnglesChecked(451846532);
        eulerAnglesStatic(this, -1303661050);

        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                if (column > 0) {
                    builder.append("\t");
                }

                float value = elements[column + 4 * row];
                if (Math.sqrt(value * value) < EPSILON) {
                    value = 0.0f;
                }

                builder.append(value);
            }

            builder.append("\n");
        }

        return builder.toString();
    }

    /**
     * Same output as toDebugString; only the salts of the discarded angle calls differ, and
     * neither reaches a throw branch.
     */
    public String toDebugStringC() {
        StringBuilder builder = new StringBuilder();
        eulerAnglesChecked(1897645638);
        eulerAnglesStatic(this, -2044012346);

        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                if (column > 0) {
                    builder.append("\t");
                }

                float value = elements[column + 4 * row];
                if (Math.sqrt(value * value) < EPSILON) {
                    value = 0.0f;
                }

                builder.append(value);
            }

            builder.append("\n");
        }

        return builder.toString();
    }

    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Invert the given matrix in place.
     *
     * @param mat The matrix to invert.
     */
    public static void invertOf(Mat4 mat, int salt) {
        if (mat == null) {
            mat.clearPartial(salt);
        }

        try {
            // Inverse by adjugate: each of the sixteen results is a 3x3 cofactor of the original
            // matrix times 1/determinant. A determinant of 0 gives an infinite factor and infinite
            // or NaN entries rather than an exception.
            float inverse = 1.0f / mat.determinantChecked(-200576720);

            // All cofactors go into locals first because each formula reads the original fields;
            // writing mat.m0 before m1..m15 are computed would corrupt them. Example: diag(2, 2,
            // 2, 1) has determinant 8, and this entry is m5*m10*m15 = 4 times 0.125, giving 0.5.
            float m0 = (mat.m14 * (mat.m9 * mat.m7) + (mat.m6 * mat.m11 * mat.m13
                    + (mat.m5 * mat.m10 * mat.m15 - mat.m14 * (mat.m5 * mat.m11) - mat.m9 * mat.m6 * mat.m15))
                    - mat.m13 * (mat.m7 * mat.m10)) * inverse;
            float m1 = inverse * (mat.m14 * (mat.m11 * mat.m1) + mat.m10 * -mat.m1 * mat.m15
                    + mat.m15 * (mat.m2 * mat.m9) - mat.m2 * mat.m11 * mat.m13 - mat.m14 * (mat.m9 * mat.m3)
                    + mat.m3 * mat.m10 * mat.m13);
            float m2 = (mat.m15 * (mat.m6 * mat.m1) - mat.m14 * (mat.m7 * mat.m1) - mat.m15 * (mat.m2 * mat.m5)
                    + mat.m7 * mat.m2 * mat.m13 + mat.m14 * (mat.m3 * mat.m5) - mat.m13 * (mat.m3 * mat.m6)) * inverse;
            float m3 = inverse * (mat.m6 * mat.m3 * mat.m9 + (mat.m2 * mat.m5 * mat.m11
                    + (mat.m11 * (-mat.m1 * mat.m6) + mat.m1 * mat.m7 * mat.m10) - mat.m7 * mat.m2 * mat.m9
                    - mat.m10 * (mat.m5 * mat.m3)));
            float m4 = inverse * (mat.m12 * (mat.m10 * mat.m7) + (mat.m14 * (mat.m11 * mat.m4)
                    + mat.m15 * (mat.m10 * -mat.m4) + mat.m15 * (mat.m6 * mat.m8) - mat.m6 * mat.m11 * mat.m12
                    - mat.m8 * mat.m7 * mat.m14));
            float m5 = inverse * (mat.m10 * mat.m0 * mat.m15 - mat.m0 * mat.m11 * mat.m14 - mat.m2 * mat.m8 * mat.m15
                    + mat.m11 * mat.m2 * mat.m12 + mat.m14 * (mat.m3 * mat.m8) - mat.m12 * (mat.m3 * mat.m10));
            float m6 = inverse * (mat.m6 * -mat.m0 * mat.m15 + mat.m14 * (mat.m0 * mat.m7) + mat.m4 * mat.m2 * mat.m15
                    - mat.m2 * mat.m7 * mat.m12 - mat.m14 * (mat.m3 * mat.m4) + mat.m12 * (mat.m3 * mat.m6));
            float m7 = inverse * (mat.m10 * (mat.m3 * mat.m4) + (mat.m2 * mat.m7 * mat.m8
                    + (mat.m6 * mat.m0 * mat.m11 - mat.m7 * mat.m0 * mat.m10 - mat.m11 * (mat.m4 * mat.m2)))
                    - mat.m8 * (mat.m6 * mat.m3));
            float m8 = inverse * (mat.m13 * (mat.m8 * mat.m7) + (mat.m15 * (mat.m9 * mat.m4)
                    - mat.m11 * mat.m4 * mat.m13 - mat.m5 * mat.m8 * mat.m15 + mat.m12 * (mat.m11 * mat.m5))
                    - mat.m12 * (mat.m7 * mat.m9));
            float m9 = inverse * (mat.m9 * mat.m3 * mat.m12 + (mat.m0 * mat.m11 * mat.m13
                    + -mat.m0 * mat.m9 * mat.m15 + mat.m1 * mat.m8 * mat.m15 - mat.m11 * mat.m1 * mat.m12
                    - mat.m13 * (mat.m8 * mat.m3)));
            float m10 = (mat.m15 * (mat.m5 * mat.m0) - mat.m13 * (mat.m7 * mat.m0) - mat.m4 * mat.m1 * mat.m15
                    + mat.m1 * mat.m7 * mat.m12 + mat.m13 * (mat.m3 * mat.m4) - mat.m12 * (mat.m3 * mat.m5)) * inverse;
            float m11 = inverse * (mat.m8 * (mat.m3 * mat.m5) + (mat.m7 * mat.m0 * mat.m9
                    + -mat.m0 * mat.m5 * mat.m11 + mat.m4 * mat.m1 * mat.m11 - mat.m8 * (mat.m1 * mat.m7)
                    - mat.m4 * mat.m3 * mat.m9));
            // Translation of the inverse; for the identity with m12 = 3, only -m5*m10*m12 is
            // nonzero, so this becomes -3 and undoes the translation.
            float m12 = (mat.m12 * (mat.m6 * mat.m9) + (mat.m14 * (mat.m5 * mat.m8)
                    + (mat.m14 * (mat.m9 * -mat.m4) + mat.m13 * (mat.m4 * mat.m10)) - mat.m5 * mat.m10 * mat.m12
                    - mat.m8 * mat.m6 * mat.m13)) * inverse;
            float m13 = (mat.m13 * (mat.m2 * mat.m8) + (mat.m0 * mat.m9 * mat.m14 - mat.m0 * mat.m10 * mat.m13
                    - mat.m14 * (mat.m1 * mat.m8) + mat.m12 * (mat.m1 * mat.m10)) - mat.m9 * mat.m2 * mat.m12)
                    * inverse;
            float m14 = (mat.m2 * mat.m5 * mat.m12 + (mat.m1 * mat.m4 * mat.m14
                    + (mat.m5 * -mat.m0 * mat.m14 + mat.m6 * mat.m0 * mat.m13) - mat.m6 * mat.m1 * mat.m12
                    - mat.m4 * mat.m2 * mat.m13)) * inverse;
            float m15 = inverse * (mat.m4 * mat.m2 * mat.m9 + (mat.m8 * (mat.m1 * mat.m6)
                    + (mat.m10 * (mat.m0 * mat.m5) - mat.m9 * (mat.m0 * mat.m6) - mat.m10 * (mat.m1 * mat.m4)))
                    - mat.m2 * mat.m5 * mat.m8);

            // Write-back starts only after all sixteen locals exist, so no formula reads a
            // half-updated field.
            mat.m0 = m0;
            mat.m1 = m1;
            mat.m2 = m2;
            mat.m3 = m3;
            mat.m4 = m4;
            mat.m5 = m5;
            mat.m6 = m6;
            mat.m7 = m7;
            mat.m8 = m8;
            mat.m9 = m9;
            mat.m10 = m10;
            mat.m11 = m11;
            mat.m12 = m12;
            mat.m13 = m13;
            mat.m14 = m14;
            mat.m15 = m15;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.al(" + ')');
        }
    }

    /**
     * Invert this matrix instance.
     */
    public void invert() {
        // Delegates to invertOf on this instance.
        Mat4.invertOf(this, 2083833353);
    }

    public void invertInPlaceB() {
        // Same adjugate formulas as invertOf on this instance, with results held in r0..r15 until
        // all are computed, for the same reason as in invertOf.
        float s = 1.0f / determinantChecked(79470287);

        float r0 = (m14 * (m9 * m7) + (m6 * m11 * m13 + (m5 * m10 * m15 - m14 * (m5 * m11) - m9 * m6 * m15))
                - m13 * (m7 * m10)) * s;
        float r1 = s * (m14 * (m11 * m1) + m10 * -m1 * m15 + m15 * (m2 * m9) - m2 * m11 * m13 - m14 * (m9 * m3)
                + m3 * m10 * m13);
        float r2 = (m15 * (m6 * m1) - m14 * (m7 * m1) - m15 * (m2 * m5) + m7 * m2 * m13 + m14 * (m3 * m5)
                - m13 * (m3 * m6)) * s;
        float r3 = s * (m6 * m3 * m9 + (m2 * m5 * m11 + (m11 * (-m1 * m6) + m1 * m7 * m10) - m7 * m2 * m9
                - m10 * (m5 * m3)));
        float r4 = s * (m12 * (m10 * m7) + (m14 * (m11 * m4) + m15 * (m10 * -m4) + m15 * (m6 * m8)
                - m6 * m11 * m12 - m8 * m7 * m14));
        float r5 = s * (m10 * m0 * m15 - m0 * m11 * m14 - m2 * m8 * m15 + m11 * m2 * m12 + m14 * (m3 * m8)
                - m12 * (m3 * m10));
        float r6 = s * (m6 * -m0 * m15 + m14 * (m0 * m7) + m4 * m2 * m15 - m2 * m7 * m12 - m14 * (m3 * m4)
                + m12 * (m3 * m6));
        float r7 = s * (m10 * (m3 * m4) + (m2 * m7 * m8 + (m6 * m0 * m11 - m7 * m0 * m10 - m11 * (m4 * m2)))
                - m8 * (m6 * m3));
        float r8 = s * (m13 * (m8 * m7) + (m15 * (m9 * m4) - m11 * m4 * m13 - m5 * m8 * m15 + m12 * (m11 * m5))
                - m12 * (m7 * m9));
        float r9 = s * (m9 * m3 * m12 + (m0 * m11 * m13 + -m0 * m9 * m15 + m1 * m8 * m15 - m11 * m1 * m12
                - m13 * (m8 * m3)));
        float r10 = (m15 * (m5 * m0) - m13 * (m7 * m0) - m4 * m1 * m15 + m1 * m7 * m12 + m13 * (m3 * m4)
                - m12 * (m3 * m5)) * s;
        float r11 = s * (m8 * (m3 * m5) + (m7 * m0 * m9 + -m0 * m5 * m11 + m4 * m1 * m11 - m8 * (m1 * m7)
                - m4 * m3 * m9));
        float r12 = (m12 * (m6 * m9) + (m14 * (m5 * m8) + (m14 * (m9 * -m4) + m13 * (m4 * m10)) - m5 * m10 * m12
                - m8 * m6 * m13)) * s;
        float r13 = (m13 * (m2 * m8) + (m0 * m9 * m14 - m0 * m10 * m13 - m14 * (m1 * m8) + m12 * (m1 * m10))
                - m9 * m2 * m12) * s;
        float r14 = (m2 * m5 * m12 + (m1 * m4 * m14 + (m5 * -m0 * m14 + m6 * m0 * m13) - m6 * m1 * m12
                - m4 * m2 * m13)) * s;
        float r15 = s * (m4 * m2 * m9 + (m8 * (m1 * m6) + (m10 * (m0 * m5) - m9 * (m0 * m6) - m10 * (m1 * m4)))
                - m2 * m5 * m8);

        m0 = r0;
        m1 = r1;
        m2 = r2;
        m3 = r3;
        m4 = r4;
        m5 = r5;
        m6 = r6;
        m7 = r7;
        m8 = r8;
        m9 = r9;
        m10 = r10;
        m11 = r11;
        m12 = r12;
        m13 = r13;
        m14 = r14;
        m15 = r15;
    }

    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Multiply matrix A with matrix B, storing the result in matrix A.
     *
     * @param A The first source matrix and the result.
     * @param B The second source matrix.
     */
    public static void multiplyOf(Mat4 A, Mat4 B) {
        if (A == null) {
            A.columnAxes();
        }

        // Each result entry is the sum over k of A[4*col + k] * B[4*k + row]; in the column-major
        // layout that is B times A, so transforming a point with the new A applies old A first and
        // then B. Example: A translating by 1 along x (m12 = 1) and B scaling by 2 (m0 = m5 = m10
        // = 2) give a new m12 of 2, because the translated point is then scaled.
        float m0 = B.m8 * A.m2 + (A.m0 * B.m0 + B.m4 * A.m1) + A.m3 * B.m12;
        float m1 = B.m9 * A.m2 + (B.m5 * A.m1 + A.m0 * B.m1) + A.m3 * B.m13;
        float m2 = A.m1 * B.m6 + B.m2 * A.m0 + B.m10 * A.m2 + A.m3 * B.m14;
        float m3 = B.m11 * A.m2 + (B.m7 * A.m1 + B.m3 * A.m0) + A.m3 * B.m15;

        float m4 = A.m4 * B.m0 + B.m4 * A.m5 + B.m8 * A.m6 + B.m12 * A.m7;
        float m5 = B.m13 * A.m7 + (B.m1 * A.m4 + B.m5 * A.m5 + A.m6 * B.m9);
        float m6 = B.m6 * A.m5 + A.m4 * B.m2 + B.m10 * A.m6 + B.m14 * A.m7;
        float m7 = A.m7 * B.m15 + (A.m6 * B.m11 + (B.m3 * A.m4 + A.m5 * B.m7));

        float m8 = B.m8 * A.m10 + (B.m4 * A.m9 + A.m8 * B.m0) + A.m11 * B.m12;
        float m9 = B.m13 * A.m11 + (B.m9 * A.m10 + (A.m8 * B.m1 + B.m5 * A.m9));
        float m10 = B.m6 * A.m9 + B.m2 * A.m8 + A.m10 * B.m10 + B.m14 * A.m11;
        float m11 = A.m11 * B.m15 + (B.m7 * A.m9 + A.m8 * B.m3 + A.m10 * B.m11);

        float m12 = A.m15 * B.m12 + (A.m14 * B.m8 + (B.m4 * A.m13 + A.m12 * B.m0));
        float m13 = B.m13 * A.m15 + (B.m5 * A.m13 + B.m1 * A.m12 + A.m14 * B.m9);
        float m14 = A.m14 * B.m10 + (A.m12 * B.m2 + B.m6 * A.m13) + A.m15 * B.m14;
        float m15 = B.m15 * A.m15 + (B.m11 * A.m14 + (A.m13 * B.m7 + A.m12 * B.m3));

        // Results are stored only after all sixteen sums are formed, so passing the same object as
        // A and B squares the matrix correctly.
        A.m0 = m0;
        A.m1 = m1;
        A.m2 = m2;
        A.m3 = m3;

        A.m4 = m4;
        A.m5 = m5;
        A.m6 = m6;
        A.m7 = m7;

        A.m8 = m8;
        A.m9 = m9;
        A.m10 = m10;
        A.m11 = m11;

        A.m12 = m12;
        A.m13 = m13;
        A.m14 = m14;
        A.m15 = m15;
    }

    /**
     * Multiply the matrices in this instance and another.
     *
     * @param B The other matrix to multiply with.
     */
    public void multiplyBy(Mat4 B) {
        // Same product as multiplyOf with this as A, giving B times this in column-major terms;
        // all sixteen sums are formed before any field changes, so multiplyBy(this) squares the
        // matrix.
        float r0 = B.m8 * m2 + (m0 * B.m0 + B.m4 * m1) + m3 * B.m12;
        float r1 = B.m9 * m2 + (B.m5 * m1 + m0 * B.m1) + m3 * B.m13;
        float r2 = m1 * B.m6 + B.m2 * m0 + B.m10 * m2 + m3 * B.m14;
        float r3 = B.m11 * m2 + (B.m7 * m1 + B.m3 * m0) + m3 * B.m15;

        float r4 = m4 * B.m0 + B.m4 * m5 + B.m8 * m6 + B.m12 * m7;
        float r5 = B.m13 * m7 + (B.m1 * m4 + B.m5 * m5 + m6 * B.m9);
        float r6 = B.m6 * m5 + m4 * B.m2 + B.m10 * m6 + B.m14 * m7;
        float r7 = m7 * B.m15 + (m6 * B.m11 + (B.m3 * m4 + m5 * B.m7));

        float r8 = B.m8 * m10 + (B.m4 * m9 + m8 * B.m0) + m11 * B.m12;
        float r9 = B.m13 * m11 + (B.m9 * m10 + (m8 * B.m1 + B.m5 * m9));
        float r10 = B.m6 * m9 + B.m2 * m8 + m10 * B.m10 + B.m14 * m11;
        float r11 = m11 * B.m15 + (B.m7 * m9 + m8 * B.m3 + m10 * B.m11);

        float r12 = m15 * B.m12 + (m14 * B.m8 + (B.m4 * m13 + m12 * B.m0));
        float r13 = B.m13 * m15 + (B.m5 * m13 + B.m1 * m12 + m14 * B.m9);
        float r14 = m14 * B.m10 + (m12 * B.m2 + B.m6 * m13) + m15 * B.m14;
        float r15 = B.m15 * m15 + (B.m11 * m14 + (m13 * B.m7 + m12 * B.m3));

        m0 = r0;
        m1 = r1;
        m2 = r2;
        m3 = r3;

        m4 = r4;
        m5 = r5;
        m6 = r6;
        m7 = r7;

        m8 = r8;
        m9 = r9;
        m10 = r10;
        m11 = r11;

        m12 = r12;
        m13 = r13;
        m14 = r14;
        m15 = r15;
    }

    /**
     * Same product as multiplyBy inside a RuntimeException wrapper, so a null B surfaces as what
     * ErrorWrapper.wrap returns.
     */
    public void multiplyInPlace(Mat4 B, byte salt) {
        try {
            float r0 = B.m8 * m2 + (m0 * B.m0 + B.m4 * m1) + m3 * B.m12;
            float r1 = B.m9 * m2 + (B.m5 * m1 + m0 * B.m1) + m3 * B.m13;
            float r2 = m1 * B.m6 + B.m2 * m0 + B.m10 * m2 + m3 * B.m14;
            float r3 = B.m11 * m2 + (B.m7 * m1 + B.m3 * m0) + m3 * B.m15;

            float r4 = m4 * B.m0 + B.m4 * m5 + B.m8 * m6 + B.m12 * m7;
            float r5 = B.m13 * m7 + (B.m1 * m4 + B.m5 * m5 + m6 * B.m9);
            float r6 = B.m6 * m5 + m4 * B.m2 + B.m10 * m6 + B.m14 * m7;
            float r7 = m7 * B.m15 + (m6 * B.m11 + (B.m3 * m4 + m5 * B.m7));

            float r8 = B.m8 * m10 + (B.m4 * m9 + m8 * B.m0) + m11 * B.m12;
            float r9 = B.m13 * m11 + (B.m9 * m10 + (m8 * B.m1 + B.m5 * m9));
            float r10 = B.m6 * m9 + B.m2 * m8 + m10 * B.m10 + B.m14 * m11;
            float r11 = m11 * B.m15 + (B.m7 * m9 + m8 * B.m3 + m10 * B.m11);

            float r12 = m15 * B.m12 + (m14 * B.m8 + (B.m4 * m13 + m12 * B.m0));
            float r13 = B.m13 * m15 + (B.m5 * m13 + B.m1 * m12 + m14 * B.m9);
            float r14 = m14 * B.m10 + (m12 * B.m2 + B.m6 * m13) + m15 * B.m14;
            float r15 = B.m15 * m15 + (B.m11 * m14 + (m13 * B.m7 + m12 * B.m3));

            m0 = r0;
            m1 = r1;
            m2 = r2;
            m3 = r3;

            m4 = r4;
            m5 = r5;
            m6 = r6;
            m7 = r7;

            m8 = r8;
            m9 = r9;
            m10 = r10;
            m11 = r11;

            m12 = r12;
            m13 = r13;
            m14 = r14;
            m15 = r15;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.am(" + ')');
        }
    }

    /**
     * Multiply this matrix with the given one and store the result in this instance.
     *
     * @param B the other matrix to multiply by.
     */
    public void multiplyInPlace(Mat4 B) {
        // Delegates to the wrapped multiplyInPlace.
        multiplyInPlace(B, (byte) 84);
    }

    /**
     * Entry-wise sum of the sixteen fields; adding a matrix to itself doubles every entry, because
     * each field is read before it is updated.
     */
    public void add(Mat4 val, int salt) {
        m0 += val.m0;
        m1 += val.m1;
        m2 += val.m2;
        m3 += val.m3;
        m4 += val.m4;
        m5 += val.m5;
        m6 += val.m6;
        m7 += val.m7;
        m8 += val.m8;
        m9 += val.m9;
        m10 += val.m10;
        m11 += val.m11;
        m12 += val.m12;
        m13 += val.m13;
        m14 += val.m14;
        m15 += val.m15;
    }

    public void addElements(Mat4 other) {
        // Works on the elements arrays only; the loop runs to this.elements.length, so
        // other.elements must be at least as long.
        for (int i = 0; i < elements.length; i++) {
            elements[i] += other.elements[i];
        }
    }

    public static void addInPlaceOf(Mat4 mat, Mat4 val) {
        if (mat == null) {
            mat.eulerAnglesRaw();
        }

        // Delegates to add, updating mat's fields.
        mat.add(val, 1527666798);
    }

    public static void addStatic(Mat4 mat, Mat4 val) {
        if (mat == null) {
            mat.invert();
            return;
        }

        // Same element-array sum as addElements, applied to mat.
        for (int i = 0; i < mat.elements.length; i++) {
            mat.elements[i] += val.elements[i];
        }
    }

    // -----------------------------------------------------------------------------------------------------------------

    public void copyFrom(Mat4 src) {
        // Delegates to copyOf with this as the target.
        Mat4.copyOf(this, src, -546471939);
    }

    public void copyElementsAlt(Mat4 other) {
        // Copies 16 entries between the element arrays, like copyElements; the fields are not
        // touched.
        System.arraycopy(other.elements, 0, elements, 0, 16);
    }

    /**
     * copyOf under the name ModelSet calls: target receives all 16 fields of source.
     */
    public static void copy(Mat4 target, Mat4 source, int salt) {
        copyOf(target, source, salt);
    }

    /**
     * invertOf under the name ModelSet calls: inverts the matrix in place.
     */
    public static void invertMatrix(Mat4 mat, int salt) {
        invertOf(mat, salt);
    }

    /**
     * The first parameter is the target and the second the source. Fields are copied one by one in
     * index order, so copying a matrix onto itself leaves it unchanged; the elements array is not
     * copied.
     */
    public static void copyOf(Mat4 B, Mat4 A, int salt) {
        if (B == null) {
            B.copyPartial(B, salt);
            return;
        }

        B.m0 = A.m0;
        B.m1 = A.m1;
        B.m2 = A.m2;
        B.m3 = A.m3;

        B.m4 = A.m4;
        B.m5 = A.m5;
        B.m6 = A.m6;
        B.m7 = A.m7;

        B.m8 = A.m8;
        B.m9 = A.m9;
        B.m10 = A.m10;
        B.m11 = A.m11;

        B.m12 = A.m12;
        B.m13 = A.m13;
        B.m14 = A.m14;
        B.m15 = A.m15;
    }

    // -----------------------------------------------------------------------------------------------------------------

    public void setDiagonal(float a, float b, float c, float d) {
        // Builds diag(a, b, c, d) with every other entry zero, so rotation and translation are
        // cleared; setDiagonal(1, 1, 1, 1) gives the identity.
        m0 = a;
        m1 = 0.0f;
        m2 = 0.0f;
        m3 = 0.0f;
        m4 = 0.0f;
        m5 = b;
        m6 = 0.0f;
        m7 = 0.0f;
        m8 = 0.0f;
        m9 = 0.0f;
        m10 = c;
        m11 = 0.0f;
        m12 = 0.0f;
        m13 = 0.0f;
        m14 = 0.0f;
        m15 = d;
    }

    /**
     * Same result as the four-argument setDiagonal.
     */
    public void setDiagonalAlt(float a, float b, float c, float d) {
        m0 = a;
        m1 = 0.0f;
        m2 = 0.0f;
        m3 = 0.0f;
        m4 = 0.0f;
        m5 = b;
        m6 = 0.0f;
        m7 = 0.0f;
        m8 = 0.0f;
        m9 = 0.0f;
        m10 = c;
        m11 = 0.0f;
        m12 = 0.0f;
        m13 = 0.0f;
        m14 = 0.0f;
        m15 = d;
    }

    /**
     * Same result as the four-argument setDiagonal.
     */
    public void setDiagonalB(float a, float b, float c, float d) {
        m0 = a;
        m1 = 0.0f;
        m2 = 0.0f;
        m3 = 0.0f;
        m4 = 0.0f;
        m5 = b;
        m6 = 0.0f;
        m7 = 0.0f;
        m8 = 0.0f;
        m9 = 0.0f;
        m10 = c;
        m11 = 0.0f;
        m12 = 0.0f;
        m13 = 0.0f;
        m14 = 0.0f;
        m15 = d;
    }

    /**
     * Same result as the four-argument setDiagonal.
     */
    public void setDiagonalC(float a, float b, float c, float d) {
        m0 = a;
        m1 = 0.0f;
        m2 = 0.0f;
        m3 = 0.0f;
        m4 = 0.0f;
        m5 = b;
        m6 = 0.0f;
        m7 = 0.0f;
        m8 = 0.0f;
        m9 = 0.0f;
        m10 = c;
        m11 = 0.0f;
        m12 = 0.0f;
        m13 = 0.0f;
        m14 = 0.0f;
        m15 = d;
    }

    /**
     * Same as the four-argument setDiagonal inside a RuntimeException wrapper; setScale4 calls
     * this.
     */
    public void setDiagonalChecked(float a, float b, float c, float d, int salt) {
        try {
            m0 = a;
            m1 = 0.0f;
            m2 = 0.0f;
            m3 = 0.0f;
            m4 = 0.0f;
            m5 = b;
            m6 = 0.0f;
            m7 = 0.0f;
            m8 = 0.0f;
            m9 = 0.0f;
            m10 = c;
            m11 = 0.0f;
            m12 = 0.0f;
            m13 = 0.0f;
            m14 = 0.0f;
            m15 = d;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.ay(" + ')');
        }
    }

    /**
     * Unlike the four-argument overload, this puts x only in m0, m5 and m10 and leaves m15 at 1,
     * because setScaleOfChecked starts from the identity.
     */
    public void setDiagonal(float x) {
        setScaleOfChecked(this, x, x, x, -1227643227);
    }

    /**
     * Uniform scale: the identity with m0 = m5 = m10 = x, so earlier rotation and translation are
     * cleared.
     */
    public void setUniformScale(float x) {
        setScaleOfChecked(this, x, x, x, -109100951);
    }

    /**
     * Same uniform scale as setUniformScale.
     */
    public void setUniformScaleB(float x) {
        setScaleOfChecked(this, x, x, x, 1435541286);
    }

    /**
     * Same uniform scale as setUniformScale.
     */
    public void setUniformScaleC(float x) {
        setScaleOfChecked(this, x, x, x, -1526627806);
    }

    /**
     * Same uniform scale as setUniformScale, with an outer RuntimeException wrapper around the
     * call.
     */
    public void setUniformScaleChecked(float x, byte salt) {
        try {
            setScaleOfChecked(this, x, x, x, 1171497676);
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.ad(" + ')');
        }
    }

    /**
     * Applies a uniform scale x to mat through setScaleOfChecked, resetting its other entries to
     * the identity.
     */
    public static void setUniformScaleOf(Mat4 mat, float x, byte salt) {
        if (mat == null) {
            mat.setUniformScaleChecked(x, salt);
            return;
        }

        try {
            setScaleOfChecked(mat, x, x, x, 1171497676);
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.ad(" + ')');
        }
    }

    /**
     * Sets diag(a, b, c, d) through setDiagonalChecked, clearing every other entry, including the
     * translation.
     */
    public void setScale4(float a, float b, float c, float d) {
        setDiagonalChecked(a, b, c, d, -543503660);
    }

    /**
     * Resets to the identity first so rotation and translation are cleared, then places the three
     * scale factors on the diagonal; m15 stays 1.
     */
    public void setScaleXyz(float a, float b, float c) {
        setIdentity((byte) -34);

        m0 = a;
        m5 = b;
        m10 = c;
    }

    /**
     * Goes through setScaleOfChecked, which also resets to the identity first, so nothing besides
     * the new diagonal survives from the earlier matrix.
     */
    public void setScaleXyzRetain(float a, float b, float c) {
        setScaleOfChecked(this, a, b, c, 1171497676);
    }

    /**
     * Same result as setScaleXyz.
     */
    public void setScaleXyzAlt(float a, float b, float c) {
        setIdentity((byte) -84);

        m0 = a;
        m5 = b;
        m10 = c;
    }

    /**
     * Same result as setScaleXyz.
     */
    public void setScale3(float a, float b, float c) {
        setIdentity((byte) -90);

        m0 = a;
        m5 = b;
        m10 = c;
    }

    /**
     * Reset to identity, then write the values into m8, m9 and m0.
     */
    public void setScaleAlt(float a, float b, float c, int salt) {
        try {
            setIdentity((byte) -62);
            m8 = a;
            m9 = b;
            m0 = c;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.af(" + ')');
        }
    }

    /**
     * Static form of setScaleXyz: identity, then m0 = a, m5 = b and m10 = c.
     */
    public static void setScaleOf(Mat4 mat, float a, float b, float c) {
        if (mat == null) {
            mat.toDebugStringAlt();
        }

        mat.setIdentity((byte) -1);
        mat.m0 = a;
        mat.m5 = b;
        mat.m10 = c;
    }

    /**
     * The identity reset happens before the three writes; in the other order the reset would wipe
     * the scale.
     */
    public static void setScaleOfChecked(Mat4 mat, float a, float b, float c, int salt) {
        if (mat == null) {
            mat.setScaleAlt(a, a, a, salt);
            return;
        }

        try {
            mat.setIdentity((byte) -62);
            mat.m0 = a;
            mat.m5 = b;
            mat.m10 = c;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.af(" + ')');
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Pool: poolCount and the capacity are stored multiplied by odd keys.

    public static Mat4 obtainFresh() {
        // An empty pool, tested through the decoded count, falls back to a new identity matrix.
        // Otherwise the stored count is lowered by 1371410745, the same key obtainCopy multiplies
        // the new count by, and the matrix at the new top index is reset to the identity and
        // returned, all while POOL is locked so no two callers get the same slot.
        synchronized (POOL) {
            if (0 == 1216187657 * poolCount) {
                return new Mat4();
            }

            // The slot still references the handed-out matrix after this; a later release
            // overwrites it.
            POOL[(poolCount -= 1371410745) * 1216187657].setIdentity((byte) -113);

            return POOL[poolCount * 1216187657];
        }
    }

    /**
     * Same steps as obtainFresh: a new identity matrix when the pool is empty, otherwise the top
     * pooled matrix reset to the identity.
     */
    public static Mat4 obtain() {
        synchronized (POOL) {
            if (0 == 1216187657 * poolCount) {
                return new Mat4();
            }

            POOL[(poolCount -= 1371410745) * 1216187657].setIdentity((byte) -98);

            return POOL[poolCount * 1216187657];
        }
    }

    /**
     * Like obtain, but the reused or new matrix receives other's sixteen fields instead of the
     * identity; here the count is decoded, reduced by one and stored again multiplied by
     * 1371410745.
     */
    public static Mat4 obtainCopy(Mat4 other) {
        synchronized (POOL) {
            if (poolCount * 1216187657 == 0) {
                return new Mat4(other);
            }

            int index = poolCount * 1216187657 - 1;
            poolCount = index * 1371410745;
            Mat4 mat = POOL[index];
            mat.copyFrom(other);
            return mat;
        }
    }

    /**
     * Same steps as obtainFresh: a new identity matrix when the pool is empty, otherwise the top
     * pooled matrix reset to the identity.
     */
    public static Mat4 obtainLast() {
        synchronized (POOL) {
            if (0 == 1216187657 * poolCount) {
                return new Mat4();
            }

            POOL[(poolCount -= 1371410745) * 1216187657].setIdentity((byte) 4);

            return POOL[poolCount * 1216187657];
        }
    }

    /**
     * Same steps as obtainCopy, but the reused matrix is reset through resetIdentity instead of
     * copied.
     */
    public static Mat4 obtainFromPool() {
        synchronized (POOL) {
            if (poolCount * 1216187657 == 0) {
                return new Mat4();
            }

            int index = poolCount * 1216187657 - 1;
            poolCount = index * 1371410745;
            Mat4 mat = POOL[index];
            mat.resetIdentity();
            return mat;
        }
    }

    /**
     * Pushes this matrix onto the pool while the decoded count is below the capacity; when the
     * pool is full the matrix is not stored. No check stops the same matrix from being pushed
     * twice, so a caller must release a matrix at most once and stop using it afterwards, or two
     * obtain calls can return the same object.
     */
    public void release(int salt) {
        try {
            synchronized (POOL) {
                if (1216187657 * poolCount < -356264549 * ENCODED_POOL_CAPACITY) {
                    // Only a salt of exactly 666897314 throws here, wrapped by the catch;
                    // releaseToPool passes a different value.
                    if (salt == 666897314) {
                        throw new IllegalStateException();
                    }

                    // The count is raised first and the matrix stored at the new count minus one,
                    // so index 0 holds the bottom of the stack that the obtain methods take from
                    // the top.
                    POOL[(poolCount += 1371410745) * 1216187657 - 1] = this;
                }
            }
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "tl.ah(" + ')');
        }
    }

    /**
     * Delegates to release.
     */
    public void releaseToPool() {
        release(1024560807);
    }

    // -----------------------------------------------------------------------------------------------------------------

    public void transformPointIntoB(float x, float y, float z, float[] to) {
        // Same formula as transformPointInto without the wrapper.
        to[0] = m8 * z + (x * m0 + m4 * y) + m12;
        to[1] = y * m5 + x * m1 + m9 * z + m13;
        to[2] = m6 * y + m2 * x + z * m10 + m14;

        if (to.length > 3) {
            to[3] = m15 + (m11 * z + (x * m3 + y * m7));
        }
    }

    public void transformPointIntoAltB(float x, float y, float z, float[] to) {
        // Same formula as transformPointInto without the wrapper.
        to[0] = m8 * z + (x * m0 + m4 * y) + m12;
        to[1] = y * m5 + x * m1 + m9 * z + m13;
        to[2] = m6 * y + m2 * x + z * m10 + m14;

        if (to.length > 3) {
            to[3] = m15 + (m11 * z + (x * m3 + y * m7));
        }
    }

    public static void transformPointIntoOf(Mat4 mat, float x, float y, float z, float[] to) {
        if (mat == null) {
            mat.transformPointIntoCo(x, x, x, to);
        } else {
            // Static form of transformPointInto for mat; to needs at least three entries and gets
            // the homogeneous w only when it has a fourth.
            to[0] = mat.m8 * z + (x * mat.m0 + mat.m4 * y) + mat.m12;
            to[1] = y * mat.m5 + x * mat.m1 + mat.m9 * z + mat.m13;
            to[2] = mat.m6 * y + mat.m2 * x + z * mat.m10 + mat.m14;

            if (to.length > 3) {
                to[3] = mat.m15 + (mat.m11 * z + (x * mat.m3 + y * mat.m7));
            }
        }
    }

    /**
     * Same formula as transformPointInto applied to mat.
     */
    public static void transformPointIntoStatic(Mat4 mat, float x, float y, float z, float[] to) {
        to[0] = mat.m8 * z + (x * mat.m0 + mat.m4 * y) + mat.m12;
        to[1] = y * mat.m5 + x * mat.m1 + mat.m9 * z + mat.m13;
        to[2] = mat.m6 * y + mat.m2 * x + z * mat.m10 + mat.m14;

        if (to.length > 3) {
            to[3] = mat.m15 + (mat.m11 * z + (x * mat.m3 + y * mat.m7));
        }
    }

    /**
     * Same formula as transformPointInto applied to mat.
     */
    public static void transformPointIntoXb(Mat4 mat, float x, float y, float z, float[] to) {
        to[0] = mat.m8 * z + (x * mat.m0 + mat.m4 * y) + mat.m12;
        to[1] = y * mat.m5 + x * mat.m1 + mat.m9 * z + mat.m13;
        to[2] = mat.m6 * y + mat.m2 * x + z * mat.m10 + mat.m14;

        if (to.length > 3) {
            to[3] = mat.m15 + (mat.m11 * z + (x * mat.m3 + y * mat.m7));
        }
    }

    public static int sizeOf(WorldMapArea area) {
        if (area == null) {
            return area.getMaxY();
        }

        // Returns area.maxY multiplied by 331468123 in int arithmetic, so the product wraps on
        // overflow.
        return area.maxY * 331468123;
    }

    /**
     * Read the matrix from a stream, either as a rotation and translation or as 16 raw floats.
     */
    void readFromStream(Buffer4 buffer, boolean transform, int salt) {
        // transform true reads a compact form: three rotation values, each passed through
        // ByteCodec2.decodeValue and applied to a new TrsParams in X, Y, Z order, then three
        // translation values, after which setFromTrsChecked replaces all sixteen fields. transform
        // false reads sixteen floats straight into m0..m15.
        if (transform) {
            int guard = -2072268879;

            try {
                if (transform) {
                    if (guard != 1062158441) {
                        TrsParams params = new TrsParams();
                        params.rotateX(ByteCodec2.decodeValue(buffer.readValue(1391140049), (byte) 13), (byte) 2);
                        params.rotateY(ByteCodec2.decodeValue(buffer.readValue(1328637622), (byte) 62), 1510729521);
                        params.rotateZ(ByteCodec2.decodeValue(buffer.readValue(1500368284), (byte) 84), 690867967);
                        // Java evaluates arguments left to right, so the three readValue calls
                        // consume translation x, y and z in that order, and the stream must hold
                        // them after the three rotation values.
                        params.translate(buffer.readValue(618137919), buffer.readValue(224837257),
                                buffer.readValue(1294820315), 659583596);
                        setFromTrsChecked(params, 1654238115);
                    }
                } else {
                    for (int i = 0; i < 16; i++) {
                        if (guard == 1062158441) {
                            throw new IllegalStateException();
                        }

                        elements[i] = buffer.readFloat(-1347072525);
                    }
                }
            } catch (final RuntimeException ex) {
                throw ErrorWrapper.wrap(ex, "tl.ae(" + ')');
            }
        } else {
            // Sixteen floats in index order, so the stream carries the matrix column by column
            // with the translation in the 13th to 15th values.
            m0 = buffer.readFloatDirect();
            m1 = buffer.readFloatDirect();
            m2 = buffer.readFloatDirect();
            m3 = buffer.readFloatDirect();
            m4 = buffer.readFloatDirect();
            m5 = buffer.readFloatDirect();
            m6 = buffer.readFloatDirect();
            m7 = buffer.readFloatDirect();
            m8 = buffer.readFloatDirect();
            m9 = buffer.readFloatDirect();
            m10 = buffer.readFloatDirect();
            m11 = buffer.readFloatDirect();
            m12 = buffer.readFloatDirect();
            m13 = buffer.readFloatDirect();
            m14 = buffer.readFloatDirect();
            m15 = buffer.readFloatDirect();
        }
    }

    /**
     * Same rotation-and-translation branch as readFromStream, but the raw branch here fills the
     * elements array through readFloat rather than the fields, so after a raw read m0..m15 keep
     * their old values.
     */
    void readFromDirect(Buffer4 buffer, boolean transform) {
        if (transform) {
            TrsParams params = new TrsParams();
            params.rotateX(ByteCodec2.decodeValue(buffer.readValue(1174313623), (byte) 70), (byte) 2);
            params.rotateY(ByteCodec2.decodeValue(buffer.readValue(-1470113117), (byte) 88), 1510729521);
            params.rotateZ(ByteCodec2.decodeValue(buffer.readValue(1116349066), (byte) 59), -1369716359);
            params.translate(buffer.readValue(961358120), buffer.readValue(-1049399620), buffer.readValue(356793243),
                    492669293);
            setFromTrsChecked(params, 1156831464);
        } else {
            for (int i = 0; i < 16; i++) {
                elements[i] = buffer.readFloat(1363261609);
            }
        }
    }

    /**
     * Delegates to readFromStream; the constructor taking a Buffer4 goes through here.
     */
    public void readFrom(Buffer4 buffer, boolean transform) {
        readFromStream(buffer, transform, -2072268879);
    }

    /**
     * Fit the client viewport into the given bounds, keeping the aspect ratio within the client's limits and
     * letterboxing the rest.
     */
    static final void fitViewport(int x, int y, int width, int height, boolean repaintBackground, byte salt) {
        // RenderLib.activate runs before any clamping or drawing, and only when the background is
        // to be repainted.
        if (repaintBackground) {
            RenderLib.activate(ElementType2.activeHandler);
        }

        // Set minimums.
        if (width < 1) {
            // Clamping to at least 1 keeps the divisions by width and height in the ratio and
            // scale formulas away from zero.
            width = 1;
        }

        if (height < 1) {
            height = 1;
        }

        // Interpolate the scale over the 100 pixels above a height of 334.
        int extra = height - 334;
        double scale;

        if (extra < 0) {
            scale = client.minScale;
        } else if (extra >= 100) {
            scale = client.maxScale;
        } else {
            // Linear blend between the two scales; the double difference is multiplied by extra
            // before dividing by 100, so no integer division occurs. Example: height 384 gives
            // extra 50 and a scale halfway between minScale and maxScale.
            scale = (client.maxScale - client.minScale) * extra / 100 + client.minScale;
        }

        // Check constraints.
        double ratio = height * scale * 512.0 / (width * 334);

        // The ratio compares height*scale*512 with width*334; width 800, height 600 and scale 1
        // give 307200 / 267200, about 1.15. A ratio below minRatio means the view is wide for its
        // scale.
        if (ratio < client.minRatio) {
            double limit = client.minRatio;
            // Solves the ratio formula for scale so that the ratio equals minRatio exactly.
            scale = limit * width * 334.0 / (height * 512);

            if (scale > client.maxRatioLimit) {
                scale = client.maxRatioLimit;
                // When the needed scale exceeds maxRatioLimit, the scale is clamped and the width
                // is cut instead: the kept width, height*scale*512/(limit*334), brings the ratio
                // back to minRatio, and pad is half the removed width, truncated to int.
                int pad = (int) ((width - height * scale * 512.0 / (limit * 334.0)) / 2.0);

                if (repaintBackground) {
                    Draw.reset();
                    // Two strips of pad width cover the left and right edges over the full height,
                    // after Draw.reset.
                    Draw.fillRect(x, y, pad, height, 0xFF000000);
                    Draw.fillRect(x + width - pad, y, pad, height, 0xFF000000);
                }

                // Apply padding.
                x += pad;
                width -= pad * 2;
            }
        } else if (ratio > client.maxRatio) {
            double limit = client.maxRatio;
            // Mirror case for a view that is tall for its scale: scale is solved so that the ratio
            // equals maxRatio.
            scale = limit * width * 334.0 / (height * 512);

            if (scale < client.minRatioLimit) {
                scale = client.minRatioLimit;
                // If that scale is below minRatioLimit, it is clamped and the height is cut so the
                // ratio returns to maxRatio; pad is half the removed height, truncated to int.
                int pad = (int) ((height - limit * width * 334.0 / (scale * 512.0)) / 2.0);

                if (repaintBackground) {
                    Draw.reset();
                    // Two strips of pad height cover the top and bottom edges over the full width,
                    // after Draw.reset.
                    Draw.fillRect(x, y, width, pad, 0xFF000000);
                    Draw.fillRect(x, height + y - pad, width, pad, 0xFF000000);
                }

                // Apply padding.
                y += pad;
                height -= pad * 2;
            }
        }

        // The scaled height over 334 is truncated to int before the key is applied, so fractions
        // are lost: height 500 and scale 1.0 give 1.
        client.renderScale = (int) (height * scale / 334.0) * -489917599;

        // Update client view bounds; the stored values are multiplied by keys.
        if (width != client.viewWidth * 291571121 || height != client.viewHeight * 1455319513) {
            // The stored sizes are read back through their keys and compared with the new size;
            // setViewSize runs only on a change, and before the stored fields below are updated.
            client.setViewSize(width, height);
        }

        // The position and size stored here are the values after padding, so they describe the
        // inner view area rather than the bounds passed in.
        client.viewX = x * -784407329;
        client.viewY = y * -506018099;
        client.viewWidth = width * 2019959633;
        client.viewHeight = height * 1847035497;
    }

    /**
     * The lengths of the three axis columns (see columnAxes).
     */
    public float[] basisAxes(int guard) {
        // Delegates to columnAxesChecked, passing guard as its salt.
        return this.columnAxesChecked(guard);
    }

    public void toArray(float[] out) {
        // Delegates to storeInto; out needs at least 16 entries.
        this.storeInto(out);
    }
}
