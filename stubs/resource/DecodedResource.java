// Stand-in for Glide's Resource under the name the decode code uses; it is Glide's own Resource.
package resource;

import com.bumptech.glide.load.engine.Resource;

public interface DecodedResource<Z> extends Resource<Z> {
}
