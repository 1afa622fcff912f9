// Stand-in for the Crashlytics settings that a settings task hands on.
package settings;

public class AppSettings {
}
