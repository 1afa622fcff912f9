package androidx.recyclerview.widget;

import com.google.common.collect.ImmutableListMultimap;

/**
 * Stand-in for the shrunk build's renamed RtspHeaders.Builder: starts with User-Agent, CSeq and,
 * when there is a session, Session.
 */
public final class t0_2 {
   private final ImmutableListMultimap.Builder<String, String> headers = ImmutableListMultimap.builder();

   public t0_2(String userAgent, String sessionId, int cSeq) {
      e("User-Agent", userAgent);
      e("CSeq", String.valueOf(cSeq));
      if (sessionId != null) {
         e("Session", sessionId);
      }
   }

   public t0_2 e(String name, String value) {
      headers.put(name.trim(), value.trim());
      return this;
   }

   public ImmutableListMultimap<String, String> build() {
      return headers.build();
   }
}
