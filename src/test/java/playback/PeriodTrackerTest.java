/*
 * Tests PeriodTracker on a one-period timeline. findPeriodId picks the queued PeriodId that
 * matches the player's current period and ad position, and falls back to the reading period when
 * the queue is empty. updatePeriodTimelines rebuilds the map from tracked ids to their timelines.
 * content has ad group and index -1, while ad has group 0 and index 1.
 */
package playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import media.PeriodId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.MediaTimeline;
import player.PlaybackPlayer;
import player.TimelinePeriod;

@RunWith(RobolectricTestRunner.class)
public class PeriodTrackerTest {
   private final MediaTimeline timeline = new MediaTimeline(
         new SinglePeriodTimeline(10_000_000, true, false, false, null, MediaItem.fromUri("file:///a.mp4")));
   private final Object uid = timeline.uidOfPeriod(0);
   private final PeriodId content = new PeriodId(uid, -1, -1, -1);
   private final PeriodId ad = new PeriodId(uid, 0, 1, -1);

   /**
    * The stub always reports period 0 at position 5000, with the ad state given.
    */
   private PlaybackPlayer player(boolean playingAd, int adGroup, int adIndex) {
      return new PlaybackPlayer() {
         public MediaTimeline getCurrentTimeline() {
            return timeline;
         }

         public int getCurrentPeriodIndex() {
            return 0;
         }

         public boolean isPlayingAd() {
            return playingAd;
         }

         public long getCurrentPosition() {
            return 5000;
         }

         public int getCurrentAdGroupIndex() {
            return adGroup;
         }

         public int getCurrentAdIndexInAdGroup() {
            return adIndex;
         }
      };
   }

   @Test
   public void findsTheQueuedPeriodThePlayerIsIn() {
      ImmutableList queue = ImmutableList.of(ad, content);
      TimelinePeriod holder = new TimelinePeriod();
      // Outside an ad, the player matches content even though ad comes first in the queue. Ad 0/1
      // matches ad, and ad 0/2 matches nothing, which gives null.
      assertSame(content, PeriodTracker.findPeriodId(player(false, -1, -1), queue, null, holder));
      assertSame(ad, PeriodTracker.findPeriodId(player(true, 0, 1), queue, null, holder));
      assertNull(PeriodTracker.findPeriodId(player(true, 0, 2), queue, null, holder));
      // With nothing queued, the reading period is the answer when it matches.
      assertSame(content, PeriodTracker.findPeriodId(player(false, -1, -1), ImmutableList.of(), content, holder));
      assertNull(PeriodTracker.findPeriodId(player(false, -1, -1), ImmutableList.of(), ad, holder));
   }

   @Test
   public void rebuildingTheMapKeepsATimelineForEachTrackedPeriod() {
      PeriodTracker tracker = new PeriodTracker(new TimelinePeriod());
      PeriodId elsewhere = new PeriodId("elsewhere", -1, -1, -1);
      // The timeline holds content but not elsewhere, so after the update only content has an
      // entry.
      tracker.readingPeriodId = content;
      tracker.loadingPeriodId = elsewhere;
      tracker.playingPeriodId = content;
      tracker.updatePeriodTimelines(timeline);
      assertEquals(ImmutableMap.of(content, timeline), tracker.periodTimelines);

      // A period the new timeline lacks keeps the timeline stored for it; an untracked one is dropped.
      tracker.periodIds = ImmutableList.of(content);
      tracker.updatePeriodTimelines(new MediaTimeline(Timeline.EMPTY));
      assertEquals(ImmutableMap.of(content, timeline), tracker.periodTimelines);
      // content remains the reading period, yet its entry is dropped once the queue lists only
      // elsewhere. elsewhere has no stored timeline and the empty timeline lacks it, so the map
      // ends empty.
      tracker.periodIds = ImmutableList.of(elsewhere);
      tracker.playingPeriodId = elsewhere;
      tracker.updatePeriodTimelines(new MediaTimeline(Timeline.EMPTY));
      assertTrue(tracker.periodTimelines.isEmpty());
   }
}
