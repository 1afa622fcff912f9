package kotlin.sequences;

/** Stand-in for the shrunk build's renamed kotlin.sequences helpers: firstOrNull. */
public final class b_2 {
   private b_2() {
   }

   public static Object z0(Sequence<?> sequence) {
      return SequencesKt.firstOrNull(sequence);
   }
}
