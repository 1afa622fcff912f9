/*
 * Reads an image's orientation from a file descriptor through a pooled, buffered stream. The
 * descriptor is rewound before reading, and rewound again afterwards even if parsing throws.
 */
package image.decode;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

import pool.BytePool;

public final class FileDescriptorOrientationParser implements OrientationParser {
    public final ParcelFileDescriptorRewinder fetcher;
    public final BytePool arrayPool;

    public FileDescriptorOrientationParser(ParcelFileDescriptorRewinder fetcher, BytePool arrayPool) {
        this.fetcher = fetcher;
        this.arrayPool = arrayPool;
    }

    @Override
    public final int parseOrientation(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream is = null;
        try {
            is = new RecyclableBufferedInputStream(new FileInputStream(fetcher.rewindAndGet().getFileDescriptor()), arrayPool);
            // The parser may reuse the same pool for its scratch buffers while it reads the
            // header.
            return parser.getOrientationFromStream(is, arrayPool);
        } finally {
            if (is != null) {
                // Gives the stream's buffer back to the pool. The null check covers a failure
                // while the stream was being created.
                is.release();
            }
            // Rewinding in finally leaves the descriptor at the start of the file for whichever
            // reader comes next.
            fetcher.rewindAndGet();
        }
    }
}
