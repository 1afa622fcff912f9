package com.google.android.play.core.appupdate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Stand-in for the shrunk build's renamed coroutine intrinsic: Continuation.intercepted(). */
public final class c_2 {
   private c_2() {
   }

   public static <T> Continuation<T> E(Continuation<T> continuation) {
      return IntrinsicsKt.intercepted(continuation);
   }
}
