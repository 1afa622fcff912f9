package androidx.viewpager2.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every adapter change event is forwarded to enforcer.updateFragmentMaxLifecycle(true).
 */
public final class DataSetChangeObserver extends RecyclerView.AdapterDataObserver {
    public final FragmentMaxLifecycleEnforcer enforcer;

    public DataSetChangeObserver(FragmentMaxLifecycleEnforcer fragmentMaxLifecycleEnforcer) {
        this.enforcer = fragmentMaxLifecycleEnforcer;
    }

    @Override
    public final void onChanged() {
        // true bypasses the same-item shortcut in updateFragmentMaxLifecycle, so lifecycles are
        // re-applied even when the current page's id is unchanged.
        this.enforcer.updateFragmentMaxLifecycle(true);
    }

    @Override
    public final void onItemRangeChanged(int i, int i2) {
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int i, int i2, int i3) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        onChanged();
    }

    @Override
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        onChanged();
    }
}
