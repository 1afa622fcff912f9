package kotlin.jvm.internal;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/** Stand-in for the shrunk build's renamed coroutine exception helper: handleCoroutineException. */
public final class f_2 {
   private f_2() {
   }

   public static void P(CoroutineContext context, Throwable exception) {
      CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
   }
}
