// Stand-in for ExoPlayer's MediaMetricsListener: the per-session playback metrics that analytics events update.
package playback;

import com.google.android.exoplayer2.PlaybackException;

import java.util.HashMap;

import metrics.PendingFormat;

public class MetricsCollector implements PlaybackCallback {
   public final SessionTracker sessions = new SessionTracker();
   public int droppedFrames;
   public int playedFrames;
   public PlaybackException pendingError;
   /** Per session id: the bytes loaded (from bandwidth estimates). */
   public final HashMap<String, Long> durationTotals = new HashMap<>();
   /** Per session id: the load time in ms (from bandwidth estimates). */
   public final HashMap<String, Long> countTotals = new HashMap<>();
   public PendingFormat pendingVideoFormat;
   public PendingFormat pendingAudioFormat;
   public PendingFormat pendingTextFormat;
}
