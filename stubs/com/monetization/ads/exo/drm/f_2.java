// Stand-in for the ads SDK's repackaged ExoPlayer DrmSessionEventListener; its dispatcher hands on to ExoPlayer's.
package com.monetization.ads.exo.drm;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class f_2 {
   private f_2() {
   }

   /** DrmSessionEventListener.EventDispatcher: tells the registered listeners about DRM keys. */
   public static final class a_2 {
      public final DrmSessionEventListener.EventDispatcher dispatcher;

      public a_2(DrmSessionEventListener.EventDispatcher dispatcher) {
         this.dispatcher = dispatcher;
      }

      /** Keys restored. */
      public void a() {
         dispatcher.drmKeysRestored();
      }

      /** Keys removed. */
      public void b() {
         dispatcher.drmKeysRemoved();
      }

      /** Keys loaded. */
      public void c() {
         dispatcher.drmKeysLoaded();
      }
   }
}
