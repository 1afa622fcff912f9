// Stand-in for the shrunk build's time-unit helper; hands on to ExoPlayer's Util.
package util;

import com.google.android.exoplayer2.util.Util;

public final class Conversions {
   private Conversions() {
   }

   /** Milliseconds to microseconds; C.TIME_UNSET stays unset. */
   public static long msToUs(long timeMs) {
      return Util.msToUs(timeMs);
   }
}
