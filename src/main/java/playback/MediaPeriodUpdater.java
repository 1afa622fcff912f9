/*
 * A ListenerSet event that, in mode 0, records the format of a loaded track as a pending format on
 * a MetricsCollector, tagged with its playback session. The session id comes from the collector's
 * SessionTracker for the key's first period id, located in the first timeline. The load's track
 * type then picks which pending slot is overwritten. Other modes only cast the listener to
 * PlaybackCallback.
 */
package playback;

import com.google.android.exoplayer2.C;

import media.LoadData;
import media.PeriodId;

import metrics.PendingFormat;

import player.MediaTimeline;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaPeriodUpdater implements ListenerSet.Event<Object> {

    public final int mode;
    public final MediaPeriodKey periodInfo;
    public final LoadData loadData;

    public MediaPeriodUpdater(MediaPeriodKey periodInfo, LoadData loadData, int mode) {
        this.mode = mode;
        this.periodInfo = periodInfo;
        this.loadData = loadData;
    }

    @Override
    public final void invoke(Object obj) {
        switch (mode) {
            case 0: {
                MetricsCollector collector = (MetricsCollector) obj;
                collector.getClass();
                // Without a first period id no session can be found, so no pending format is
                // written.
                if (periodInfo.firstPeriodId != null) {
                    Format format = loadData.trackFormat;
                    // getClass on the format, and on the id below, throws NullPointerException
                    // before the tracker is locked if either is missing.
                    format.getClass();
                    SessionTracker sessions = collector.sessions;
                    PeriodId id = periodInfo.firstPeriodId;
                    id.getClass();
                    MediaTimeline windowTimeline = periodInfo.firstTimeline;
                    String sessionId;
                    // The tracker stays locked across the lookup because its shared
                    // sessions.period object is passed in as the holder.
                    synchronized (sessions) {
                        sessionId = sessions.sessionFor(windowTimeline.periodByUid(id.uid, sessions.period).windowIndex, id).sessionId;
                    }
                    // The selection reason travels unchanged into the pending format together with
                    // the session id.
                    int selectionReason = loadData.selectionReason;
                    PendingFormat update = new PendingFormat(format, selectionReason, sessionId, 2);
                    // Audio and text fill their own slots, and the default and video track types
                    // share the video slot. Any other type returns without touching any slot, so
                    // earlier pending formats stay.
                    int trackType = loadData.trackType;
                    if (trackType != C.TRACK_TYPE_DEFAULT) {
                        if (trackType == C.TRACK_TYPE_AUDIO) {
                            collector.pendingAudioFormat = update;
                            return;
                        }
                        if (trackType != C.TRACK_TYPE_VIDEO) {
                            if (trackType != C.TRACK_TYPE_TEXT) {
                                return;
                            }
                            collector.pendingTextFormat = update;
                            return;
                        }
                    }
                    // Reached only for the default and video track types. A second video load
                    // replaces the first pending video format rather than queueing behind it.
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
