// Stand-in for the shrunk build's renamed Glide context that transformations receive.
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

public class g_2 extends ContextWrapper {
   public g_2(Context base) {
      super(base);
   }
}
