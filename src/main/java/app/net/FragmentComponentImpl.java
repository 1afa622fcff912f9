/*
 * Holds one fragment together with its activity's component and the app-wide component, as built
 * by ActivityComponentImpl's builder. Because it implements the injector interfaces, Hilt's
 * fragment code can cast this component to each of them. The view-model entry point supplies the
 * fragment's factory.
 */
package app.net;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import app.aod.handlers.AnalogClockFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;
import injectors.AppSelectionFragmentInjector;
import injectors.EdgeLightEffectFragmentInjector;

/**
 * The Hilt component of one fragment (app.aod.handlers.HiltFragment reads its singletonComponent).
 * The app has no Hilt view models, so the view-model factory hands every class to the default one.
 */
public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent,
        AnalogClockFragmentInjector, EdgeLightEffectFragmentInjector, AppSelectionFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityComponentImpl activityComponent;
    public final Fragment fragment;

    /**
     * All three references are kept as given and none is checked for null, so a builder that
     * skipped fragment(...) stores null here.
     */
    public FragmentComponentImpl(SingletonComponentImpl singletonComponent, ActivityComponentImpl activityComponent,
                                 Fragment fragment) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptySet(), null);
    }
}
