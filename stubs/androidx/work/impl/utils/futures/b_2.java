package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;
import futurestate.CancellationMarker;

/**
 * Stand-in for the shrunk build's renamed SettableFuture: set (h), setException (i), setFuture (j)
 * and its state (c: CancellationMarker once cancelled, else the raw value).
 */
public final class b_2<V> extends AbstractFuture<V> {
   public static <V> b_2<V> create() {
      return new b_2<>();
   }

   public boolean h(V value) {
      return set(value);
   }

   public boolean i(Throwable throwable) {
      return setException(throwable);
   }

   public boolean j(ListenableFuture<? extends V> future) {
      return setFuture(future);
   }

   public Object getC() {
      return isCancelled() ? CancellationMarker.INSTANCE : value;
   }
}
