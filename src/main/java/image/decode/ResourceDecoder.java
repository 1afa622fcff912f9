package image.decode;

import java.io.IOException;

import resource.DecodedResource;

public interface ResourceDecoder {
    /**
     * Reports whether decode can process source with these options.
     */
    boolean handles(Object source, Options options) throws IOException;

    DecodedResource decode(Object source, int width, int height, Options options)
            throws IOException;
}
