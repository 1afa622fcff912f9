// Stand-in for Crashlytics' renamed Utils.callTask continuation: passes a task's result or error
// on to the TaskCompletionSource held by the runnable that made it.
package crash

import app.dispatch.DispatchRunnable
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class CompletionHandler(val owner: DispatchRunnable, val kind: Int) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val source = owner.primary as TaskCompletionSource<Any?>
        if (task.isSuccessful) source.setResult(task.result) else task.exception?.let(source::setException)
        return null
    }
}
