package com.yandex.div2;

/** Stand-in for DivKit's renamed DivTooltip: its id. */
public class c7_2 {
   public final String e;

   public c7_2(String id) {
      this.e = id;
   }
}
