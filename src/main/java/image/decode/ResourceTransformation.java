package image.decode;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Being a Key, the transformation also contributes to the cache key.
 */
public interface ResourceTransformation extends Key {
    Resource<?> transform(GlideContext context, Resource<?> resource, int outWidth,
            int outHeight);
}
