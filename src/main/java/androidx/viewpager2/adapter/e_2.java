package androidx.viewpager2.adapter;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.collection.LongSparseArray;

/**
 * Keeps only the fragment of the current ViewPager2 page RESUMED. e is the last item id resumed,
 * and -1 before any.
 */
public final class e_2 {
    public final FragmentStateAdapter f;
    public d_2 b;
    public c_2 a;
    public LifecycleEventObserver c;
    public ViewPager2 d;
    public long e;

    public e_2(FragmentStateAdapter fragmentStateAdapter) {
        this.f = fragmentStateAdapter;
        this.e = -1L;
    }

    /**
     * Throws when the parent is not a ViewPager2, including when the parent is null.
     */
    public static ViewPager2 a(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }

    // Resumes the fragment of the current page and caps all other added fragments at STARTED.
    public final void b(boolean z) {
        int adapterPosition;
        FragmentStateAdapter fragmentStateAdapter = this.f;
        // Nothing changes mid-scroll; only an idle pager (scroll state 0) is handled.
        if (fragmentStateAdapter.mFragmentManager.isStateSaved() || this.d.getScrollState() != 0) {
            return;
        }
        LongSparseArray fragments = fragmentStateAdapter.mFragments;
        if (fragments.size() == 0 || fragmentStateAdapter.getItemCount() == 0 || (adapterPosition = this.d.getCurrentItem()) >= fragmentStateAdapter.getItemCount()) {
            return;
        }
        // The position doubles as the item id, e.g. page 2 looks up key 2 in mFragments.
        long itemId = adapterPosition;
        // z forces a pass even when page e is already resumed.
        if (itemId == this.e && !z) {
            return;
        }
        Fragment fragment2 = null;
        Fragment fragment3 = (Fragment) fragments.get(itemId, null);
        if (fragment3 == null || !fragment3.isAdded()) {
            return;
        }
        this.e = itemId;
        FragmentManager fragmentManager = fragmentStateAdapter.mFragmentManager;
        androidx.fragment.app.a_2 transaction = com.applovin.mediation.adapters.a_2.b(fragmentManager, fragmentManager);
        for (int i = 0; i < fragments.size(); i++) {
            long itemId2 = fragments.keyAt(i);
            Fragment fragment4 = (Fragment) fragments.valueAt(i);
            if (fragment4.isAdded()) {
                if (itemId2 != this.e) {
                    transaction.l(fragment4, Lifecycle.State.STARTED);
                } else {
                    fragment2 = fragment4;
                }
                fragment4.setMenuVisibility(itemId2 == this.e);
            }
        }
        // Queued after the loop, so the RESUMED request follows every STARTED cap.
        if (fragment2 != null) {
            transaction.l(fragment2, Lifecycle.State.RESUMED);
        }
        if (!transaction.a.isEmpty()) {
            transaction.i();
        }
    }
}
