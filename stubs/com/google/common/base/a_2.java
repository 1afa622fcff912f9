// Stand-in for the shrunk build's renamed Guava helpers; hands on to Guava.
package com.google.common.base;

public final class a_2 {
   private a_2() {
   }

   /** Guava's Objects.equal: both null, or equal. */
   public static boolean i(Object a, Object b) {
      return Objects.equal(a, b);
   }
}
