package injectors;

/** Marks the fragment component that fills SelectAppsFragment's injected fields. */
public interface AppSelectionFragmentInjector {
}
