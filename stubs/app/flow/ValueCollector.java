package app.flow;

import app.lang.ResumeHandle;

/** Stand-in for the flow collector type the helper SDK's pieces implement (kotlinx FlowCollector). */
public interface ValueCollector {
   Object emit(Object value, ResumeHandle continuation);
}
