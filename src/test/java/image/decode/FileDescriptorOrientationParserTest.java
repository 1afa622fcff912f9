/*
 * Checks that FileDescriptorOrientationParser reads a JPEG's EXIF orientation through a
 * ParcelFileDescriptorRewinder from the start of the file, even after the shared descriptor has
 * been moved, and that it leaves the position back at the start. SeekingOs replaces Os.lseek for
 * this class so that a rewind really moves the descriptor. GLIDE puts Glide's
 * DefaultImageHeaderParser behind the decode package's ImageHeaderParser interface. The test reads
 * through a second stream on the same descriptor to see where the parser left the position.
 */
package image.decode;

import static org.junit.Assert.assertEquals;

import android.os.ParcelFileDescriptor;
import android.system.Os;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pool.BytePool;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileDescriptorOrientationParserTest.SeekingOs.class)
public class FileDescriptorOrientationParserTest {
   /** Robolectric's Os.lseek only records the offset; this one moves the file position as a device does. */
   @Implements(Os.class)
   public static class SeekingOs {
      @Implementation
      protected static long lseek(FileDescriptor fd, long offset, int whence) throws IOException {
         // A new FileInputStream on the same descriptor shares its file position, so setting the
         // channel position moves it for every reader. The offset is treated as absolute, and the
         // new position is returned.
         return new FileInputStream(fd).getChannel().position(offset).position();
      }
   }

   /** A JPEG start whose EXIF says orientation 6 (rotate 90). */
   private static final byte[] JPEG = {
         (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34,
         'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
         0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0,
         (byte) 0xFF, (byte) 0xD9};

   /** Glide's own header parser behind the decode interface. */
   private static final ImageHeaderParser GLIDE = new ImageHeaderParser() {
      // One parser instance serves all four calls.
      private final DefaultImageHeaderParser parser = new DefaultImageHeaderParser();

      // Each override forwards its arguments unchanged to the matching DefaultImageHeaderParser
      // call.
      @Override
      public ImageType getImageType(ByteBuffer byteBuffer) throws IOException {
         return parser.getType(byteBuffer);
      }

      @Override
      public ImageType getImageTypeFromStream(InputStream stream) throws IOException {
         return parser.getType(stream);
      }

      @Override
      public int getOrientation(ByteBuffer byteBuffer, BytePool arrayPool) throws IOException {
         return parser.getOrientation(byteBuffer, arrayPool);
      }

      @Override
      public int getOrientationFromStream(InputStream stream, BytePool arrayPool) throws IOException {
         return parser.getOrientation(stream, arrayPool);
      }
   };

   @Test
   public void readsTheOrientationFromTheStartAndRewindsAfter() throws Exception {
      // The bytes go to a real temp file because the rewinder works on a file descriptor, not on
      // an in-memory buffer.
      File file = File.createTempFile("exif", ".jpg");
      Files.write(file.toPath(), JPEG);
      ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
      FileInputStream stream = new FileInputStream(pfd.getFileDescriptor());
      try {
         // Skipping 10 bytes moves the shared position off the start, so a parser that read from
         // the current position would miss the JPEG header.
         stream.skip(10);
         FileDescriptorOrientationParser reader =
               new FileDescriptorOrientationParser(new ParcelFileDescriptorRewinder(pfd), new BytePool());
         assertEquals(6, reader.parseOrientation(GLIDE));
         // Reading 0xFF then 0xD8, the first two bytes of the array, proves the position was put
         // back to offset 0.
         assertEquals(0xFF, stream.read());
         assertEquals(0xD8, stream.read());
      } finally {
         // The finally block closes the stream and deletes the temp file even when an assertion
         // fails.
         stream.close();
         file.delete();
      }
   }
}
