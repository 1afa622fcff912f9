// Stand-in for WorkManager's renamed SystemForegroundDispatcher state: where running specs are
// found, the lock, the tracked specs by id and in a set, and the constraint tracker fed with them.
package constraints

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec

class TrackerHolder(val manager: Manager, val constraintTracker: Tracker) {
    val lock = Any()
    val specsByKey = HashMap<WorkGenerationalId, WorkSpec>()
    val trackedSpecs = HashSet<WorkSpec>()

    class Manager(val specStore: SpecStore)

    /** Finds a running spec by id (WorkManager's Processor.getRunningWorkSpec). */
    fun interface SpecStore {
        fun find(id: String?): WorkSpec?
    }

    /** Tracks the constraints of the given specs (WorkManager's WorkConstraintsTracker.replace). */
    fun interface Tracker {
        fun update(specs: Iterable<WorkSpec>)
    }
}
