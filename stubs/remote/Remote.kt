// Stand-ins for work-multiprocess pieces (not served): the remote callback, the bound worker
// service and WorkManager session (types only here), the dispatcher that runs a call on either,
// the failure report to the callback, and the worker client's log tag.
package remote

import androidx.work.Logger

fun interface RemoteCallback {
    fun onFailure(error: String?)
}

class WorkerServiceConnection

class ManagerServiceSession

interface ExecutorModule {
    @Throws(Throwable::class)
    fun execute(connection: WorkerServiceConnection?, callback: RemoteCallback?)

    @Throws(Throwable::class)
    fun execute(session: ManagerServiceSession?, callback: RemoteCallback?)
}

object CallbackHelper {
    @JvmStatic
    fun reportFailure(callback: RemoteCallback?, throwable: Throwable) {
        callback?.onFailure(throwable.message)
    }
}

object WorkerClient {
    val TAG: String = Logger.tagWithPrefix("ListenableWorkerImplClient")
}
