// Stand-in for ExoPlayer's MediaLoadData under the shrunk build's names.
package media;

import com.google.android.exoplayer2.Format;

public class LoadData {
   /** C.TRACK_TYPE_*: 0 default, 1 audio, 2 video, 3 text. */
   public final int trackType;
   public final Format trackFormat;
   public final int selectionReason;

   public LoadData(int trackType, Format trackFormat, int selectionReason) {
      this.trackType = trackType;
      this.trackFormat = trackFormat;
      this.selectionReason = selectionReason;
   }
}
