/*
 * Tracks a player's playing, reading and loading period ids and a queue of period ids, and
 * remembers which timeline each tracked id was last found in. findPeriodId matches the player's
 * current state (period uid, ad group and ad index, or the next ad group during content) against
 * the queue. It falls back to the reading period only when the queue is empty.
 * updatePeriodTimelines rebuilds the id-to-timeline map from a new timeline and keeps the older
 * timeline for an id the new one lacks. The TimelinePeriod holder is passed into timeline lookups
 * and read back afterwards.
 */
package playback;

import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import media.PeriodId;

import player.MediaTimeline;
import player.PlaybackPlayer;
import player.TimelinePeriod;

public final class PeriodTracker {

    public PeriodId playingPeriodId;
    public PeriodId readingPeriodId;
    public PeriodId loadingPeriodId;

    /**
     * Shared holder reused for period lookups; callers read its fields right after a lookup fills
     * it.
     */
    public final TimelinePeriod timelineHolder;

    public ImmutableList periodIds;
    public ImmutableMap periodTimelines;

    public PeriodTracker(TimelinePeriod timelineHolder) {
        this.timelineHolder = timelineHolder;
        this.periodIds = ImmutableList.of();
        this.periodTimelines = ImmutableMap.of();
    }

    /**
     * Returns the tracked id for what the player is on now, or null when nothing matches.
     */
    public static PeriodId findPeriodId(PlaybackPlayer player, ImmutableList periodIds, PeriodId readingPeriodId, TimelinePeriod currentTimelineHolder) {
        MediaTimeline timeline = player.getCurrentTimeline();
        int periodIndex = player.getCurrentPeriodIndex();
        // With an empty timeline the uid is null, and no id's uid equals null, so every match
        // fails and the method returns null.
        Object periodUid = !timeline.isEmpty() ? timeline.uidOfPeriod(periodIndex) : null;
        int nextAdGroupIndex = -1;
        if (!player.isPlayingAd() && !timeline.isEmpty()) {
            // Converts the player position to microseconds and subtracts the period's offset in
            // its window to get a position within the period. For example, 5000 ms becomes
            // 5,000,000 µs, minus an offset of 0. It stays -1 while an ad plays or the timeline is
            // empty.
            nextAdGroupIndex = timeline.period(periodIndex, currentTimelineHolder)
                    .adGroupIndexAfter(Util.msToUs(player.getCurrentPosition()) - currentTimelineHolder.positionInWindowUs());
        }

        // The first matching queued id wins, so queue order decides between ids that match
        // equally.
        for (int i = 0; i < periodIds.size(); i++) {
            PeriodId periodId = (PeriodId) periodIds.get(i);
            if (isMatchingPeriod(periodId, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
                return periodId;
            }
        }
        // The reading id is tried only when the queue is empty. A non-empty queue with no match
        // returns null even if the reading id would match.
        if (periodIds.isEmpty() && readingPeriodId != null
                && isMatchingPeriod(readingPeriodId, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
            return readingPeriodId;
        }
        return null;
    }

    /**
     * Both cases need equal uids. During an ad, the ad group and ad index must equal the player's.
     * During content, the id must have no ad group (-1) and the same next ad group. For example,
     * content before group 2 matches an id with next group 2 but not one with next group 1.
     */
    public static boolean isMatchingPeriod(PeriodId periodId, Object periodUid, boolean isPlayingAd, int adGroupIndex, int adIndexInAdGroup, int contentGroupIndex) {
        boolean uidMatches = periodId.uid.equals(periodUid);
        boolean matches = false;
        if (!uidMatches) {
            return false;
        }
        int idAdGroupIndex = periodId.adGroupIndex;
        if (isPlayingAd && idAdGroupIndex == adGroupIndex && periodId.adIndexInGroup == adIndexInAdGroup) {
            matches = true;
        }
        if (!isPlayingAd && idAdGroupIndex == -1 && periodId.nextAdGroupIndex == contentGroupIndex) {
            matches = true;
        }
        return matches;
    }

    /**
     * A null id adds nothing. An id whose uid is still in the new timeline maps to that timeline.
     * Otherwise its previous timeline is carried over, and an id found in neither is left out.
     */
    public final void addPeriodTimeline(ImmutableMap.Builder builder, PeriodId periodId, MediaTimeline timeline) {
        if (periodId == null) {
            return;
        }
        if (timeline.indexOfPeriod(periodId.uid) != -1) {
            builder.put(periodId, timeline);
            return;
        }
        MediaTimeline timeline2 = (MediaTimeline) this.periodTimelines.get(periodId);
        if (timeline2 != null) {
            builder.put(periodId, timeline2);
        }
    }

    public final void updatePeriodTimelines(MediaTimeline timeline) {
        ImmutableMap.Builder builder = ImmutableMap.builder();
        // With an empty queue, the reading, loading and playing ids are added, skipping any equal
        // to one already added. buildOrThrow rejects a repeated key.
        if (this.periodIds.isEmpty()) {
            addPeriodTimeline(builder, this.readingPeriodId, timeline);
            if (!Objects.equal(this.loadingPeriodId, this.readingPeriodId)) {
                addPeriodTimeline(builder, this.loadingPeriodId, timeline);
            }
            if (!Objects.equal(this.playingPeriodId, this.readingPeriodId)
                    && !Objects.equal(this.playingPeriodId, this.loadingPeriodId)) {
                addPeriodTimeline(builder, this.playingPeriodId, timeline);
            }
        } else {
            // With a queue, every queued id is added, plus the playing id when it is not queued.
            // The queued ids must therefore be distinct for buildOrThrow to succeed.
            for (int i = 0; i < this.periodIds.size(); i++) {
                addPeriodTimeline(builder, (PeriodId) this.periodIds.get(i), timeline);
            }
            if (!this.periodIds.contains(this.playingPeriodId)) {
                addPeriodTimeline(builder, this.playingPeriodId, timeline);
            }
        }
        // The map is replaced as a whole, so ids no longer tracked drop out of it.
        this.periodTimelines = builder.buildOrThrow();
    }
}
