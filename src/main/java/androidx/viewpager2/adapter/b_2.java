package androidx.viewpager2.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import callbacks.FragmentLifecycleCallback;

/**
 * Lifecycle callback that waits for fragment e's view, then passes that view and container f to
 * g.addViewToContainer.
 */
public final class b_2 extends FragmentLifecycleCallback {
    public final FragmentStateAdapter g;
    public final Fragment e;
    public final FrameLayout f;

    public b_2(FragmentStateAdapter fragmentStateAdapter, Fragment fragment, FrameLayout frameLayout) {
        this.g = fragmentStateAdapter;
        this.e = fragment;
        this.f = frameLayout;
    }

    @Override
    public final void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view) {
        // Views created for any other fragment are ignored.
        if (fragment == this.e) {
            fragmentManager.unregisterFragmentLifecycleCallbacks(this);
            this.g.addViewToContainer(view, this.f);
        }
    }
}
