// Stand-in for a layout library's generated div class; the code only reads its static f.
package com.yandex.div2;

import fields.TypedValue;

public final class a2_2 {
   public static final TypedValue f = new TypedValue();

   private a2_2() {
   }
}
