// Stand-in for a layout library's generated div class; the code only reads its static i.
package com.yandex.div2;

import fields.TypedValue;

public final class w1_2 {
   public static final TypedValue i = new TypedValue();

   private w1_2() {
   }
}
