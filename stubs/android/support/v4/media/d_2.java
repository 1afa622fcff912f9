package android.support.v4.media;

/** Stand-in for the shrunk build's outlined string helpers. */
public final class d_2 {
   private d_2() {
   }

   /** Joins a message prefix and a number. */
   public static String j(String prefix, int value) {
      return prefix + value;
   }

   /** Residue of a null check: takes a value the shrunk code looks up and no longer uses. */
   public static void y(Object value) {
   }
}
