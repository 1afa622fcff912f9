// Stand-in for the reader interface of Glide's DefaultImageHeaderParser (read takes count, then buffer).
package reader;

import java.io.IOException;

public interface ByteReader {
   int readUnsignedShort() throws IOException;

   short readByte() throws IOException;

   int read(int byteCount, byte[] buffer) throws IOException;

   long skip(long total) throws IOException;
}
