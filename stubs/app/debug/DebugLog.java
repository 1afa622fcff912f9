package app.debug;

import com.airbnb.lottie.utils.Logger;

/** Stand-in for the animation library's renamed logger; hands on to Lottie's Logger. */
public final class DebugLog {
   private DebugLog() {
   }

   public static void warn(String message, Throwable error) {
      Logger.warning(message, error);
   }
}
