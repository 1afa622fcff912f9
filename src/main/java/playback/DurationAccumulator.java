package playback;

import java.util.HashMap;

import media.PeriodId;

import player.MediaTimeline;

import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Mode 0 only null-checks the callback. Any other mode adds this event's duration and count to the
 * per-session totals.
 */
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
                PlaybackCallback listener = (PlaybackCallback) obj;
                MetricsCollector collector = (MetricsCollector) listener;
                collector.getClass();
                MediaPeriodKey periodInfo = this.periodInfo;
                PeriodId id = periodInfo.firstPeriodId;
                // Without a period id there is no session, so neither total changes.
                if (id != null) {
                    SessionTracker lock = collector.sessions;
                    MediaTimeline timeline = periodInfo.firstTimeline;
                    String str;
                    synchronized (lock) {
                        str = lock.sessionFor(timeline.periodByUid(id.uid, lock.period).windowIndex, id).sessionId;
                    }
                    HashMap hashMap = collector.durationTotals;
                    Long l = (Long) hashMap.get(str);
                    HashMap hashMap2 = collector.countTotals;
                    Long l1 = (Long) hashMap2.get(str);
                    // A session seen for the first time starts from 0. For example, a stored 1500
                    // plus a durationMs of 500 gives 2000. Sums wrap on long overflow.
                    hashMap.put(str, Long.valueOf((l == null ? 0L : l.longValue()) + this.durationMs));
                    hashMap2.put(str, Long.valueOf((l1 == null ? 0L : l1.longValue()) + this.count));
                }
        }
    }

}
