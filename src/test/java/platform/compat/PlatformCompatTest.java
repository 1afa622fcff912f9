/*
 * Exercises PlatformCompat helpers: putting a NetworkRequest on a JobInfo builder, building text
 * layout params from a TextPaint, and resetting an ImageDecoder's memory size policy. It also
 * checks that SystemJobInfoConverter names the job service class in the app's own package. The
 * decoder test runs with native graphics so a real PNG can be encoded and decoded.
 */
package platform.compat;

import static org.junit.Assert.assertEquals;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;
import android.text.TextPaint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class PlatformCompatTest {
   @Test
   public void setsTheJobsNetworkAndBuildsTextParams() {
      NetworkRequest request = new NetworkRequest.Builder().build();
      JobInfo.Builder job = new JobInfo.Builder(1, new ComponentName("pkg", "pkg.Job"));
      PlatformCompat.applyNetworkRequest(job, request);
      // The built job reports a required network equal to the request that was passed in.
      assertEquals(request, job.build().getRequiredNetwork());

      TextPaint paint = new TextPaint();
      paint.setTextSize(21f);
      // A text size of 21 survives both the builder and the build.
      assertEquals(21f, PlatformCompat.buildParams(PlatformCompat.createParamsBuilder(paint)).getTextPaint().getTextSize(), 0f);
   }

   @Test
   @GraphicsMode(GraphicsMode.Mode.NATIVE)
   public void defaultMemoryPolicyIsTheDecodersDefault() throws IOException {
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
      // The one-element array lets the decoder callback hand the policy it read back out to the
      // test.
      int[] policy = {-1};
      ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray())), (decoder, info, source) -> {
         // Setting the low-RAM policy first proves the helper really changes the policy rather
         // than leaving an untouched default.
         decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
         PlatformCompat.useDefaultMemoryPolicy(decoder);
         policy[0] = decoder.getMemorySizePolicy();
      });
      assertEquals(ImageDecoder.MEMORY_POLICY_DEFAULT, policy[0]);
   }

   @Test
   public void converterNamesTheAppsJobService() {
      ComponentName name = new SystemJobInfoConverter(RuntimeEnvironment.getApplication()).componentName;
      assertEquals(RuntimeEnvironment.getApplication().getPackageName(), name.getPackageName());
      assertEquals("androidx.work.impl.background.systemjob.SystemJobService", name.getClassName());
   }
}
