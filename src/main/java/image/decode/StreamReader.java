/*
 * Adapts an InputStream to the byte-level reads that header parsing needs. End of stream shows up
 * as EOFException for single reads and empty bulk reads, and as a short count for reads and skips
 * that stop early.
 */
package image.decode;

import java.io.EOFException;

import java.io.IOException;
import java.io.InputStream;

import reader.ByteReader;

public final class StreamReader implements ByteReader {
    public final InputStream stream;

    public StreamReader(InputStream is) {
        this.stream = is;
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        // Big-endian: Java evaluates the left operand first, so bytes 0x12 then 0x34 give 0x1234.
        return readByte() << 8 | readByte();
    }

    @Override
    public final short readByte() throws IOException {
        final int readResult = stream.read();
        if (readResult == -1) {
            throw new EOFException();
        }
        // The value is always 0 to 255, because -1 has already been turned into an exception.
        return (short) readResult;
    }

    @Override
    public final int read(int byteCount, byte[] buffer) throws IOException {
        int toRead = byteCount;
        int read;
        int numRead = 0;
        // Loops because stream.read may return fewer bytes than requested. It stops at byteCount
        // or at end of stream.
        while (toRead > 0 && (read = stream.read(buffer, numRead, toRead)) != -1) {
            numRead += read;
            toRead -= read;
        }

        // Throws only when nothing at all was read. A partial read returns its count, and a
        // byteCount of zero returns 0.
        if (numRead == 0 && toRead > 0) {
            throw new EOFException();
        }

        return numRead;
    }

    @Override
    public final long skip(long total) throws IOException {
        // A negative request skips nothing and returns 0.
        if (total < 0) {
            return 0;
        }

        long toSkip = total;
        while (toSkip > 0) {
            long skipped = stream.skip(toSkip);
            if (skipped > 0) {
                toSkip -= skipped;
            } else {
                // stream.skip may return 0 without being at the end, so one byte is read to tell
                // the two cases apart. If it exists, it counts as one skipped byte.
                int testEofByte = stream.read();
                if (testEofByte == -1) {
                    break; // EOF
                } else {
                    toSkip--;
                }
            }
        }

        // Returns the bytes actually skipped: asking for 10 with 4 left returns 4.
        return total - toSkip;
    }
}
