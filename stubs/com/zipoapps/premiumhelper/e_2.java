package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import core.AppInstance;

/**
 * Stand-in for the helper SDK's main class under its renamed name (com.zipoapps e_2 =
 * PremiumHelper): its companion and its "happy moment".
 */
public final class e_2 {
   public static final PremiumHelper.C C = PremiumHelper.C;

   private e_2() {
   }

   /** A happy moment: after the delay, the rate dialog (the stand-in shows no ads). */
   public static void l(AppInstance app, Activity activity, int delayMillis) {
      new Handler(Looper.getMainLooper()).postDelayed(() -> {
         if (!(activity instanceof FragmentActivity) || activity.isFinishing()) return;
         FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
         if (!manager.isStateSaved()) app.getHelper().r(manager);
      }, delayMillis);
   }
}
