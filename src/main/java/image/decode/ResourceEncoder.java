package image.decode;

import com.bumptech.glide.load.EncodeStrategy;

public interface ResourceEncoder extends FileEncoder {
    /**
     * Chooses, from options, which EncodeStrategy applies to this resource.
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
