/*
 * Finds an image's type and EXIF orientation from either a ByteBuffer or a stream. The orientation
 * methods borrow scratch arrays from the pool they are given.
 */
package image.decode;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import pool.BytePool;

public interface ImageHeaderParser {
    ImageType getImageType(ByteBuffer byteBuffer) throws IOException;

    ImageType getImageTypeFromStream(InputStream stream) throws IOException;

    int getOrientation(ByteBuffer byteBuffer, BytePool arrayPool) throws IOException;

    int getOrientationFromStream(InputStream stream, BytePool arrayPool) throws IOException;
}
