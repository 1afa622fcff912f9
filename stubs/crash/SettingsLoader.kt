// Stand-in for Crashlytics' renamed settings controller: keeps the settings applied and completes
// the task that waits for them.
package crash

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.settings.a_2

class SettingsLoader {
    var settings: a_2? = null
    val settingsTask = TaskCompletionSource<a_2?>()

    companion object {
        @JvmStatic
        fun applySettings(loader: SettingsLoader?, settings: a_2?) {
            loader!!.settings = settings
            loader.settingsTask.trySetResult(settings)
        }
    }
}
