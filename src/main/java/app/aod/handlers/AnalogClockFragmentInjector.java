package app.aod.handlers;

/** Marks the fragment component that fills AnalogClockFragment's injected fields. */
public interface AnalogClockFragmentInjector {
}
