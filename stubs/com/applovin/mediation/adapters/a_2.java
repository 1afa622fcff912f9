package com.applovin.mediation.adapters;

import androidx.fragment.app.FragmentManager;

/** Stand-in for the shrunk build's outlined helpers gathered under this name. */
public final class a_2 {
   private a_2() {
   }

   /** Begins a transaction on the manager (passed twice). */
   public static androidx.fragment.app.a_2 b(FragmentManager fragmentManager, FragmentManager same) {
      return new androidx.fragment.app.a_2(fragmentManager.beginTransaction());
   }
}
