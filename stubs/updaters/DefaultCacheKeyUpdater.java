// Stand-in for Glide's empty Option cache-key updater.
package updaters;

import image.decode.CacheKeyUpdater;

import java.security.MessageDigest;

/** The updater of options that add nothing to the disk cache key. */
public final class DefaultCacheKeyUpdater implements CacheKeyUpdater {
   @Override
   public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
   }
}
