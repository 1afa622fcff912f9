/*
 * Packs one of several deferred actions into a Runnable. An integer type picks the action in run,
 * and the three untyped slots first, second and third hold its inputs, whose meaning differs for
 * each type. The constructors fill the slots in different argument orders, so the same value lands
 * in a different slot depending on which constructor is called. Type 5 builds a SQL query from a
 * WorkQuery, reads the matching workspec rows with their tags and progress, and completes a
 * SettableFuture with the mapped list or the error. Other types hand values to callbacks, post a
 * callable's result back through a Handler as a type 1 task, pass a future's result through a
 * mapper, or send a crash report and then sleep for a backoff delay.
 */
package app.background

import android.graphics.Typeface
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.m0_2
import androidx.arch.core.util.Function
import androidx.collection.ArrayMap
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.work.Data
import androidx.work.WorkQuery
import androidx.work.WorkerParameters
import androidx.work.impl.ExecutionListener
import androidx.work.impl.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.futures.SettableFuture
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.yandex.div2.c7_2
import app.crash.ReportSendQueue
import app.crash.report.SessionReport
import app.live.LiveViewAdapter
import app.orientation.OnOrientationDetector
import app.work.WorkDatabaseOwner
import app.work.model.WorkSpecEntry
import app.work.model.WorkSpecInfo
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

class WorkSpecQueryTask: Runnable
{
    // Values 0 through 11 select a branch in run; any other value makes first, cast to an (Int) ->
    // Unit, receive the width of the View in second.
    @JvmField var type:Int
    @JvmField val first:Any?
    @JvmField val second:Any?
    @JvmField val third:Any?

    constructor(rateLimiter: ReportSendQueue, report: SessionReport, source: TaskCompletionSource<*>):this(rateLimiter, report, source, 9)

    // third is a new SettableFuture, so the caller can hold the future before run executes type 5
    // and publishResult completes it.
    constructor(workDatabase: WorkDatabaseOwner, querySpec: WorkQuery)
    {
        type=5
        first=workDatabase
        second=querySpec
        third=SettableFuture.create<Any?>()
    }

    // Arguments are stored by name, not by position, so a call (a, b, c, 1) puts a in second, b in
    // third and c in first; submitTask depends on this mapping.
    constructor(second: Any?, third: Any?, first: Any?, type: Int)
    {
        this.type=type
        this.second=second
        this.third=third
        this.first=first
    }

    // The extra int only selects this argument order.
    constructor(third: Any?, first: Any?, second: Any?, type: Int, order: Int)
    {
        this.type=type
        this.third=third
        this.first=first
        this.second=second
    }

