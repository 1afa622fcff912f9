// Stand-in for Crashlytics' holder of its JSON data encoder.
package serial;

public final class JsonSupport {
   public static final com.google.android.material.internal.b_2 encoder = new com.google.android.material.internal.b_2();

   private JsonSupport() {
   }
}
