// Stand-in for WorkManager's renamed DelayedWorkTracker: the scheduler its delayed work goes to.
package delayed

import androidx.work.Logger
import androidx.work.impl.Scheduler

class SchedulerHolder(val scheduler: Scheduler) {
    companion object {
        val TAG: String = Logger.tagWithPrefix("DelayedWorkTracker")
    }
}
