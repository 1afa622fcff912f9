// Stand-in for the shrunk build's static helper grab-bag filed under Glide's package.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class d_2 {
    private d_2() {}

    /** The drawable resource id (ContextCompat.getDrawable). */
    public static Drawable a0(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
