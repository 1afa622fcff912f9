package androidx.appcompat.app;

/**
 * Stand-in for the shrunk build's renamed BinarySearchSeeker.TimestampSearchResult: type 0 when
 * the target is found, -1 when the guess was over it, -2 when under it, with the timestamp and
 * byte position to continue from.
 */
public final class c1_2 {
   public final int type;
   public final long timestamp;
   public final long position;

   public c1_2(int type, long timestamp, long position) {
      this.type = type;
      this.timestamp = timestamp;
      this.position = position;
   }

   public static c1_2 b(long position) {
      return new c1_2(0, com.google.android.exoplayer2.C.TIME_UNSET, position);
   }
}
