// Stand-in for WorkManager's renamed SerialExecutorImpl: runs tasks one after another on an
// executor, each wrapped so that the next is scheduled when it ends.
package workutil

import app.dispatch.DispatchRunnable
import java.util.concurrent.Executor

class SerialQueue(private val executor: Executor) : Executor {
    val lock = Any()
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    override fun execute(command: Runnable) = synchronized(lock) {
        tasks.addLast(DispatchRunnable(this, command, 10))
        if (active == null) scheduleNext()
    }

    fun scheduleNext() {
        active = tasks.removeFirstOrNull()
        active?.let(executor::execute)
    }
}
