// Stand-in for AppCompat's renamed ActivityRecreator.LifecycleCheckCallbacks: the lifecycle
// callbacks registered while an activity is recreated, holding the recreated activity's token.
package activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ServiceHolder : Application.ActivityLifecycleCallbacks {
    var target: Any? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
