// Stand-in for ExoPlayer MediaMetricsListener's pending format update: a format waiting to be reported for a session.
package metrics;

import player.TrackFormat;

public final class PendingFormat {
   public final TrackFormat format;
   public final int selectionReason;
   public final String sessionId;

   public PendingFormat(TrackFormat format, int selectionReason, String sessionId, int unused) {
      this.format = format;
      this.selectionReason = selectionReason;
      this.sessionId = sessionId;
   }
}
