/*
 * Hilt base fragment that, on attach, wraps the host context, creates one component manager on
 * first use and injects fields into the concrete subclass chosen by fragmentType. Each switch
 * branch behaves the same, except in injectIfNeeded, which casts to a different subclass and fills
 * a different field. The order of calls matters: super.onAttach makes the raw context available,
 * ensureComponentManager wraps it, and only then does injectIfNeeded ask generatedComponent for
 * the injector. getContext and onGetLayoutInflater return component-aware wrappers, so code and
 * views inside the fragment get the wrapped context and not the raw host.
 */
package app.aod.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.room_database.AppDatabase;

import components.ComponentProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import injectors.AppSelectionFragmentInjector;
import injectors.EdgeLightEffectFragmentInjector;

// Shared Hilt base; fragmentType picks the injected fragment
// (0 analog clock, 1 edge light effect, otherwise app selection).
public abstract class HiltFragment extends Fragment implements ComponentProvider {
    /**
     * Null until the first attach builds it. After that it is reused for the fragment's lifetime
     * and returned by getContext.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so the unlocked first check in the double-checked lookups sees a fully built
     * manager once another thread has set it.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    /**
     * Guards only the creation of cachedComponentManager.
     */
    public final Object lock = new Object();
    /**
     * Whether Hilt's fragment getContext fix is disabled for the context the wrapper was built
     * with.
     */
    public boolean getContextFixDisabled;
    /**
     * Must match the subclass: 0 AnalogClockFragment, 1 EdgeLightEffectFragment, any other value
     * SelectAppsFragment. Otherwise the casts in injectIfNeeded throw.
     */
    public final int fragmentType;
    
    /**
     * Makes injection run once even when attach callbacks run more than once.
     */
    public boolean injected = false;

    public HiltFragment(int type) {
        super();
        fragmentType = type;
    }


