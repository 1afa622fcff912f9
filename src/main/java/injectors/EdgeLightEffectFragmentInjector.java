package injectors;

/** Marks the fragment component that fills EdgeLightEffectFragment's injected fields. */
public interface EdgeLightEffectFragmentInjector {
}
