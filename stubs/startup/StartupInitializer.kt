// Stand-in for an SDK's one-time start-up call made when the analog clock screen opens; the
// served libraries here need no such start, so there is nothing to do.
package startup

import android.content.Context

object StartupInitializer {
    @JvmStatic
    fun initialize(context: Context) {
    }
}
