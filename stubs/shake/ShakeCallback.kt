// Stand-in for the helper SDK's shake callback (shake.ShakeCallback), which opens its secret
// settings screen on a shake. The stand-in has no secret screen: it only logs the shake.
package shake

import android.app.Application
import android.util.Log

class ShakeCallback(loader: Any, application: Application) : () -> Unit {
    override fun invoke() {
        Log.d("PremiumHelper", "Shake: no secret screen in the stand-in")
    }
}
