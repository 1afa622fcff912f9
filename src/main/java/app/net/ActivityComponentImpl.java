/*
 * Pairs one activity with the app-wide component, and builds a fragment component for each Hilt
 * fragment of that activity, passing both down to it.
 */
package app.net;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** The Hilt component of one host activity: it builds the components of its Hilt fragments. */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    public final Activity activity;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.activity = activity;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a fresh builder. fragment(...) must be called before build(), or the
        // new component holds a null fragment.
        return new FragmentComponentBuilder() {
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each build yields a new component that is tied to this activity's component and
                // shares the same app-wide component.
                return new FragmentComponentImpl(singletonComponent, ActivityComponentImpl.this, fragment);
            }
        };
    }
}
