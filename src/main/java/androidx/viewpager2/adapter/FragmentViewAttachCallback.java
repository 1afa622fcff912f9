/*
 * Fires once for one fragment: it must be registered with the fragment manager beforehand, and it
 * removes itself on the first view creation of that fragment.
 */
package androidx.viewpager2.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import callbacks.FragmentLifecycleCallback;

/**
 * Lifecycle callback that waits for the fragment's view, then passes that view and the container to
 * adapter.addViewToContainer.
 */
public final class FragmentViewAttachCallback extends FragmentLifecycleCallback {
    public final FragmentStateAdapter adapter;
    public final Fragment fragment;
    public final FrameLayout container;

    public FragmentViewAttachCallback(FragmentStateAdapter fragmentStateAdapter, Fragment fragment, FrameLayout frameLayout) {
        this.adapter = fragmentStateAdapter;
        this.fragment = fragment;
        this.container = frameLayout;
    }

    @Override
    public final void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view) {
        // Reference check, because the manager reports view creation for every fragment it holds;
        // views of other fragments are ignored.
        if (fragment == this.fragment) {
            // Removed before the view is added, so a later view of the same fragment is not added
            // again.
            fragmentManager.unregisterFragmentLifecycleCallbacks(this);
            this.adapter.addViewToContainer(view, this.container);
        }
    }
}
