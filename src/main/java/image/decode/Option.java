/*
 * Named decode setting with a default value and an updater that adds it to disk-cache keys.
 * Options stores values keyed by these, so equality and the hash depend on the key alone.
 */
package image.decode;

import android.text.TextUtils;

import updaters.DefaultCacheKeyUpdater;
import util.HashUtils;

public final class Option {
    public static final DefaultCacheKeyUpdater EMPTY_UPDATER = new DefaultCacheKeyUpdater();

    public final String key;
    public final Object value;
    public final CacheKeyUpdater updater;
    /**
     * Filled in lazily by Options.updateDiskCacheKey. Volatile, so a thread sees either null or
     * the finished array.
     */
    public volatile byte[] keyBytes;

    public Option(String key, Object value, CacheKeyUpdater updater) {
        // TextUtils.isEmpty is true for both null and "", so either one is rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    public static Option of(Object value, String key) {
        // The argument order is value then key, the reverse of the constructor's.
        return new Option(key, value, EMPTY_UPDATER);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            // Two options with the same key are equal even if their defaults or updaters differ,
            // so they share one slot in Options.
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.buildString(new StringBuilder("Option{key='"), key, "'}");
    }
}
