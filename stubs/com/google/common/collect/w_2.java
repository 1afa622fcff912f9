package com.google.common.collect;

/** Stand-in for the shrunk build's renamed Guava Iterables: hands on to it. */
public final class w_2 {
   private w_2() {
   }

   public static Object k(Iterable<?> iterable) {
      return Iterables.getLast(iterable);
   }
}
