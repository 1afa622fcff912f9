/*
 * Exercises WorkSpecQueryTask, whose run method changes behaviour with the integer type argument
 * and uses its other arguments as that type needs; the owner-and-query and three-argument
 * constructors are covered too. Shared fixtures build a WorkManager database and a Processor that
 * run everything on a direct executor, so queries and work finish on the calling thread. The tests
 * cover WorkInfo queries with tags and progress, starting work through the processor, and font
 * callbacks. They also cover handler replies, execution listeners, view and width callbacks,
 * mapped futures and a crash-report send with a delay.
 */
package app.background

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer
import androidx.work.*
import androidx.work.WorkInfo.State
import androidx.work.impl.*
import androidx.work.impl.model.*
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.crash.ReportSendQueue
import app.crash.report.SessionReport
import app.work.WorkDatabaseOwner
import com.google.android.gms.tasks.TaskCompletionSource
import com.yandex.div.core.tooltip.a_2
import com.yandex.div.core.view2.e_2
import com.yandex.div2.c7_2
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkSpecQueryTaskTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Runs each task inline on the caller's thread. The database, the configuration and the
     * processor all use it, so no test waits on a background thread.
     */
    private val direct = Executor { it.run() }
    private val db = WorkDatabase.create(context, direct, true)
    private val config = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
    private val owner = WorkDatabaseOwner(db, Processor(context, config, WorkManagerTaskExecutor(direct), db, emptyList()))

    /**
     * Arguments reach the constructor in the order written; the labels second, third and first do
     * not follow that order.
     */
    private fun go(second: Any?, third: Any?, first: Any?, type: Int) = WorkSpecQueryTask(second, third, first, type).run()

    /**
     * A worker that succeeds at once. Its class name is stored in a WorkSpec so the processor can
     * create it from that name.
     */
    class Ran(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    /**
     * Inserts a spec with the given state and worker class, one tag row and, only when a name is
     * given, a unique-name row. It returns the spec's random id.
     */
    private fun add(state: State, tag: String, name: String? = null, worker: String = "W") = UUID.randomUUID().toString().also { id ->
        db.workSpecDao().insertWorkSpec(WorkSpec(id, worker).apply { this.state = state; inputMergerClassName = OverwritingInputMerger::class.java.name })
        db.workTagDao().insert(WorkTag(tag, id))
        if (name != null) db.workNameDao().insert(WorkName(name, id))
    }

    /**
     * The owner-and-query constructor leaves its result in the SettableFuture exposed as third.
     * get() then returns the WorkInfo list, or throws ExecutionException if the query failed.
     */
    private fun query(query: WorkQuery) = WorkSpecQueryTask(owner, query).run {
        run()
        @Suppress("UNCHECKED_CAST")
        (third as SettableFuture<List<androidx.work.WorkInfo>>).get()
    }

    @Test
    fun workInfoQueryFiltersAndLoadsTagsAndProgress() {
        // There are three specs: ENQUEUED with tag a and name n, SUCCEEDED with tag a, and
        // ENQUEUED with tag b. Only the first matches both state ENQUEUED and tag a, so single()
        // succeeds.
        val id = add(State.ENQUEUED, "a", "n")
        add(State.SUCCEEDED, "a")
        add(State.ENQUEUED, "b")
        // Progress stored for the matching spec appears in the returned WorkInfo, so the query
        // loads progress as well as the spec and its tags.
        db.workProgressDao().insert(WorkProgress(id, Data.Builder().putInt("p", 5).build()))
        val found = query(WorkQuery.Builder.fromStates(listOf(State.ENQUEUED)).addTags(listOf("a")).build()).single()
        assertEquals(listOf(id, "[a]", 5), listOf(found.id.toString(), found.tags.toString(), found.progress.getInt("p", 0)))
        assertEquals(id, query(WorkQuery.fromUniqueWorkNames("n")).single().id.toString())
        assertEquals(id, query(WorkQuery.fromIds(UUID.fromString(id))).single().id.toString())
        // Dropping the tag table makes the tag query fail, and the caller receives that failure as
        // an ExecutionException.
        db.openHelper.writableDatabase.execSQL("DROP TABLE worktag")
        assertThrows(ExecutionException::class.java) { query(WorkQuery.fromTags("a")) }
    }

    @Test
    fun startWorkRunsTheWorkerThroughTheProcessor() {
        val id = add(State.ENQUEUED, "a", worker = Ran::class.java.name)
        // Type 4 takes the owner and a StartStopToken for generation 0 of the spec. The state is
        // read only after the main looper has been drained.
        go(null, owner, StartStopToken(WorkGenerationalId(id, 0)), 4)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(State.SUCCEEDED, db.workSpecDao().getState(id))
    }

    @Test
    fun callbacksGetFontsRepliesExecutionResultsTooltipIdsAndWidths() {
        var font: Typeface? = null
        go(null, object : ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(typeface: Typeface) { font = typeface }
            override fun onFontRetrievalFailed(reason: Int) {}
        }, Typeface.MONOSPACE, 0)
        assertSame(Typeface.MONOSPACE, font)

        val replies = mutableListOf<Any?>()
        val handler = Handler(Looper.getMainLooper())
        // Type 2 runs the Callable and hands its value to the consumer through the handler; a
        // throwing Callable gives null instead. After idling, the replies are therefore 7 and then
        // null.
        go(handler, Callable { 7 }, Consumer<Any?> { replies += it }, 2)
        go(handler, Callable { error("x") }, Consumer<Any?> { replies += it }, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(7, null), replies)

        val executed = mutableListOf<Boolean>()
        val listener = ExecutionListener { _, r -> executed += r }
        // Type 3 reads a finished Boolean future and reports to the listener. A stored false is
        // passed on as false, while a failed future is reported as true.
        go(SettableFuture.create<Boolean>().apply { set(false) }, listener, WorkGenerationalId("w", 0), 3)
        go(SettableFuture.create<Boolean>().apply { setException(Exception()) }, listener, WorkGenerationalId("w", 0), 3)
        assertEquals(listOf(false, true), executed)

        val divView = e_2(context)
        val hidden = mutableListOf<Any?>()
        // Type 11 hands the listener the view and "tip", the string the third argument was built
        // from. Type 12 hands the lambda the view's width, which is 42 after layout(0, 0, 42, 1).
        go(divView, a_2 { v, tip -> hidden.addAll(listOf(v, tip)) }, c7_2("tip"), 11)
        var width = 0
        go(View(context).apply { layout(0, 0, 42, 1) }, null, { w: Int -> width = w }, 12)
        assertEquals(listOf(divView, "tip", 42), hidden + width)
    }

    @Test
    fun mappedFutureGetsTheValueOrTheCause() {
        val mapper = androidx.arch.core.util.Function<Any?, Any?> { "v$it" }
        val source = SettableFuture.create<Any?>().apply { set(1) }
        val target = SettableFuture.create<Any?>()
        // Type 6 maps the source future's value into the target, so 1 becomes "v1". A failed
        // source fails the target with the very same cause object.
        go(target, source, mapper, 6)
        assertEquals("v1", target.get())
        val cause = IllegalStateException()
        val failed = SettableFuture.create<Any?>()
        go(failed, SettableFuture.create<Any?>().apply { setException(cause) }, mapper, 6)
        assertSame(cause, assertThrows(ExecutionException::class.java) { failed.get() }.cause)
    }

    @Test
    fun reportSendResetsDroppedCountAndWaitsTheBackoffDelay() {
        val sent = mutableListOf<SessionReport>()
        // The dropped count is preset to 5 and step to 3. This makes it visible that the run
        // resets the count and waits before sending.
        val queue = ReportSendQueue(60000.0, 2.0) { sent += it }.apply { step = 3; onDemandCounter.droppedCount.set(5) }
        val report = SessionReport("s")
        val done = TaskCompletionSource<SessionReport>()
        val start = System.nanoTime()
        // The three-argument constructor sends the report to the queue's consumer and completes
        // the TaskCompletionSource with it. With step 3 and the constructor's 2.0, the run takes
        // at least 8 ms.
        WorkSpecQueryTask(queue, report, done).run()
        assertTrue(System.nanoTime() - start >= 8_000_000)
        assertEquals(listOf(report, report, 0), listOf(sent.single(), done.task.result, queue.onDemandCounter.droppedCount.get()))
    }
}
