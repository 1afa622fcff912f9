// Stand-in for Glide's cache Key under the name the decode code uses; it is Glide's own Key.
package image.decode;

/** A value that feeds the disk cache key (Glide's Key: CHARSET, updateDiskCacheKey). */
public interface Key extends com.bumptech.glide.load.Key {
}
