package image.decode;

import java.io.IOException;

public interface OrientationParser {
    /**
     * Reads the orientation from the source this instance holds.
     */
    int parseOrientation(ImageHeaderParser parser) throws IOException;
}
