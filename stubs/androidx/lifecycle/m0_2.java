package androidx.lifecycle;

/**
 * Stand-in for the renamed ProcessLifecycleOwner: the process's owner (k) and its lifecycle (h),
 * handed on to ProcessLifecycleOwner.
 */
public final class m0_2 {
   public static final m0_2 k = new m0_2();

   public final Lifecycle h = ProcessLifecycleOwner.get().getLifecycle();

   private m0_2() {
   }
}
