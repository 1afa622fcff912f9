package androidx.appcompat.view.menu;

/**
 * Stand-in for the shrunk build's merged holder of a remote WorkManager call: the callback (e)
 * and the dispatcher that runs the call (f).
 */
public final class h_2 {
   public final Object e;
   public final Object f;

   public h_2(Object callback, Object dispatcher) {
      this.e = callback;
      this.f = dispatcher;
   }
}