    /**
     * Double-checked locking: the outer null test skips the lock once the manager exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    private final FragmentComponentManager getCachedComponentManager() {
        if (cachedComponentManager == null) {
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Same lazy, locked creation as getCachedComponentManager; used by the default fragment type.
     */
    private final FragmentComponentManager getCachedComponentManagerLocked() {
        if (cachedComponentManager == null) {
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        switch (fragmentType) {
            case 0:
                return getComponentManager().generatedComponent();
            case 1:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    @Override
    public final Context getContext() {
        switch (fragmentType) {
            case 0:
                // Null before the first attach; with getContextFixDisabled, the wrapper is
                // returned even after the base context becomes null.
                if (super.getContext() == null && !getContextFixDisabled) return null;
                // Builds the wrapper if getContext is called after the host context exists but
                // before onAttach has reached its own ensureComponentManager call.
                ensureComponentManager();
                return componentContext;


            // Cases 1 and default apply case 0's rule unchanged.
            case 1:
                if (super.getContext() == null && !getContextFixDisabled) return null;
                ensureComponentManager();
                return componentContext;


            default:
                if (super.getContext() == null && !getContextFixDisabled) return null;
                ensureComponentManager();
                return componentContext;


        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Each branch wraps the superclass default factory with DefaultViewModelFactories.
        switch (fragmentType) {
            case 0:
                // Wraps the default factory in Hilt's fragment factory, keeping the superclass
                // factory as the delegate.
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Every branch returns the one lazily created manager. Case 0 inlines the same double-checked
     * locking as the two helpers.
     */
    public final FragmentComponentManager getComponentManager() {
        switch (fragmentType) {
            case 0:
                if (cachedComponentManager == null) {
                    synchronized (lock) {
                        if (cachedComponentManager == null) {
                            cachedComponentManager = createComponentManager();
                        }
                    }
                }
                return cachedComponentManager;
            case 1:
                return getCachedComponentManager();
            default:
                return getCachedComponentManagerLocked();
        }
    }

    /**
     * Builds a new manager on every call. Only the getComponentManager paths cache it, so calling
     * this directly gives an uncached second instance.
     */
    public final FragmentComponentManager createComponentManager() {
        switch (fragmentType) {
            case 0:
                return new FragmentComponentManager(this);
            case 1:
                return new FragmentComponentManager(this);
            default:
                return new FragmentComponentManager(this);
        }
    }

    /**
     * Creates the context wrapper once, then does nothing on later calls. The host context must
     * already be set, so this must run after super.onAttach.
     */
    public final void ensureComponentManager() {
        switch (fragmentType) {
            case 0:
                if (componentContext == null) {
                    // super.getContext is used here because this class's getContext calls
                    // ensureComponentManager, and would loop back here while the wrapper is still
                    // null.
                    componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    // The flag is read from the same raw context at the same moment. It stays
                    // false until the wrapper exists, which getContext relies on.
                    getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                return;


            case 1:
                if (componentContext == null) {
                    componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                return;


            default:
                if (componentContext == null) {
                    componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
                    getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                return;

        }
    }

    /**
     * Casts the generated component to the type's injector, then to FragmentComponentImpl to reach
     * its singleton providers, and writes the result into the subclass field.
     */
    public final void injectIfNeeded() {
        switch (fragmentType) {
            case 0:
                if (!injected) {
                    // Set before the lookup, so a second or nested call returns at once and the
                    // field is assigned only once.
                    injected = true;
                    AnalogClockFragmentInjector fragmentInjector = (AnalogClockFragmentInjector) generatedComponent();
                    ((com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.aod_clock.analog_clock.AnalogClockFragment) this).sharedPreferences =
                            (SharedPreferences) ((app.net.FragmentComponentImpl) fragmentInjector).singletonComponent.sharedPreferencesProvider.get();
                }
                return;


            case 1:
                if (!injected) {
                    injected = true;
                    EdgeLightEffectFragmentInjector fragmentInjector = (EdgeLightEffectFragmentInjector) generatedComponent();
                    ((com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.EdgeLightEffectFragment) this).sharedPreferences =
                            (SharedPreferences) ((app.net.FragmentComponentImpl) fragmentInjector).singletonComponent.sharedPreferencesProvider.get();
                }
                return;


            default:
                if (!injected) {
                    injected = true;
                    AppSelectionFragmentInjector fragmentInjector = (AppSelectionFragmentInjector) generatedComponent();
                    ((com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.SelectAppsFragment) this).database =
                            (AppDatabase) ((app.net.FragmentComponentImpl) fragmentInjector).singletonComponent.appDatabaseProvider.get();
                }
                return;

        }
    }

    @Override
    public final void onAttach(Context context) {
        switch (fragmentType) {
            case 0:super.onAttach(context);
                ensureComponentManager();
                injectIfNeeded();
                return;
            case 1:super.onAttach(context);
                ensureComponentManager();
                injectIfNeeded();
                return;
            default:super.onAttach(context);
                ensureComponentManager();
                injectIfNeeded();
                return;

        }
    }


    @Override
    public final void onAttach(Activity activity) {
        switch (fragmentType) {
            case 0: {
                super.onAttach(activity);
                boolean sameContext = true;
                ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
                if (contextWrapper != null) {
                    Context baseContext = contextWrapper;
                    // Peels ContextWrapper layers until it reaches an Activity or a context that
                    // is not a wrapper. For example, wrapper → activity stops after one step, on
                    // the activity.
                    while ((baseContext instanceof ContextWrapper) && !(baseContext instanceof Activity)) {
                        baseContext = ((ContextWrapper) baseContext).getBaseContext();
                    }
                    // The comparison is by identity: a different Activity instance fails even if
                    // it is of the same class.
                    if (baseContext != activity) {
                        sameContext = false;
                    }
                }
                // checkState throws IllegalStateException when the activity has changed, so a
                // fragment kept across a host recreation fails here instead of keeping the old
                // component.
                Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectIfNeeded();
                return;
            }


            case 1: {
                super.onAttach(activity);
                boolean sameContext = true;
                ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
                if (contextWrapper != null) {
                    Context baseContext = contextWrapper;
                    while ((baseContext instanceof ContextWrapper) && !(baseContext instanceof Activity)) {
                        baseContext = ((ContextWrapper) baseContext).getBaseContext();
                    }
                    if (baseContext != activity) {
                        sameContext = false;
                    }
                }
                Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectIfNeeded();
                return;
            }


            default: {
                super.onAttach(activity);
                boolean sameContext = true;
                ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
                if (contextWrapper != null) {
                    Context baseContext = contextWrapper;
                    while ((baseContext instanceof ContextWrapper) && !(baseContext instanceof Activity)) {
                        baseContext = ((ContextWrapper) baseContext).getBaseContext();
                    }
                    if (baseContext != activity) {
                        sameContext = false;
                    }
                }
                Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectIfNeeded();
                return;
            }




        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (fragmentType) {
            case 0: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 1: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            default: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
        }
    }
}
