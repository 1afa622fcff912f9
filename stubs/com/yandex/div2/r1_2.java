// Stand-in for a layout library's generated div class; the code only reads its static k.
package com.yandex.div2;

import fields.ConstantValue;

public final class r1_2 {
   public static final ConstantValue k = new ConstantValue();

   private r1_2() {
   }
}
