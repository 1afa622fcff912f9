package app.layout;

/** Stand-in for the layout library's shared gravity settings that GravityOffsetCalculator reads. */
public final class GravityConfig {
   public static int mode;

   private GravityConfig() {
   }
}
