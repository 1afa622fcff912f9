package androidx.viewpager2.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * One-shot listener: it waits until the container has a parent, then passes the holder to
 * adapter.placeFragmentInViewHolder.
 */
public final class ContainerAttachListener implements View.OnLayoutChangeListener {
    public final FragmentStateAdapter adapter;
    public final FrameLayout container;
    public final FragmentViewHolder holder;

    public ContainerAttachListener(FragmentStateAdapter fragmentStateAdapter, FrameLayout frameLayout, FragmentViewHolder fragmentViewHolder) {
        this.adapter = fragmentStateAdapter;
        this.container = frameLayout;
        this.holder = fragmentViewHolder;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i5, int i6, int i7, int i8, int i10) {
        // Once the container is attached, stop listening and place the fragment.
        if (this.container.getParent() != null) {
            // Removed first, so later layouts of the container never call it again.
            this.container.removeOnLayoutChangeListener(this);
            this.adapter.placeFragmentInViewHolder(this.holder);
        }
    }
}
