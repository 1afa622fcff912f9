// Stand-in for the shrunk build's static helper grab-bag filed under Glide's package.
package com.bumptech.glide;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

public final class e_2 {
    private e_2() {}

    /** A descendant of root with this id (ViewBindings.findChildViewById). */
    public static View t(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The fragment's lifecycleScope. */
    public static LifecycleCoroutineScope A(Fragment owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
