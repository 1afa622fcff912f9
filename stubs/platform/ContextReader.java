// Stand-in for Firebase's LibraryVersionComponent.VersionExtractor: reads a value from a context.
package platform;

import android.content.Context;

public interface ContextReader {
   String b(Context context);
}
