package com.google.gson.internal;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** Stand-in for the shrunk build's merged static helpers, each handing on to the library that does the work. */
public final class a_2 {
   private a_2() {
   }

   /** Hilt: whether the fragment getContext() fix is disabled for the app. */
   public static boolean H(Context context) {
      return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
   }

   /** Float.compare(a, b). */
   public static int i(float a, float b) {
      return Float.compare(a, b);
   }
}
