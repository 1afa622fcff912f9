// Stand-in for ExoPlayer's DefaultPlaybackSessionManager: one playback session per window, and one per ad.
package playback;

import java.util.HashMap;
import java.util.UUID;

import media.PeriodId;

import player.TimelinePeriod;

public final class SessionTracker {
   /** Scratch period that callers fill while holding this tracker's lock. */
   public final TimelinePeriod period = new TimelinePeriod();
   private final HashMap<String, Session> sessions = new HashMap<>();

   /** The session of this window and ad position, created on first use. */
   public synchronized Session sessionFor(int windowIndex, PeriodId id) {
      String key = windowIndex + "/" + id.adGroupIndex + "/" + id.adIndexInGroup;
      return sessions.computeIfAbsent(key, k -> new Session(UUID.randomUUID().toString()));
   }

   public static final class Session {
      public final String sessionId;

      Session(String sessionId) {
         this.sessionId = sessionId;
      }
   }
}
