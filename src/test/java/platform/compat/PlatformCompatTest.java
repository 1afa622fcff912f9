package platform.compat;

import static org.junit.Assert.assertEquals;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.net.NetworkRequest;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformCompatTest {
   @Test
   public void setsTheJobsNetworkAndBuildsTextParams() {
      NetworkRequest request = new NetworkRequest.Builder().build();
      JobInfo.Builder job = new JobInfo.Builder(1, new ComponentName("pkg", "pkg.Job"));
      PlatformCompat.applyNetworkRequest(job, request);
      assertEquals(request, job.build().getRequiredNetwork());

      TextPaint paint = new TextPaint();
      paint.setTextSize(21f);
      assertEquals(21f, PlatformCompat.buildParams(PlatformCompat.createParamsBuilder(paint)).getTextPaint().getTextSize(), 0f);
   }

   @Test
   public void converterNamesTheAppsJobService() {
      ComponentName name = new SystemJobInfoConverter(RuntimeEnvironment.getApplication()).componentName;
      assertEquals(RuntimeEnvironment.getApplication().getPackageName(), name.getPackageName());
      assertEquals("androidx.work.impl.background.systemjob.SystemJobService", name.getClassName());
   }
}
