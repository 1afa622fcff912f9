package checks;

import dagger.hilt.internal.Preconditions;

/** Stand-in for Hilt's renamed precondition checks; hands on to hilt-core. */
public final class StateChecks {
   private StateChecks() {
   }

   public static void checkState(boolean expression, String message) {
      Preconditions.checkState(expression, message);
   }
}
