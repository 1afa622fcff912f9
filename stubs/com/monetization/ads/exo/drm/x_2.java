// Stand-in for the ads SDK's repackaged ExoPlayer empty DRM session reference; hands on to ExoPlayer's.
package com.monetization.ads.exo.drm;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class x_2 {
   private x_2() {
   }

   /** Releases the empty session reference, which holds nothing. */
   public static void a() {
      DrmSessionManager.DrmSessionReference.EMPTY.release();
   }
}
