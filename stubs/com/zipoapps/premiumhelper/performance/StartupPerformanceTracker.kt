// Stand-in for the helper SDK's start-up timing tracker (com.zipoapps StartupPerformanceTracker):
// it only keeps the timestamps it is given.
package com.zipoapps.premiumhelper.performance

class StartupPerformanceTracker {
    @JvmField
    var e: StartupData? = StartupData()

    class StartupData {
        @JvmField
        var phStartTimestamp = 0L

        fun setPhStartTimestamp(timestamp: Long) {
            phStartTimestamp = timestamp
        }
    }

    companion object {
        @JvmField
        var f: StartupPerformanceTracker? = null
    }
}
