// Stand-in for the tagged logger the helper SDK's pieces call (app.log.TaggedLog, a Timber-like
// log): writes to Logcat under the tag.
package app.log

import android.util.Log

class TaggedLog private constructor(private val tag: String) {
    fun error(message: String) {
        Log.e(tag, message)
    }

    companion object {
        @JvmStatic
        fun tag(tag: String) = TaggedLog(tag)
    }
}
