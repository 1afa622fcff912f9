// Stand-in for androidx.browser's CustomTabsClient callback holder (androidx.browser is not
// served): the callback told that a message channel is ready.
package app.dispatch

import android.os.Bundle

class ChannelHolder(val callback: Callback) {
    fun interface Callback {
        fun onMessageChannelReady(extras: Bundle?)
    }
}