    // Completes the future in third exactly once, either with the query result or with whatever
    // the query threw, so waiters are never left hanging on a failed query.
    fun publishResult()
    {
        val future=this.third
        try
        {
            @Suppress("UNCHECKED_CAST")
            val result=queryWorkSpecs()
            (future as SettableFuture<Any?>).set(result)
        }
        catch(throwable: Throwable)
        {
            (future as SettableFuture<Any?>).setException(throwable)
        }
    }
    // Placeholders and bind values are appended in the same clause order (states, ids, tags,
    // unique names), because the arguments bind by position. For example, one state and tags a and
    // b give SELECT * FROM workspec WHERE state IN (…) AND id IN (SELECT work_spec_id FROM worktag
    // WHERE tag IN (…)); with three arguments. An empty query yields SELECT * FROM workspec; with
    // no arguments, which matches every row.
    fun queryWorkSpecs(): List<*>?
    {
        val dao=(this.first as WorkDatabaseOwner).workDatabase.workSpecDao()
        val querySpec=this.second as WorkQuery
        val result = ArrayList<Any?>()
        val sb = StringBuilder(SELECT)
        // The first clause that is added gets WHERE and every later one gets AND; the names branch
        // leaves conjunction unchanged because no clause follows it.
        var conjunction: String = WHERE
        if (querySpec.states.isNotEmpty())
        {
            // Generate enough "?"s to match the number of states.
            sb.append(conjunction)
            conjunction = AND
            val stateCodes = querySpec.states.map { com.bumptech.glide.e_2.b0(it) }
            sb.append(" state IN (")
            com.bumptech.glide.e_2.d(sb, stateCodes.size)
            sb.append(")")
            result.addAll(stateCodes)
        }
        if (querySpec.ids.isNotEmpty())
        {
            val ids=querySpec.ids
            sb.append("$conjunction id IN (")
            com.bumptech.glide.e_2.d(sb, querySpec.ids.size)
            sb.append(")")
            result.addAll(ids.map{it.toString()})
            conjunction = AND
        }
        if (querySpec.tags.isNotEmpty())
        {
            sb.append("$conjunction id IN (SELECT work_spec_id FROM worktag WHERE tag IN (")
            com.bumptech.glide.e_2.d(sb, querySpec.tags.size)
            sb.append("))")
            val tags=querySpec.tags
            result.addAll(tags)
            conjunction = AND
        }
        if (querySpec.uniqueWorkNames.isNotEmpty())
        {
            sb.append("$conjunction id IN (SELECT work_spec_id FROM workname WHERE name IN (")
            com.bumptech.glide.e_2.d(sb, querySpec.uniqueWorkNames.size)
            sb.append("))")
            val names=querySpec.uniqueWorkNames
            result.addAll(names)
        }

        sb.append(";")
        val query=sb.toString()

        val bindArgs=result.toTypedArray()
        val sqlQuery=SimpleSQLiteQuery(query, bindArgs)
        val database=dao.database
        // This check runs before the cursor is opened, so the query is never issued from inside a
        // suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor=com.bumptech.glide.d_2.v0(database, sqlQuery, true)

        val workInfoList=try
        {
            val columnId=com.bumptech.glide.c_2.Y(cursor, "id")
            val columnState=com.bumptech.glide.c_2.Y(cursor, "state")
            val columnOutput=com.bumptech.glide.c_2.Y(cursor, "output")
            val columnRunAttemptCount=com.bumptech.glide.c_2.Y(cursor, "run_attempt_count")
            val columnGeneration=com.bumptech.glide.c_2.Y(cursor, "generation")
            val tagIdsMap=ArrayMap<String, ArrayList<String>>()
            val progressMap=ArrayMap<String, ArrayList<Data>>()
            // The first pass only registers an empty list under each row id. These maps are handed
            // to loadTags and loadProgress before the rows are turned into results.
            while (cursor.moveToNext())
            {
                val id=cursor.getString(columnId)
                if (tagIdsMap[id] == null)
                {
                    tagIdsMap[id] = ArrayList()
                }
                val id2=cursor.getString(columnId)
                if (progressMap[id2] == null)
                {
                    progressMap[id2] = ArrayList()
                }
            }
            // Rewinds to before the first row so that the second loop starts again at row zero.
            cursor.moveToPosition(-1)
            dao.loadTags(tagIdsMap)
            dao.loadProgress(progressMap)
            val workInfoList=ArrayList<WorkSpecInfo>(cursor.count)
            while (cursor.moveToNext())
            {
                // An index of -1 means the column is missing. The value then defaults to null, or
                // to 0 for the attempt count and the generation.
                val id=if (columnId==-1||cursor.isNull(columnId)) null
                       else cursor.getString(columnId)
                val state=if (columnState==-1) null
                          else com.bumptech.glide.e_2.I(cursor.getInt(
                    columnState))
                val output=if (columnOutput == -1
                ) null else Data.fromByteArray(
                    cursor.getBlob(columnOutput)
                )
                val runAttemptCount=if (columnRunAttemptCount == -1) 0 else cursor.getInt(
                    columnRunAttemptCount
                )
                val generation=if (columnGeneration == -1)
                               0
                               else cursor.getInt(
                    columnGeneration)
                // A fallback to an empty list keeps each WorkSpecInfo from getting a null tags or
                // progress list.
                var tagsList=tagIdsMap[cursor.getString(columnId)]
                if (tagsList == null)
                {
                    tagsList = ArrayList()
                }
                var progressList=progressMap[cursor.getString(columnId)]
                if (progressList == null)
                {
                    progressList= ArrayList()
                }
                workInfoList.add(WorkSpecInfo(id, state, output,
                    runAttemptCount, generation, tagsList, progressList))
            }
            workInfoList
        }
        finally
        {
            // The cursor is closed on both success and exception, before the mapper runs.
            cursor.close()
        }
        // The raw rows pass through infoMapper, and its result is what publishResult stores in the
        // future.
        return WorkSpecEntry.infoMapper.apply(workInfoList) as List<*>?
    }

