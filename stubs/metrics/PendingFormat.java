// Stand-in for ExoPlayer MediaMetricsListener's pending format update: a format waiting to be reported for a session.
package metrics;

import com.google.android.exoplayer2.Format;

public final class PendingFormat {
   public final Format format;
   public final int selectionReason;
   public final String sessionId;

   public PendingFormat(Format format, int selectionReason, String sessionId, int unused) {
      this.format = format;
      this.selectionReason = selectionReason;
      this.sessionId = sessionId;
   }
}
