package androidx.viewpager2.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every adapter change event is forwarded to e_2.b(true).
 */
public final class d_2 extends RecyclerView.AdapterDataObserver {
    public final e_2 b;

    public d_2(e_2 fragmentMaxLifecycleEnforcer) {
        this.b = fragmentMaxLifecycleEnforcer;
    }

    @Override
    public final void onChanged() {
        // true bypasses the same-item shortcut in e_2.b, so lifecycles are re-applied even when
        // the current page's id is unchanged.
        this.b.b(true);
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
