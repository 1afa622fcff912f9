/*
 * Map of Option to value that serves as a Glide cache key: equality, hash and digest all come from
 * the stored entries.
 */
package image.decode;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each entry hands its key bytes and value to its own updater, in the map's order.
        for (int i = 0; i < values.size(); i++) {
            Option option = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            CacheKeyUpdater updater = option.updater;
            if (option.keyBytes == null) {
                // Encoded once, with Key.CHARSET (UTF-8). If two threads race here, both compute
                // the same bytes.
                option.keyBytes = option.key.getBytes(CHARSET);
            }
            updater.updateDigest(option.keyBytes, value, messageDigest);
        }
    }

    public final Object get(Option option) {
        // A stored value wins even if it is null. An option with no entry falls back to its own
        // default value.
        return values.containsKey(option) ? values.getOrDefault(option, null) : option.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            // Map equality compares entries, and Option compares by key, so two Options with the
            // same keys and equal values are equal.
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }
}
