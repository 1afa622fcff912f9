package androidx.recyclerview.widget;

/** Stand-in for the renamed RecyclerView.AdapterDataObserver; it is the real one. */
public abstract class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
}
