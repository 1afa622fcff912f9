/*
 * Feeds playback event objects into one MetricsCollector and checks the fields each one updates:
 * frame counts, per-session load totals, the pending error and the pending format for each track
 * type. key names the single period of a one-period timeline, and noPeriod has the same timeline
 * but no PeriodId. The last int argument decides whether an event applies, and the applying value
 * differs by event type, as the paired 0 and 1 calls show.
 */
package playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;

import media.LoadData;
import media.PeriodId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.MediaTimeline;

@RunWith(RobolectricTestRunner.class)
public class MetricsEventsTest {
   private final MediaTimeline timeline = new MediaTimeline(
         new SinglePeriodTimeline(10_000_000, true, false, false, null, MediaItem.fromUri("file:///a.mp4")));
   private final PeriodId id = new PeriodId(timeline.uidOfPeriod(0), -1, -1, -1);
   private final MediaPeriodKey key = new MediaPeriodKey(0, timeline, 0, id, 0, timeline, 0, id, 0, 0);
   private final MediaPeriodKey noPeriod = new MediaPeriodKey(0, timeline, 0, null, 0, timeline, 0, null, 0, 0);
   private final MetricsCollector metrics = new MetricsCollector();

   @Test
   public void eventsUpdateTheSessionMetrics() {
      DecoderCounters counters = new DecoderCounters();
      counters.droppedBufferCount = 3;
      counters.renderedOutputBufferCount = 2;
      // The two calls ending in 1 add 3 and 3 dropped and 2 and 2 rendered. The call ending in 0
      // adds nothing, which gives the 6 and 4 below.
      new CounterUpdater(key, counters, 1).invoke(metrics);
      new CounterUpdater(key, counters, 1).invoke(metrics);
      new CounterUpdater(key, counters, 0).invoke(metrics);
      assertEquals(6, metrics.droppedFrames);
      assertEquals(4, metrics.playedFrames);

      // Bandwidth estimates: load time (ms) and bytes loaded add up per session.
      new DurationAccumulator(key, 120, 1500, 0, 1).invoke(metrics);
      new DurationAccumulator(key, 80, 500, 0, 1).invoke(metrics);
      // The event without a PeriodId adds nothing, so only one session has totals.
      new DurationAccumulator(noPeriod, 80, 500, 0, 1).invoke(metrics);
      // The sums are 1500 plus 500 for 2000 in durationTotals, and 120 plus 80 for 200 in
      // countTotals, both stored under the session for window 0 and id.
      String session = metrics.sessions.sessionFor(0, id).sessionId;
      assertEquals(Long.valueOf(2000), metrics.durationTotals.get(session));
      assertEquals(Long.valueOf(200), metrics.countTotals.get(session));
      assertEquals(1, metrics.durationTotals.size());

      ExoPlaybackException error = ExoPlaybackException.createForUnexpected(new RuntimeException());
      new ErrorReporter(key, error, 0).invoke(metrics);
      // An error event ending in 0 leaves the pending error null. One ending in 1 stores that same
      // instance.
      assertNull(metrics.pendingError);
      new ErrorReporter(key, error, 1).invoke(metrics);
      assertSame(error, metrics.pendingError);
   }

   @Test
   public void formatChangesWaitInTheSlotOfTheirTrackType() {
      Format video = new Format.Builder().build();
      // Track type 2 fills the video slot, the 3 becomes its selection reason, and the slot
      // records the session for window 0 and id.
      new MediaPeriodUpdater(key, new LoadData(2, video, 3), 0).invoke(metrics);
      assertSame(video, metrics.pendingVideoFormat.format);
      assertEquals(3, metrics.pendingVideoFormat.selectionReason);
      assertEquals(metrics.sessions.sessionFor(0, id).sessionId, metrics.pendingVideoFormat.sessionId);
      // Track types 1 and 3 fill the audio and text slots.
      new MediaPeriodUpdater(key, new LoadData(1, new Format.Builder().build(), 0), 0).invoke(metrics);
      new MediaPeriodUpdater(key, new LoadData(3, new Format.Builder().build(), 0), 0).invoke(metrics);
      assertTrue(metrics.pendingAudioFormat != null && metrics.pendingTextFormat != null);
      // Other track types, other kinds and events without a period leave every slot as it was.
      new MediaPeriodUpdater(key, new LoadData(4, new Format.Builder().build(), 0), 0).invoke(metrics);
      new MediaPeriodUpdater(key, new LoadData(2, new Format.Builder().build(), 0), 1).invoke(metrics);
      new MediaPeriodUpdater(noPeriod, new LoadData(2, new Format.Builder().build(), 0), 0).invoke(metrics);
      assertSame(video, metrics.pendingVideoFormat.format);
      // The default track type shares the video slot.
      Format muxed = new Format.Builder().build();
      new MediaPeriodUpdater(key, new LoadData(0, muxed, 0), 0).invoke(metrics);
      assertSame(muxed, metrics.pendingVideoFormat.format);
   }
}
