/*
 * Writes one option's key bytes and value into a cache-key digest.
 */
package image.decode;

import java.security.MessageDigest;

public interface CacheKeyUpdater {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