    override fun run(){
        when(this.type){
            (0)->onFontRetrieved()
            (1)-> (this.third as Consumer<Any?>).accept(this.first)
            (2)->submitTask()
            (3)->{
                // Starts as true, so an interrupted wait or a failed future still reports that the
                // work needs rescheduling.
                var needsReschedule=true
                try
                {
                    // get blocks this thread until the future in second completes.
                    needsReschedule=(this.second as ListenableFuture<*>).get() as Boolean
                }
                catch (e: InterruptedException)
                {
                }
                catch (e: ExecutionException)
                {
                }
                (this.third as ExecutionListener).onExecuted(this.first as WorkGenerationalId, needsReschedule)
            }
            (4)->(this.third as WorkDatabaseOwner).processor.startWork(this.first as StartStopToken, this.second as WorkerParameters.RuntimeExtras?)
            (5)->publishResult()
            (6)->setAsyncFuture()
            (7)->onBindView()
            (8)->onOrientationListener()
            (9)->executeTask()
            (10)->{
                // The owner has to be set even though the call is static.
                this.second as m0_2
                m0_2.o(third as WebView?, first as String?)
            }
            (11)->(third as com.yandex.div.core.tooltip.a_2).c(second as com.yandex.div.core.view2.e_2?, (first as c7_2).e)
            else->(first as (Int) -> Unit).invoke((second as View).width)
        }
    }


    // Waits for the source future, applies the mapper, and stores the output. If either step
    // throws, the exception's cause is stored when it has one (for example the failure wrapped by
    // an ExecutionException from get), otherwise the exception itself.
    private fun setAsyncFuture(){
        val sourceFuture=this.third as ListenableFuture<*>
        val mapper=this.first as Function<Any?, Any?>
        @Suppress("UNCHECKED_CAST")
        val settableFuture=this.second as SettableFuture<Any?>
        try
        {
            val source=sourceFuture.get()
            val output=mapper.apply(source)
            settableFuture.set(output)
        }
        catch (e: Throwable)
        {
            val cause=e.cause
            if (cause == null)
            {
                settableFuture.setException(e)
            }
            else
            {
                settableFuture.setException(cause)
            }
        }
    }

    private fun onOrientationListener(){
        val onOrientationDetector=this.second as OnOrientationDetector
        val flParent= this.first as FrameLayout?
        val foregroundView=this.third as View?
        onOrientationDetector.attach(foregroundView,flParent)
    }


    private fun onBindView(){
        if(this.first!=null){
            // Only requires the adapter to be set.
            val liveViewAdapter=this.second as LiveViewAdapter
            liveViewAdapter.javaClass
        }
    }

    private  fun onFontRetrieved(){
        val callback=this.third as ResourcesCompat.FontCallback
        val typeface=this.first as Typeface
        callback.onFontRetrieved(typeface)
    }

    // An exception from the callable is swallowed, so the callback then receives null.
    private fun submitTask(){
        var reply: Any?=null
        try
        {
            reply=(this.third as Callable<*>).call()
        }
        catch (th: Exception)
        {
        }
        val callback=this.first as Consumer<Any?>?
        val handler=this.second as Handler
        // Through the four-argument constructor this makes third the callback and first the reply,
        // so type 1 runs callback.accept(reply) on the Handler's thread.
        handler.post(WorkSpecQueryTask(this, callback, reply, 1))
    }

    // Sends the report, resets the dropped counter, and then blocks the calling thread for the
    // computed delay. This spaces out the reports that later runs of this task send.
    private fun executeTask(){
        val report=this.third as SessionReport
        val source=this.first as TaskCompletionSource<*>?
        val  rateLimiter=this.second as ReportSendQueue
        rateLimiter.sendReport(report, source)
        rateLimiter.onDemandCounter.droppedCount.set(0)
        // The base delay in milliseconds is one minute divided by the rate; for example, 60 per
        // minute gives 1000 ms.
        var delay=1000.0 * 60.0 / rateLimiter.ratePerMinute
        // It is scaled by base raised to calcStep and capped at one hour. With base 2 and step 3,
        // the 1000 ms becomes 8000 ms and is logged as 8.00 s.
        delay=Math.min(
            3600000.0,
            Math.pow(rateLimiter.base.toDouble(), rateLimiter.calcStep().toDouble()) * delay
        )
        val message="Delay for: ${String
                                .format(Locale.US, "%.2f", delay / 1000.0)} s for report: ${report.sessionId}"
        // The message is logged only when the FirebaseCrashlytics tag is loggable at DEBUG level.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
        {
            Log.d("FirebaseCrashlytics", message, null)
        }
        try
        {
            // An interrupt ends the wait early and is ignored, so the task simply returns.
            Thread.sleep(delay.toLong())
        }
        catch (ex: InterruptedException)
        {
        }
    }
}

/**
 * Together with WHERE and AND, these strings start with a space so they can be appended straight
 * after the previous token.
 */
private const val SELECT = "SELECT * FROM workspec"
private const val WHERE = " WHERE"
private const val AND = " AND"
