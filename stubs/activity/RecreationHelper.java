package activity;

import android.os.IBinder;
import java.lang.reflect.Method;

/**
 * Stand-in for AppCompat's renamed ActivityRecreator lookups: ActivityThread's
 * performStopActivity with a reason, or without one; null where the platform lacks it.
 */
public final class RecreationHelper {
   public static final Method performStopWithReason = find(IBinder.class, boolean.class, String.class);
   public static final Method performStop = find(IBinder.class, boolean.class);

   private RecreationHelper() {
   }

   private static Method find(Class<?>... parameterTypes) {
      try {
         Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
         method.setAccessible(true);
         return method;
      } catch (Throwable t) {
         return null;
      }
   }
}
