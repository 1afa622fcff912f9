package androidx.viewpager2.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * One-shot listener: it waits until container c has a parent, then passes holder d to
 * e.placeFragmentInViewHolder.
 */
public final class a_2 implements View.OnLayoutChangeListener {
    public final FragmentStateAdapter e;
    public final FrameLayout c;
    public final FragmentViewHolder d;

    public a_2(FragmentStateAdapter fragmentStateAdapter, FrameLayout frameLayout, FragmentViewHolder fragmentViewHolder) {
        this.e = fragmentStateAdapter;
        this.c = frameLayout;
        this.d = fragmentViewHolder;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i5, int i6, int i7, int i8, int i10) {
        // Once the container is attached, stop listening and place the fragment.
        if (this.c.getParent() != null) {
            // Removed first, so later layouts of c never call it again.
            this.c.removeOnLayoutChangeListener(this);
            this.e.placeFragmentInViewHolder(this.d);
        }
    }
}
