/*
 * A ListenerSet event that, in any mode except 0, stores its playback error as the
 * MetricsCollector's pending error and replaces whatever was pending. Mode 0 only casts the
 * listener to PlaybackCallback, and getClass throws if that listener is null.
 */
package playback;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;

import com.google.android.exoplayer2.util.ListenerSet;

public final class ErrorReporter implements ListenerSet.Event<Object> {

    /** The error. */
    public final PlaybackException error;

    public final int mode;

    public ErrorReporter(MediaPeriodKey periodInfo, ExoPlaybackException error, int mode) {
        this.mode = mode;
        this.error = error;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((PlaybackCallback) obj).getClass();
                break;
            default:
                ((MetricsCollector) obj).pendingError = this.error;
        }
    }
}
