package com.google.gson.internal;

/** Stand-in for the shrunk build's outlined float comparison helper. */
public final class a_2 {
   private a_2() {
   }

   /** Float.compare(a, b). */
   public static int i(float a, float b) {
      return Float.compare(a, b);
   }
}
