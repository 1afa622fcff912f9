package com.google.gson.internal;

import com.android.billingclient.api.BillingResult;

/** Stand-in for the shrunk build's outlined helpers gathered under this name, each handing on where a library does the work. */
public final class a_2 {
   private a_2() {
   }

   /** Whether the billing result is OK. */
   public static boolean I(BillingResult result) {
      return result.getResponseCode() == 0;
   }

   /** Float.compare(a, b). */
   public static int i(float a, float b) {
      return Float.compare(a, b);
   }
}
