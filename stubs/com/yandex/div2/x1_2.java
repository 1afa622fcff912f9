// Stand-in for a layout library's generated div class; the code only reads its static h.
package com.yandex.div2;

import fields.ConstantValue;

public final class x1_2 {
   public static final ConstantValue h = new ConstantValue();

   private x1_2() {
   }
}
