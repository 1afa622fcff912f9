package app.background

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.m0_2
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.OverwritingInputMerger
import androidx.work.WorkInfo.State
import androidx.work.WorkQuery
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTag
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.crash.ReportSendQueue
import app.crash.report.SessionReport
import app.orientation.OnOrientationDetector
import app.work.WorkDatabaseOwner
import com.google.android.gms.tasks.TaskCompletionSource
import com.yandex.div.core.tooltip.a_2
import com.yandex.div.core.view2.e_2
import com.yandex.div2.c7_2
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkSpecQueryTaskTest {
    private val context = RuntimeEnvironment.getApplication()
    private val direct = Executor { it.run() }
    private val db = WorkDatabase.create(context, direct, true)
    private val config = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
    private val owner = WorkDatabaseOwner(db, Processor(context, config, WorkManagerTaskExecutor(direct), db, emptyList()))

    class Ran(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    private fun add(state: State, tag: String, name: String? = null, worker: String = "W") = UUID.randomUUID().toString().also { id ->
        db.workSpecDao().insertWorkSpec(WorkSpec(id, worker).apply { this.state = state; inputMergerClassName = OverwritingInputMerger::class.java.name })
        db.workTagDao().insert(WorkTag(tag, id))
        if (name != null) db.workNameDao().insert(WorkName(name, id))
    }

    private fun query(query: WorkQuery) = WorkSpecQueryTask(owner, query).run {
        run()
        @Suppress("UNCHECKED_CAST")
        (third as SettableFuture<List<androidx.work.WorkInfo>>).get()
    }

    @Test
    fun workInfoQueryFiltersAndLoadsTagsAndProgress() {
        val id = add(State.ENQUEUED, "a", "n")
        add(State.SUCCEEDED, "a")
        add(State.ENQUEUED, "b")
        db.workProgressDao().insert(WorkProgress(id, Data.Builder().putInt("p", 5).build()))
        val found = query(WorkQuery.Builder.fromStates(listOf(State.ENQUEUED)).addTags(listOf("a")).build()).single()
        assertEquals(listOf(id, "[a]", 5), listOf(found.id.toString(), found.tags.toString(), found.progress.getInt("p", 0)))
        assertEquals(id, query(WorkQuery.fromUniqueWorkNames("n")).single().id.toString())
        assertEquals(id, query(WorkQuery.fromIds(UUID.fromString(id))).single().id.toString())
        db.openHelper.writableDatabase.execSQL("DROP TABLE worktag")
        assertThrows(ExecutionException::class.java) { query(WorkQuery.fromTags("a")) }
    }

    @Test
    fun startWorkRunsTheWorkerThroughTheProcessor() {
        val id = add(State.ENQUEUED, "a", worker = Ran::class.java.name)
        WorkSpecQueryTask(null, owner, StartStopToken(WorkGenerationalId(id, 0)), 4).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(State.SUCCEEDED, db.workSpecDao().getState(id))
    }

    @Test
    fun callbacksGetFontsRepliesAndExecutionResults() {
        var font: Typeface? = null
        WorkSpecQueryTask(null, object : ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(typeface: Typeface) { font = typeface }
            override fun onFontRetrievalFailed(reason: Int) {}
        }, Typeface.MONOSPACE, 0).run()
        assertSame(Typeface.MONOSPACE, font)

        val replies = mutableListOf<Any?>()
        val handler = Handler(Looper.getMainLooper())
        WorkSpecQueryTask(handler, Callable { 7 }, Consumer<Any?> { replies += it }, 2).run()
        WorkSpecQueryTask(handler, Callable { error("x") }, Consumer<Any?> { replies += it }, 2).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(7, null), replies)

        val executed = mutableListOf<Boolean>()
        val id = WorkGenerationalId("w", 0)
        WorkSpecQueryTask(SettableFuture.create<Boolean>().apply { set(false) }, ExecutionListener { _, r -> executed += r }, id, 3).run()
        WorkSpecQueryTask(SettableFuture.create<Boolean>().apply { setException(Exception()) }, ExecutionListener { _, r -> executed += r }, id, 3).run()
        assertEquals(listOf(false, true), executed)
    }

    @Test
    fun mappedFutureGetsTheValueOrTheCause() {
        val mapper = androidx.arch.core.util.Function<Any?, Any?> { "v$it" }
        val source = SettableFuture.create<Any?>().apply { set(1) }
        val target = SettableFuture.create<Any?>()
        WorkSpecQueryTask(target, source, mapper, 6).run()
        assertEquals("v1", target.get())
        val cause = IllegalStateException()
        val failed = SettableFuture.create<Any?>()
        WorkSpecQueryTask(failed, SettableFuture.create<Any?>().apply { setException(cause) }, mapper, 6).run()
        assertSame(cause, assertThrows(ExecutionException::class.java) { failed.get() }.cause)
    }

    @Test
    fun reportSendResetsDroppedCountAndWaitsTheBackoffDelay() {
        val sent = mutableListOf<SessionReport>()
        val queue = ReportSendQueue(60000.0, 2.0) { sent += it }.apply { step = 3; onDemandCounter.droppedCount.set(5) }
        val report = SessionReport("s")
        val done = TaskCompletionSource<SessionReport>()
        val start = System.nanoTime()
        WorkSpecQueryTask(queue, report, done).run()
        assertTrue(System.nanoTime() - start >= 8_000_000)
        assertEquals(listOf(report, report, 0), listOf(sent.single(), done.task.result, queue.onDemandCounter.droppedCount.get()))
    }

    @Test
    fun smallTasksHandOnToTheirTargets() {
        val parent = FrameLayout(context)
        val view = View(context).apply { layout(0, 0, 42, 1) }
        val attached = mutableListOf<Any?>()
        WorkSpecQueryTask(OnOrientationDetector { v, p -> attached.addAll(listOf(v, p)) }, view, parent, 8).run()
        assertEquals(listOf(view, parent), attached)

        val web = WebView(context)
        WorkSpecQueryTask(m0_2(), web, "javascript:go()", 10).run()
        assertEquals("javascript:go()", shadowOf(web).lastLoadedUrl)

        val divView = e_2(context)
        val hidden = mutableListOf<Any?>()
        WorkSpecQueryTask(divView, a_2 { v, tip -> hidden.addAll(listOf(v, tip)) }, c7_2("tip"), 11).run()
        assertEquals(listOf(divView, "tip"), hidden)

        var width = 0
        WorkSpecQueryTask(view, null, { w: Int -> width = w }, 12).run()
        assertEquals(42, width)
    }
}
