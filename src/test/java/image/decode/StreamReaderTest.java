/*
 * Checks StreamReader in three areas. Big-endian unsigned reads throw EOFException once the input
 * runs out. A bulk read keeps calling the stream until the count is met or the stream ends. A skip
 * keeps going when the stream's own skip makes no progress, and stops at the end.
 */
package image.decode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;

import org.junit.Test;

public class StreamReaderTest {
   @Test
   public void readsBigEndianBytesUntilTheEnd() throws IOException {
      StreamReader reader = new StreamReader(new ByteArrayInputStream(new byte[] {0x12, 0x34, (byte) 0xFF}));
      // 0x12 and 0x34 combine high byte first into 0x1234. 0xFF comes back as 255, not -1, so
      // single bytes are read unsigned.
      assertEquals(0x1234, reader.readUnsignedShort());
      assertEquals(255, reader.readByte());
      assertThrows(EOFException.class, reader::readByte);
   }

   @Test
   public void readFillsAcrossShortReadsAndGivesAPartialCountAtTheEnd() throws IOException {
      StreamReader reader = new StreamReader(new ByteArrayInputStream(new byte[] {1, 2, 3}) {
         @Override
         public synchronized int read(byte[] b, int off, int len) {
            // Each call hands over at most one byte, so filling five bytes needs repeated reads.
            return super.read(b, off, Math.min(len, 1));
         }
      });
      byte[] buffer = new byte[5];
      // Only three bytes exist, so the count is 3 and the last two buffer slots keep their zeros.
      assertEquals(3, reader.read(5, buffer));
      assertArrayEquals(new byte[] {1, 2, 3, 0, 0}, buffer);
      // Once the stream is empty, a further read throws rather than returning 0.
      assertThrows(EOFException.class, () -> reader.read(1, buffer));
   }

   @Test
   public void skipGoesOnWhenTheStreamStallsAndStopsAtTheEnd() throws IOException {
      StreamReader reader = new StreamReader(new ByteArrayInputStream(new byte[10]) {
         @Override
         public synchronized long skip(long n) {
            // The stream's skip always reports 0, so the reader must advance by other means.
            return 0;
         }
      });
      // A negative count skips nothing and returns 0.
      assertEquals(0, reader.skip(-1));
      assertEquals(4, reader.skip(4));
      // After 4 bytes only 6 of the 10 remain, so a request for 100 returns 6.
      assertEquals(6, reader.skip(100));
   }
}
