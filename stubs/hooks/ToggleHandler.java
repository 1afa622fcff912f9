// Stand-in for the ads SDK's on/off callback.
package hooks;

public interface ToggleHandler {
   void e(boolean enabled);
}
