/*
 * A ListenerSet event that, in any mode except 0, adds a duration and a count to per-session
 * running totals held by a MetricsCollector. The session id is found by mapping the key's first
 * period id, through the first timeline, to a window index, then asking the collector's
 * SessionTracker for that window and id. Mode 0 only casts the listener to PlaybackCallback.
 */
package playback;

import java.util.HashMap;

import media.PeriodId;

import player.MediaTimeline;

import com.google.android.exoplayer2.util.ListenerSet;

public final class DurationAccumulator implements ListenerSet.Event<Object> {
    public final MediaPeriodKey periodInfo;

    public final int count;
    public final long durationMs;

    public final int mode;

    public DurationAccumulator(MediaPeriodKey periodInfo, int count, long durationMs, long adPositionMs, int mode) {
        this.mode = mode;
        this.periodInfo = periodInfo;
        this.count = count;
        this.durationMs = durationMs;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((PlaybackCallback) obj).getClass();
                break;
            default:
                MetricsCollector collector = (MetricsCollector) obj;
                collector.getClass();
                PeriodId id = periodInfo.firstPeriodId;
                // Without a first period id there is no session to charge, so neither total
                // changes.
                if (id != null) {
                    SessionTracker sessions = collector.sessions;
                    MediaTimeline timeline = periodInfo.firstTimeline;
                    String sessionId;
                    // The tracker stays locked while its shared period object is filled by
                    // periodByUid and its window index is read.
                    synchronized (sessions) {
                        sessionId = sessions.sessionFor(timeline.periodByUid(id.uid, sessions.period).windowIndex, id).sessionId;
                    }
                    HashMap durationTotals = collector.durationTotals;
                    Long previousDuration = (Long) durationTotals.get(sessionId);
                    HashMap countTotals = collector.countTotals;
                    Long previousCount = (Long) countTotals.get(sessionId);
                    // A session seen for the first time starts from 0. A null previous total plus
                    // durationMs 1200 stores 1200, and a later event of 800 for the same session
                    // makes it 2000. The counts add up the same way.
                    durationTotals.put(sessionId, Long.valueOf((previousDuration == null ? 0L : previousDuration.longValue()) + this.durationMs));
                    countTotals.put(sessionId, Long.valueOf((previousCount == null ? 0L : previousCount.longValue()) + this.count));
                }
        }
    }

}
