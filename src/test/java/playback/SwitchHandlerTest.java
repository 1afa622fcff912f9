/*
 * Tests SwitchHandler, whose integer argument chooses which behaviour each of its callback methods
 * runs. The behaviours cover value checks, context descriptions, report and batch encoding,
 * Firebase registrar and task callbacks, and DRM callbacks. Each test makes a fresh handler per
 * kind and checks that kind's result, often on both sides of a limit. Report and Batch are minimal
 * subclasses carrying one field to encode.
 */
package playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import batches.EventBatch;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.monetization.ads.exo.drm.f_2;

import crashdata.ReportData;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SwitchHandlerTest {
   private final Application app = RuntimeEnvironment.getApplication();

   @Test
   public void valueChecksDependOnTheKind() {
      assertTrue(new SwitchHandler(22).c(0L));
      assertFalse(new SwitchHandler(22).c(-1L));
      assertTrue(new SwitchHandler(7).c(99L));
      assertFalse(new SwitchHandler(7).c(100L));
      assertTrue(new SwitchHandler(27).c(1.0));
      assertFalse(new SwitchHandler(27).c(1.01));
      assertFalse(new SwitchHandler(27).c(Double.NaN));
      // Kind 27 given a Long fails the cast, so the argument type must match the kind.
      assertThrows(ClassCastException.class, () -> new SwitchHandler(27).c(1L));
   }

   @Test
   public void contextDescriptionsDependOnTheKind() {
      // The minSdkVersion written into the app info comes back as its decimal text.
      app.getApplicationInfo().minSdkVersion = 24;
      assertEquals("24", new SwitchHandler(0).extract(app));

      ShadowPackageManager packages = shadowOf(app.getPackageManager());
      // With no device-type feature the result is empty. With both watch and television present
      // the result is tv, so television is checked ahead of watch.
      assertEquals("", new SwitchHandler(1).extract(app));
      packages.setSystemFeature("android.hardware.type.watch", true);
      assertEquals("watch", new SwitchHandler(1).extract(app));
      packages.setSystemFeature("android.hardware.type.television", true);
      assertEquals("tv", new SwitchHandler(1).extract(app));

      assertEquals("", new SwitchHandler(2).extract(app));
      // The installer name store app/beta becomes store_app_beta: the space and the slash each
      // turn into an underscore.
      app.getPackageManager().setInstallerPackageName(app.getPackageName(), "store app/beta");
      assertEquals("store_app_beta", new SwitchHandler(2).extract(app));
   }

   static class Report extends ReportData {
      String sdkVersion = "18.6";
   }

   static class Batch extends EventBatch {
      int events = 3;
   }

   @Test
   public void reportsBecomeJsonAndBatchesBinary() throws Exception {
      // Kind 13 turns the report's one field into JSON bytes.
      byte[] json = (byte[]) new SwitchHandler(13).apply(new Report());
      assertEquals("{\"sdkVersion\":\"18.6\"}", new String(json, StandardCharsets.UTF_8));

      // Kind 0 writes the batch as bytes that its own object input stream reads back, keeping the
      // events value of 3.
      byte[] binary = (byte[]) new SwitchHandler(0).apply(new Batch());
      Object decoded = new SwitchHandler(0).provideObjectInputStream(new ByteArrayInputStream(binary)).readObject();
      assertEquals(3, ((Batch) decoded).events);
   }

   @Test
   public void firebaseCallbacksGiveComponentsAndACompletedTask() {
      FirebaseCommonRegistrar registrar = new FirebaseCommonRegistrar();
      // The registrar callback yields as many components as the registrar itself gives.
      assertEquals(registrar.getComponents().size(), new SwitchHandler(0).processRegistrar(registrar).size());

      // then returns a task already completed with a null result. A String argument fails the
      // cast.
      Task task = new SwitchHandler(0).then(new AppSettings());
      assertTrue(task.isSuccessful());
      assertNull(task.getResult());
      assertThrows(ClassCastException.class, () -> new SwitchHandler(0).then("settings"));
   }

   @Test
   public void drmCallbacksProvideReleaseAndDispatchKeyEvents() {
      assertNotNull(new SwitchHandler(0).a(C.WIDEVINE_UUID).drm);
      // release is called on a fresh handler and must not throw.
      new SwitchHandler(0).release();

      List<String> events = new ArrayList<>();
      PlaybackEventListener listener = new PlaybackEventListener() {
         public void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId id) {
            events.add("loaded");
         }

         public void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId id) {
            events.add("removed");
         }

         public void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId id) {
            events.add("restored");
         }
      };
      DrmSessionEventListener.EventDispatcher dispatcher = new DrmSessionEventListener.EventDispatcher();
      // The listener is registered on a main-looper handler, and the events are checked with no
      // looper idling.
      dispatcher.addEventListener(new Handler(Looper.getMainLooper()), listener);
      f_2.a_2 keys = new f_2.a_2(dispatcher);
      // Kinds 16, 17 and 5 dispatch keys loaded, removed and restored, in the order called.
      new SwitchHandler(16).accept(keys);
      new SwitchHandler(17).accept(keys);
      new SwitchHandler(5).accept(keys);
      assertEquals(List.of("loaded", "removed", "restored"), events);
   }
}
