// Stand-in for Crashlytics' renamed rate-limited report queue: sends a report through the given
// sender and completes its task, counts dropped reports, and gives the rate, backoff base and
// current backoff step that the send task's delay is made from.
package app.crash

import app.crash.report.SessionReport
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.atomic.AtomicInteger

class ReportSendQueue(
    val ratePerMinute: Double,
    val base: Double,
    private val sender: (SessionReport) -> Unit,
) {
    val onDemandCounter = OnDemandCounter()
    var step = 0

    fun calcStep() = step

    fun sendReport(report: SessionReport, done: TaskCompletionSource<*>?) {
        sender(report)
        @Suppress("UNCHECKED_CAST")
        (done as TaskCompletionSource<SessionReport>?)?.trySetResult(report)
    }

    class OnDemandCounter {
        val droppedCount = AtomicInteger()
    }
}
