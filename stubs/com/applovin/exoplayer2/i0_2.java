// Stand-in for an ads SDK's repackaged ExoPlayer library info; hands on to ExoPlayer's.
package com.applovin.exoplayer2;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;

public final class i0_2 {
   private i0_2() {
   }

   /** The player library's version as an int. */
   public static int C() {
      return ExoPlayerLibraryInfo.VERSION_INT;
   }
}
