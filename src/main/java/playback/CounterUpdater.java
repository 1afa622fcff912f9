package playback;

import decoder.DecoderStats;

import util.ListenerEvent;

/**
 * Only mode 1 changes state. Other modes only null-check the callback.
 */
public final class CounterUpdater implements ListenerEvent {
    public final DecoderStats counters;

    public final int mode;

    public CounterUpdater(MediaPeriodKey periodInfo, DecoderStats counters, int mode) {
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
                // Totals accumulate across events. For example, 3 dropped plus 2 dropped gives 5.
                collector.droppedFrames += this.counters.droppedBuffers;
                collector.playedFrames += this.counters.renderedBuffers;
                break;
            case 2:
                ((PlaybackCallback) obj).getClass();
                break;
            default:
                ((PlaybackCallback) obj).getClass();
        }
    }
}
