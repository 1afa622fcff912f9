// Stand-in for a renamed serial executor's state: its lock, the runner draining it, and the batch
// of tasks waiting.
package serial

class TaskQueue {
    val lock = Any()
    var activeRunner: Any? = null
    var pending: List<Runnable>? = null
}
