package com.google.android.exoplayer2.source.rtsp;

import java.io.IOException;

/** Stand-in for exoplayer-rtsp's RtspMediaSource (not served): its playback exception. */
public final class RtspMediaSource {
   private RtspMediaSource() {
   }

   public static final class RtspPlaybackException extends IOException {
      public RtspPlaybackException(Throwable cause) {
         super(cause);
      }
   }
}
