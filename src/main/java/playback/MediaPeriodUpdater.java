package playback;

import media.LoadData;
import media.PeriodId;

import metrics.PendingFormat;

import player.MediaTimeline;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * In mode 0, records a pending format on the metrics collector, keyed to the session of the first
 * period. Other modes only null-check the callback.
 */
public final class MediaPeriodUpdater implements ListenerSet.Event<Object> {

    public final int mode;
    public final MediaPeriodKey periodInfo;
    public final LoadData windowInfo;

    public MediaPeriodUpdater(MediaPeriodKey diff, LoadData snapshot, int i) {
        this.mode = i;
        this.periodInfo = diff;
        this.windowInfo = snapshot;
    }

    @Override
    public final void invoke(Object obj) {
        switch (mode) {
            case 0: {
                PlaybackCallback listener = (PlaybackCallback) obj;
                MetricsCollector collector = (MetricsCollector) listener;
                collector.getClass();
                MediaPeriodKey periodInfo = this.periodInfo;
                // Without a period id there is no session to attach the format to, so nothing is
                // recorded.
                if (periodInfo.firstPeriodId != null) {
                    LoadData windowInfo = this.windowInfo;
                    Format format = windowInfo.trackFormat;
                    format.getClass();
                    SessionTracker lock = collector.sessions;
                    PeriodId id = periodInfo.firstPeriodId;
                    id.getClass();
                    MediaTimeline windowTimeline = periodInfo.firstTimeline;
                    String str;
                    // The tracker stays locked across the lookup because its shared lock.period
                    // object is passed in as the holder.
                    synchronized (lock) {
                        str = lock.sessionFor(windowTimeline.periodByUid(id.uid, lock.period).windowIndex, id).sessionId;
                    }
                    int selectionReason = windowInfo.selectionReason;
                    PendingFormat update = new PendingFormat(format, selectionReason, str, 2);
                    // Type 1 fills the audio slot and type 3 the text slot. Any other type returns
                    // without touching any slot, so earlier pending formats stay.
                    int trackType = windowInfo.trackType;
                    // track types 0 and 2 share the first slot
                    if (trackType != 0) {
                        if (trackType == 1) {
                            collector.pendingAudioFormat = update;
                            return;
                        }
                        if (trackType != 2) {
                            if (trackType != 3) {
                                return;
                            }
                            collector.pendingTextFormat = update;
                            return;
                        }
                    }
                    collector.pendingVideoFormat = update;
                }
                return;
            }
            default:
                ((PlaybackCallback) obj).getClass();
                return;
        }
    }
}
