/*
 * Builds the app-wide component lazily, the first time anything asks for it, and returns that one
 * instance afterwards.
 */
package base;

import android.app.Application;

import app.net.SingletonComponentImpl;
import components.ComponentProvider;

/** The app's Hilt application base: it owns the app-wide component. */
public abstract class BaseApplication extends Application implements ComponentProvider {
    private SingletonComponentImpl singletonComponent;

    /**
     * synchronized keeps two concurrent first calls from each building a component.
     */
    @Override
    public final synchronized Object generatedComponent() {
        if (singletonComponent == null) {
            singletonComponent = new SingletonComponentImpl(this);
        }
        return singletonComponent;
    }
}
