/*
 * Pairs an int id with an optional object value as a key. equals compares both after multiplying
 * the stored ids again, while hashCode and the identity-hash helpers return Object's identity
 * hash. As a result, two keys that equals accepts may still hash differently, so hash-based
 * lookups reliably match only the same instance. combineFlags is a static helper that forwards to
 * FlagHolder.testFlags.
 */
package unnamed;

public class CacheKey {
    public Object value;
    /**
     * Both constructors store id multiplied by a constant factor, so every comparison multiplies
     * it again before use.
     */
    public final int id;

    public int identityHash() {
        return super.hashCode();
    }

    /**
     * The two null checks reject a pair where exactly one side has a null value.
     */
    public boolean isEqualKey(final Object o) {
        if (!(o instanceof CacheKey)) {
            return false;
        }
        final CacheKey cacheKey = (CacheKey)o;
        if (null == cacheKey.value && null != this.value) {
            return false;
        }
        if (null == this.value && cacheKey.value != null) {
            return false;
        }
        if (-456650491 * this.id != -1473733534 * cacheKey.id) {
            return false;
        }
        if (!cacheKey.value.equals(this.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        try {
            return super.hashCode();
        } catch (RuntimeException ex) {
            // Any RuntimeException is rethrown through ExceptionWrapper.wrap with a tag naming the
            // method.
            throw ExceptionWrapper.wrap(ex, "zm.hashCode(" + ')');
        }
    }

    public CacheKey(final int id, final Object value) {
        this.id = id * 991630285;
        this.value = value;
    }

    public boolean isEqualKeyOther(final Object o) {
        if (!(o instanceof CacheKey)) {
            return false;
        }
        final CacheKey cacheKey = (CacheKey)o;
        if (null == cacheKey.value && null != this.value) {
            return false;
        }
        if (null == this.value && cacheKey.value != null) {
            return false;
        }
        if (-456650491 * this.id != -1958476177 * cacheKey.id) {
            return false;
        }
        if (!cacheKey.value.equals(this.value)) {
            return false;
        }
        return true;
    }

    /**
     * Leaves value null, so this key equals only another key whose value is also null.
     */
    public CacheKey(final int id) {
        this.id = id * 991630285;
    }

    public int identityHashAlt() {
        return super.hashCode();
    }

    public int identityHashTwo() {
        return super.hashCode();
    }

    public static boolean combineFlags(final FlagHolder flagHolder, final boolean first, final boolean second, final boolean third) {
        // Passes flags, after multiplying it by a factor, to testFlags together with the three
        // booleans unchanged.
        return flagHolder.testFlags(flagHolder.flags * 1753892171, first, second, third, -1052056316);
    }

    @Override
    public boolean equals(final Object o) {
        try {
            if (!(o instanceof CacheKey)) {
                return false;
            }
            final CacheKey cacheKey = (CacheKey)o;
            if (null == cacheKey.value && null != this.value) {
                return false;
            }
            if (null == this.value && cacheKey.value != null) {
                return false;
            }
            // Both ids use the same factor, so keys built from the same id pass. The value test
            // that follows is skipped when the other value is null, because the earlier checks
            // have then shown that both values are null.
            if (-456650491 * this.id != -456650491 * cacheKey.id) {
                return false;
            }
            if (cacheKey.value != null && !cacheKey.value.equals(this.value)) {
                return false;
            }
            return true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "zm.equals(" + ')');
        }
    }
}
