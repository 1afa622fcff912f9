// Stand-in for a renamed kotlinx-coroutines CancellableContinuation: hands on to a served one.
package continuation

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

class ResultContinuation<T>(private val continuation: CancellableContinuation<T>) {
    fun resumeWith(result: Result<T>) = continuation.resumeWith(result)

    fun cancel(cause: Throwable) = continuation.cancel(cause)

    /** Resumes with Unit on the caller's thread, as a resume from inside the dispatcher. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun resumeUndispatched(dispatcher: CoroutineDispatcher?) {
        @Suppress("UNCHECKED_CAST")
        with(continuation as CancellableContinuation<Unit>) { dispatcher!!.resumeUndispatched(Unit) }
    }
}
