// Stand-in for WorkManager's renamed WorkerWrapper state: the spec and worker it runs, the future
// of the worker's result, the result kept, and finish(), which publishes that result in future.
package worker

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.futures.b_2

class WorkHolder(val spec: WorkSpec, val worker: ListenableWorker) {
    val resultFuture = b_2.create<ListenableWorker.Result>()
    var result: ListenableWorker.Result = ListenableWorker.Result.failure()
    val future: SettableFuture<ListenableWorker.Result> = SettableFuture.create()

    fun finish() {
        future.set(result)
    }

    companion object {
        val TAG: String = Logger.tagWithPrefix("WorkerWrapper")
    }
}
