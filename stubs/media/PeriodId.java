// Stand-in for ExoPlayer's MediaPeriodId under the shrunk build's names: a period uid plus its ad position.
package media;

import java.util.Objects;

public class PeriodId {
   public final Object uid;
   public final int adGroupIndex;
   public final int adIndexInGroup;
   public final int nextAdGroupIndex;

   public PeriodId(Object uid, int adGroupIndex, int adIndexInGroup, int nextAdGroupIndex) {
      this.uid = uid;
      this.adGroupIndex = adGroupIndex;
      this.adIndexInGroup = adIndexInGroup;
      this.nextAdGroupIndex = nextAdGroupIndex;
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof PeriodId)) {
         return false;
      }
      PeriodId other = (PeriodId) o;
      // ExoPlayer's MediaPeriodId also compares windowSequenceNumber in equality; this stub has no
      // such field, so ids differing only there compare equal.
      return uid.equals(other.uid) && adGroupIndex == other.adGroupIndex
            && adIndexInGroup == other.adIndexInGroup && nextAdGroupIndex == other.nextAdGroupIndex;
   }

   @Override
   public int hashCode() {
      return Objects.hash(uid, adGroupIndex, adIndexInGroup, nextAdGroupIndex);
   }
}
