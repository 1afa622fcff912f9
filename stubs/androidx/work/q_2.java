package androidx.work;

import android.util.Log;

/** Stand-in for the shrunk build's renamed WorkManager Logger: hands on to androidx.work.Logger. */
public final class q_2 {
   private static final q_2 INSTANCE = new q_2();

   /** The lowest level logged (Logger.get()'s default logger logs from DEBUG up). */
   public int a = Log.DEBUG;

   public static q_2 e() {
      return INSTANCE;
   }

   public void a(String tag, String message) {
      Logger.get().debug(tag, message);
   }

   public void c(String tag, String message) {
      Logger.get().error(tag, message);
   }

   public void d(String tag, String message, Throwable throwable) {
      Logger.get().error(tag, message, throwable);
   }
}
