package androidx.lifecycle;

/** Stand-in for the renamed LifecycleEventObserver; it is the real one. */
public interface t extends LifecycleEventObserver {
}
