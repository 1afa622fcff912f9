/*
 * Exercises DispatchRunnable, whose run method picks its behaviour from the integer kind given
 * first and uses the other two arguments as that kind needs. The kinds covered are worker steps,
 * constraint tracking, serial and limited task queues, continuations resumed from futures or a
 * dispatcher, throwable policies, Task completion, remote calls that report failures, and
 * accessibility actions. Each step runs directly on the test thread, with inline executors
 * wherever a component needs one.
 */
package app.dispatch

import android.app.Notification
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.menu.h_2
import androidx.work.*
import androidx.work.impl.model.*
import androidx.work.impl.utils.futures.*
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.google.android.gms.tasks.*
import constraints.TrackerHolder
import continuation.ResultContinuation
import dispatcher.LimitedDispatchQueue
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remote.*
import serial.TaskQueue
import threading.PolicyHolder
import worker.WorkHolder
import workutil.ForegroundHolder
import workutil.SerialQueue

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A shared spec with id c; the tracking test gives it a charging constraint.
     */
    private val spec = WorkSpec("c", "W")
    /**
     * An already completed future, returned by both updater lambdas in worker(), so those updates
     * never wait.
     */
    private val done = SettableFuture.create<Void>().apply { set(null) }
    private fun go(kind: Int, primary: Any?, secondary: Any?) = DispatchRunnable(kind, primary, secondary).run()

    class W(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
        override fun getForegroundInfo() = ForegroundInfo(1, Notification())
    }

    /**
     * Builds a W whose background executor and task executor both run inline.
     */
    private fun worker() = W(context, WorkerParameters(java.util.UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
        0, 0, { it.run() }, WorkManagerTaskExecutor { it.run() }, WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> done }, { _, _, _ -> done }))

    @Test
    fun workerStepsGetForegroundInfoStartRecordAndFinish() {
        val info = b_2.create<ForegroundInfo>()
        // Kind 5 asks the worker for its foreground info and completes the future with it:
        // notification id 1, from W.
        go(5, worker(), info)
        assertEquals(1, info.get().notificationId)
        val holder = WorkHolder(spec, worker())
        // Kind 6 followed by kind 7 starts the holder's worker and records its outcome as success.
        go(6, holder, done)
        go(7, holder, "W")
        assertEquals(ListenableWorker.Result.success(), holder.future.get())
        // If the holder's result future is cancelled before these steps, the same two kinds end in
        // failure instead.
        val cancelled = WorkHolder(spec, worker()).apply { resultFuture.cancel(true) }
        go(6, cancelled, done)
        go(7, cancelled, "W")
        assertEquals(ListenableWorker.Result.failure(), cancelled.future.get())

        val shown = mutableListOf<ForegroundInfo>()
        fun foreground() = ForegroundHolder(context, spec, worker()) { _, _, i -> shown += i; done }
        val updated = foreground()
        // Kind 11 passes the resolved info to the updater and completes the holder's future. The
        // info shown is the same object as the one in the future.
        go(11, updated, info)
        assertTrue(updated.future.isDone && shown.single() === info.get())
        val missing = foreground()
        // With no info in the future, the holder's future fails with an IllegalStateException
        // cause.
        go(11, missing, b_2.create<ForegroundInfo>().apply { h(null) })
        assertTrue(assertThrows(ExecutionException::class.java) { missing.future.get() }.cause is IllegalStateException)
    }

    @Test
    fun onlyRunningSpecsWithConstraintsAreTracked() {
        spec.constraints = Constraints.Builder().setRequiresCharging(true).build()
        val tracked = mutableListOf<List<WorkSpec>>()
        val specs = listOf(spec, WorkSpec("p", "W"))
        // The manager looks specs up by id. Of p, missing and c, only c is both found and
        // constrained, so the callback gets a single list with c, keyed by its generation-0 id.
        val holder = TrackerHolder(TrackerHolder.Manager { id -> specs.find { it.id == id } }) { tracked += it.toList() }
        for (id in listOf("p", "missing", "c")) go(9, holder, id)
        assertEquals(listOf(listOf(spec)), tracked)
        assertSame(spec, holder.specsByKey[WorkGenerationalId("c", 0)])
    }

    @Test
    fun queuesKeepGoingPastFailuresAndYieldAfterSixteenTasks() {
        val order = mutableListOf<Any>()
        // Tasks run inline, and the task that throws does not stop the next task from being run.
        val serial = SerialQueue { it.run() }
        runCatching { serial.execute { order += 1; error("x") } }
        serial.execute { order += 2 }

        val base = Thread.currentThread().name
        val queue = TaskQueue()
        // After both runs, the pending tasks have run under the thread name with -io appended, and
        // the throwing task was passed over. Then pending and activeRunner are cleared and the
        // thread name is restored.
        val runner = DispatchRunnable(21, queue, "io")
        queue.pending = listOf(Runnable { order += Thread.currentThread().name }, Runnable { error("x") }, Runnable { order += 3 })
        runner.run()
        queue.activeRunner = runner
        runner.run()
        assertEquals(listOf(1, 2, "$base-io", 3), order)
        assertTrue(queue.activeRunner == null && queue.pending == null && Thread.currentThread().name == base)

        val dispatched = mutableListOf<Runnable>()
        val limited = LimitedDispatchQueue(object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) { dispatched += block }
        })
        var ran = 0
        // There are twenty tasks plus the runnable given to kind 23. The first run executes 16 and
        // dispatches one block, and the second runs the other 4 plus the extra runnable, 21 in
        // all, without dispatching again.
        repeat(20) { limited.tasks.add(Runnable { ran++ }) }
        val worker = DispatchRunnable(23, limited, Runnable { ran++ })
        worker.run()
        assertEquals(listOf(16, 1), listOf(ran, dispatched.size))
        worker.run()
        assertEquals(listOf(21, 1), listOf(ran, dispatched.size))
    }

    @Test
    fun continuationsResumeWithValuesErrorsAndCancellation() = runBlocking {
        fun future(set: SettableFuture<Any?>.() -> Unit) = SettableFuture.create<Any?>().apply(set)
        // Kind 4 resumes the continuation when the future completes: with its value, with its
        // exception, or with CancellationException after cancel.
        suspend fun await(f: SettableFuture<Any?>) = runCatching { suspendCancellableCoroutine<Any?> { go(4, f, ResultContinuation(it)) } }
        assertEquals(3, await(future { set(3) }).getOrNull())
        assertTrue(await(future { setException(IOException()) }).exceptionOrNull() is IOException)
        assertTrue(await(future { cancel(true) }).exceptionOrNull() is java.util.concurrent.CancellationException)
        val main = android.os.Handler(Looper.getMainLooper()).asCoroutineDispatcher()
        // Kind 22 resumes the continuation with Unit through the given dispatcher.
        assertEquals(Unit, suspendCancellableCoroutine { go(22, main, ResultContinuation(it)) })
        // Kind 99 resumes the continuation with the given exception as a failure.
        val thrown = runCatching { suspendCoroutine<Any?> { go(99, IOException("x"), it) } }
        assertEquals("x", thrown.exceptionOrNull()?.message)
    }

    @Test
    fun threadTasksAndCallsReportTheirOutcome() {
        val handled = mutableListOf<Throwable>()
        val boom = IllegalStateException()
        // Kind 15 runs the runnable and passes what it throws to the strategy, so the exception
        // does not escape run().
        go(15, PolicyHolder(false, GlideExecutor.UncaughtThrowableStrategy { handled += it }), Runnable { throw boom })
        assertEquals(listOf(boom), handled)

        val done = TaskCompletionSource<Any?>()
        // Kind 17 completes the source with the result of the Task that the Callable returns, or
        // fails it with the exception the Callable throws. The outcomes are read after the main
        // looper is idled.
        go(17, done, Callable { Tasks.forResult(5) })
        val failed = TaskCompletionSource<Any?>()
        go(17, failed, Callable<Any> { throw IOException() })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(done.task.result == 5 && failed.task.exception is IOException)

        val failures = mutableListOf<String?>()
        val module = object : ExecutorModule {
            override fun execute(connection: WorkerServiceConnection?, callback: RemoteCallback?) = throw IOException("w")
            override fun execute(session: ManagerServiceSession?, callback: RemoteCallback?) = throw IOException("m")
        }
        // Kinds 12 and 13 call the module with a worker connection or a manager session, and the
        // callback receives the thrown exception's message.
        val call = h_2(RemoteCallback { failures += it }, module)
        go(12, call, WorkerServiceConnection())
        go(13, call, ManagerServiceSession())
        assertEquals(listOf("w", "m"), failures)
    }

    @Test
    fun accessibilityFocusGoesToTheLayoutsFirstChild() {
        val focused = mutableListOf<Int>()
        val child = object : View(context) {
            override fun performAccessibilityAction(action: Int, arguments: Bundle?) = focused.add(action)
        }
        // Kind 19 sends an accessibility action to the layout's first child, and the child records
        // the value 64.
        go(19, null, FrameLayout(context).apply { addView(child) })
        assertEquals(listOf(64), focused)
    }
}
