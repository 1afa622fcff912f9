/*
 * An immutable value with two playback snapshots, each a position, timeline, window index and
 * period id, plus a content position and an ad position. The ListenerSet events in this package
 * take it as their period context. Equality and hashing cover all ten fields, so two keys match as
 * map or set keys only when every field matches.
 */
package playback;

import com.google.common.base.Objects;

import java.util.Arrays;

import media.PeriodId;

import player.MediaTimeline;

public final class MediaPeriodKey {

    public final long firstPosition;
    public final MediaTimeline firstTimeline;
    public final int firstWindowIndex;
    /**
     * May be null. The events in this package check it and skip their collector updates when it
     * is.
     */
    public final PeriodId firstPeriodId;

    public final long secondPosition;
    public final MediaTimeline secondTimeline;
    public final int secondWindowIndex;
    public final PeriodId secondPeriodId;
    public final long contentPosition;
    public final long adPosition;

    public MediaPeriodKey(
            long firstPosition, MediaTimeline firstTimeline, int firstWindowIndex, PeriodId firstPeriodId,
            long secondPosition, MediaTimeline secondTimeline, int secondWindowIndex, PeriodId secondPeriodId,
            long contentPosition, long adPosition) {
        this.firstPosition = firstPosition;
        this.firstTimeline = firstTimeline;
        this.firstWindowIndex = firstWindowIndex;
        this.firstPeriodId = firstPeriodId;
        this.secondPosition = secondPosition;
        this.secondTimeline = secondTimeline;
        this.secondWindowIndex = secondWindowIndex;
        this.secondPeriodId = secondPeriodId;
        this.contentPosition = contentPosition;
        this.adPosition = adPosition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MediaPeriodKey that = (MediaPeriodKey) o;
        // The cheap primitive comparisons run before the object ones. Objects.equal treats two
        // nulls as equal, so two keys that both lack period ids can still be equal.
        return firstPosition == that.firstPosition
                && (firstWindowIndex == that.firstWindowIndex)
                && (secondPosition == that.secondPosition)
                && secondWindowIndex == that.secondWindowIndex
                && contentPosition == that.contentPosition
                && adPosition == that.adPosition
                && Objects.equal(firstTimeline, that.firstTimeline)
                && Objects.equal(firstPeriodId, that.firstPeriodId)
                && Objects.equal(secondTimeline, that.secondTimeline)
                && Objects.equal(secondPeriodId, that.secondPeriodId);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode boxes each primitive and hashes a null element as 0, so keys that are
        // equal by equals always get equal hashes.
        return Arrays.hashCode(
                new Object[] {
                        firstPosition,
                        firstTimeline,
                        firstWindowIndex,
                        firstPeriodId,
                        secondPosition,
                        secondTimeline,
                        secondWindowIndex,
                        secondPeriodId,
                        contentPosition,
                        adPosition
                });
    }
}
