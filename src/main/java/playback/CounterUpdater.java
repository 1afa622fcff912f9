/*
 * A ListenerSet event whose action depends on mode. Mode 1 adds a DecoderCounters' dropped and
 * rendered buffer counts to a MetricsCollector's frame totals, and every other mode only casts the
 * listener to PlaybackCallback.
 */
package playback;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class CounterUpdater implements ListenerSet.Event<Object> {
    public final DecoderCounters counters;

    public final int mode;

    public CounterUpdater(MediaPeriodKey periodInfo, DecoderCounters counters, int mode) {
        this.mode = mode;
        this.counters = counters;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((PlaybackCallback) obj).getClass();
                break;
            case 1:
                MetricsCollector collector = (MetricsCollector) obj;
                // The counters are read when invoke runs, not when the event is built, and they
                // add to the running totals. If a collector already holds 4 dropped frames, an
                // event carrying 3 dropped buffers leaves it at 7.
                collector.droppedFrames += this.counters.droppedBufferCount;
                collector.playedFrames += this.counters.renderedOutputBufferCount;
                break;
            case 2:
                ((PlaybackCallback) obj).getClass();
                break;
            default:
                ((PlaybackCallback) obj).getClass();
        }
    }
}
