// Stand-in for ExoPlayer's Timeline.Period under the shrunk build's names; hands on to ExoPlayer's Period.
package player;

import com.google.android.exoplayer2.Timeline;

public final class TimelinePeriod {
   public final Timeline.Period period = new Timeline.Period();
   public int windowIndex;

   /** The index of the first ad group after the position (in the period), or -1. */
   public int adGroupIndexAfter(long positionUs) {
      return period.getAdGroupIndexAfterPositionUs(positionUs);
   }

   public long positionInWindowUs() {
      return period.getPositionInWindowUs();
   }
}
