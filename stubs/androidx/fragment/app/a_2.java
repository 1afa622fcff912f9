package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

/** Stand-in for the renamed fragment transaction (BackStackRecord); hands on to a real FragmentTransaction. */
public final class a_2 {
   private final FragmentTransaction transaction;
   /** The queued operations. */
   public final ArrayList<?> a;

   public a_2(FragmentTransaction transaction) {
      this.transaction = transaction;
      this.a = transaction.mOps;
   }

   /** setMaxLifecycle. */
   public a_2 l(Fragment fragment, Lifecycle.State state) {
      transaction.setMaxLifecycle(fragment, state);
      return this;
   }

   /** commitNow. */
   public void i() {
      transaction.commitNow();
   }
}
