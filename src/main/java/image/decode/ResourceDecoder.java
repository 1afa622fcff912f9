package image.decode;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder {
    /**
     * Reports whether decode can process source with these options.
     */
    boolean handles(Object source, Options options) throws IOException;

    Resource<?> decode(Object source, int width, int height, Options options)
            throws IOException;
}
