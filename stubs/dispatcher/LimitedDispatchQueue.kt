// Stand-in for kotlinx-coroutines' LimitedDispatcher (internal there): the queue of tasks a worker
// takes from, and the dispatcher it runs on.
package dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class LimitedDispatchQueue(val delegate: CoroutineDispatcher) : CoroutineContext by EmptyCoroutineContext {
    val tasks = ArrayDeque<Runnable>()

    fun nextTask(): Runnable? = synchronized(tasks) { tasks.removeFirstOrNull() }
}
