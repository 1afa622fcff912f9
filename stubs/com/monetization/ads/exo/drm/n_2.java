// Stand-in for the ads SDK's repackaged ExoPlayer FrameworkMediaDrm; hands on to ExoPlayer's.
package com.monetization.ads.exo.drm;

import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.UUID;

public final class n_2 {
   private n_2() {
   }

   /** The framework media DRM for the scheme, or ExoPlayer's dummy one where the scheme is unsupported. */
   public static m_2 d(UUID uuid) {
      return new m_2(FrameworkMediaDrm.DEFAULT_PROVIDER.acquireExoMediaDrm(uuid));
   }
}
