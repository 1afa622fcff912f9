package components;

import dagger.hilt.internal.GeneratedComponentManager;

/** A class that hands out its Hilt component (the host activities, the application, HiltFragment). */
public interface ComponentProvider extends GeneratedComponentManager<Object> {
}
