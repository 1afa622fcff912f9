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
 * Keeps only the fragment of the current ViewPager2 page RESUMED. primaryItemId is the last item id
 * resumed, and -1 before any.
 */
public final class FragmentMaxLifecycleEnforcer {
    public final FragmentStateAdapter adapter;
    public DataSetChangeObserver dataObserver;
    public PageChangeCallback pageChangeCallback;
    public LifecycleEventObserver lifecycleObserver;
    public ViewPager2 viewPager;
    public long primaryItemId;

    public FragmentMaxLifecycleEnforcer(FragmentStateAdapter fragmentStateAdapter) {
        this.adapter = fragmentStateAdapter;
        this.primaryItemId = -1L;
    }

    /**
     * Throws when the parent is not a ViewPager2, including when the parent is null.
     */
    public static ViewPager2 inferViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }

    // Resumes the fragment of the current page and caps all other added fragments at STARTED.
    public final void updateFragmentMaxLifecycle(boolean dataSetChanged) {
        int adapterPosition;
        FragmentStateAdapter fragmentStateAdapter = this.adapter;
        // Nothing changes mid-scroll; only an idle pager is handled.
        if (fragmentStateAdapter.mFragmentManager.isStateSaved() || this.viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        LongSparseArray fragments = fragmentStateAdapter.mFragments;
        if (fragments.size() == 0 || fragmentStateAdapter.getItemCount() == 0 || (adapterPosition = this.viewPager.getCurrentItem()) >= fragmentStateAdapter.getItemCount()) {
            return;
        }
        // The position doubles as the item id, e.g. page 2 looks up key 2 in mFragments.
        long itemId = adapterPosition;
        // dataSetChanged forces a pass even when that page is already resumed.
        if (itemId == this.primaryItemId && !dataSetChanged) {
            return;
        }
        Fragment toResume = null;
        Fragment currentFragment = (Fragment) fragments.get(itemId, null);
        if (currentFragment == null || !currentFragment.isAdded()) {
            return;
        }
        this.primaryItemId = itemId;
        FragmentManager fragmentManager = fragmentStateAdapter.mFragmentManager;
        androidx.fragment.app.a_2 transaction = com.applovin.mediation.adapters.a_2.b(fragmentManager, fragmentManager);
        for (int i = 0; i < fragments.size(); i++) {
            long fragmentItemId = fragments.keyAt(i);
            Fragment fragment = (Fragment) fragments.valueAt(i);
            if (fragment.isAdded()) {
                if (fragmentItemId != this.primaryItemId) {
                    transaction.l(fragment, Lifecycle.State.STARTED);
                } else {
                    toResume = fragment;
                }
                fragment.setMenuVisibility(fragmentItemId == this.primaryItemId);
            }
        }
        // Queued after the loop, so the RESUMED request follows every STARTED cap.
        if (toResume != null) {
            transaction.l(toResume, Lifecycle.State.RESUMED);
        }
        if (!transaction.a.isEmpty()) {
            transaction.i();
        }
    }
}
