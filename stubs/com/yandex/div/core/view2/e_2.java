package com.yandex.div.core.view2;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for DivKit's renamed Div2View: the view a div is shown in. */
public class e_2 extends FrameLayout {
   public e_2(Context context) {
      super(context);
   }
}
