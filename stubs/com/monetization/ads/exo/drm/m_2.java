// Stand-in for the ads SDK's repackaged ExoPlayer ExoMediaDrm; holds ExoPlayer's own ExoMediaDrm.
package com.monetization.ads.exo.drm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;

import java.util.UUID;

public class m_2 {
   public final ExoMediaDrm drm;

   public m_2(ExoMediaDrm drm) {
      this.drm = drm;
   }

   /** ExoMediaDrm.Provider: gives the media DRM for a scheme uuid. */
   public interface c_2 {
      m_2 a(UUID uuid);
   }
}
