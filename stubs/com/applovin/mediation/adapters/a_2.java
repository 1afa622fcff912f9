package com.applovin.mediation.adapters;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.request.RequestOptions;

/** Stand-in for the shrunk build's outlined helpers gathered under this name. */
public final class a_2 {
   private a_2() {
   }

   /** Begins a transaction on the manager (passed twice). */
   public static androidx.fragment.app.a_2 b(FragmentManager fragmentManager, FragmentManager same) {
      return new androidx.fragment.app.a_2(fragmentManager.beginTransaction());
   }

   /** Gives the window a plain background of the colour (0: transparent). */
   public static void u(int color, Window window) {
      window.setBackgroundDrawable(new ColorDrawable(color));
   }

   /** Logs a warning: the message is the prefix followed by the number. */
   public static void y(String prefix, int value, String tag) {
      Log.w(tag, prefix + value);
   }

   /** New Glide request options. */
   public static RequestOptions t() {
      return new RequestOptions();
   }
}
