// Stand-in for the ads SDK's repackaged ExoPlayer DrmSessionManager; its session reference is ExoPlayer's own.
package com.monetization.ads.exo.drm;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public interface g_2 {
   /** A reference to a DRM session that the holder releases. */
   interface b_2 extends DrmSessionManager.DrmSessionReference {
   }
}
