/*
 * Tests Options in three ways. get falls back to an option's default only when no entry exists.
 * Equality and the disk cache key follow an option's key and stored value, not its default.
 * Creating an option with an empty or null key throws. digest() runs updateDiskCacheKey into a
 * fresh SHA-256 digest so that two Options can be compared by their bytes.
 */
package image.decode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
   /**
    * The updater feeds the key bytes and then the value's text in UTF-8, so png and webp under the
    * same key give different digests.
    */
   private static final CacheKeyUpdater WRITE_VALUE = (keyBytes, value, digest) -> {
      digest.update(keyBytes);
      digest.update(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
   };

   private static byte[] digest(Options options) throws Exception {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      options.updateDiskCacheKey(digest);
      return digest.digest();
   }

   @Test
   public void getGivesTheDefaultOnlyWhenTheOptionIsAbsent() {
      Option quality = Option.of(90, "quality");
      Options options = new Options();
      assertEquals(90, options.get(quality));
      // An explicit null entry counts as present and wins over the default 90.
      options.values.put(quality, null);
      assertNull(options.get(quality));
      options.values.put(quality, 50);
      assertEquals(50, options.get(quality));
   }

   @Test
   public void setOptionsFeedTheCacheKey() throws Exception {
      Option format = new Option("format", "jpeg", WRITE_VALUE);
      Options a = new Options();
      a.values.put(format, "png");
      Options b = new Options();
      // This option has the same key but a different default, yet the two Options are equal and
      // digest the same, so an option is identified by its key alone.
      b.values.put(new Option("format", "other default", WRITE_VALUE), "png");
      assertEquals(a, b);
      assertArrayEquals(digest(a), digest(b));
      // Replacing the value under the same key changes the digest.
      b.values.put(format, "webp");
      assertFalse(MessageDigest.isEqual(digest(a), digest(b)));
      // An option without an updater adds nothing.
      Options plain = new Options();
      plain.values.put(Option.of(1, "plain"), 2);
      assertArrayEquals(digest(new Options()), digest(plain));
   }

   @Test
   public void anOptionNeedsAKey() {
      // Both an empty key through Option.of and a null key through the constructor throw
      // IllegalArgumentException.
      assertThrows(IllegalArgumentException.class, () -> Option.of(1, ""));
      assertThrows(IllegalArgumentException.class, () -> new Option(null, 1, WRITE_VALUE));
   }
}
