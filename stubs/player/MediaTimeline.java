// Stand-in for ExoPlayer's Timeline under the shrunk build's names; hands on to an ExoPlayer Timeline.
package player;

import com.google.android.exoplayer2.Timeline;

public class MediaTimeline {
   public final Timeline timeline;

   public MediaTimeline(Timeline timeline) {
      this.timeline = timeline;
   }

   public boolean isEmpty() {
      return timeline.isEmpty();
   }

   public Object uidOfPeriod(int periodIndex) {
      return timeline.getUidOfPeriod(periodIndex);
   }

   /** The index of the period with this uid, or -1. */
   public int indexOfPeriod(Object uid) {
      return timeline.getIndexOfPeriod(uid);
   }

   public TimelinePeriod period(int periodIndex, TimelinePeriod holder) {
      timeline.getPeriod(periodIndex, holder.period);
      holder.windowIndex = holder.period.windowIndex;
      return holder;
   }

   public TimelinePeriod periodByUid(Object uid, TimelinePeriod holder) {
      timeline.getPeriodByUid(uid, holder.period);
      holder.windowIndex = holder.period.windowIndex;
      return holder;
   }
}
