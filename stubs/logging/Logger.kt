// Stand-in for the logger the helper SDK's pieces call (logging.Logger, a Timber-like debug log):
// writes to Logcat.
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun debug(format: String, args: Array<Any?>) {
        Log.d("Logger", String.format(format, *args))
    }
}
