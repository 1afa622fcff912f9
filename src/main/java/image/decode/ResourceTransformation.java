package image.decode;

import resource.DecodedResource;

/**
 * Being a Key, the transformation also contributes to the cache key.
 */
public interface ResourceTransformation extends Key {
    DecodedResource transform(com.bumptech.glide.g_2 context, DecodedResource resource, int outWidth,
            int outHeight);
}
