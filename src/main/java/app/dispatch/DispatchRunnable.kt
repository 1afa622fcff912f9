/*
 * Carries out one of many unrelated deferred actions on whatever thread runs it, choosing the
 * action by an integer task type and reading its inputs from two untyped slots, primary and
 * secondary, whose meaning differs per type. The actions include draining a batched task queue
 * while holding ownership of it, running a task and then advancing a serial queue, resuming
 * continuations from futures, starting workers and collecting their results, running remote calls
 * with failure reporting, and working through a dispatch queue in bounded rounds. The instance
 * keeps no state beyond its three fields, and only type 23 rewrites secondary after construction.
 */
package app.dispatch

import activity.RecreationHelper
import activity.ServiceHolder
import android.app.Application
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.descendants
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.b_2
import androidx.work.multiprocess.RemoteWorkManagerClient
import androidx.work.q_2
import cache.CacheHolder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import constraints.TrackerHolder
import continuation.ResultContinuation
import crash.CompletionHandler
import crash.SettingsLoader
import delayed.SchedulerHolder
import dispatcher.LimitedDispatchQueue
import futurestate.CancellationMarker
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.android.HandlerDispatcher
import remote.CallbackHelper
import remote.ExecutorModule
import remote.ManagerServiceSession
import remote.RemoteCallback
import remote.WorkerClient
import remote.WorkerServiceConnection
import serial.TaskQueue
import threading.PolicyHolder
import web.WebViewHolder
import worker.WorkHolder
import workutil.ForegroundHolder
import workutil.ForegroundNotifier
import workutil.SerialQueue

/**
 * Each constructor fills the same three fields, so a caller must put the right objects in the
 * right slots for the chosen type, because run() casts them without checking.
 */
class DispatchRunnable : Runnable {
   /**
    * Values 0 to 23 pick a named branch, and any other value falls to the last branch, which
    * resumes secondary as an intercepted Continuation with primary as the failure.
    */
   @JvmField
   val taskType: Int
   @JvmField
   val primary: Any?
   @JvmField
   var secondary: Any?

   constructor(taskType: Int, primary: Any?, secondary: Any?) {
      // Arguments come in type, primary, secondary order.
      this.taskType = taskType;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Fixes the type at 18, so running this destroys the holder's webView.
    */
   constructor(holder: WebViewHolder) {
      this.taskType = 18;
      this.primary = holder;
      this.secondary = holder.webView;
   }

   /**
    * Same fields with secondary first and type last; both slots take Any?, so swapping arguments
    * would still compile.
    */
   constructor(secondary: Any?, primary: Any?, taskType: Int) {
      this.taskType = taskType;
      this.secondary = secondary;
      this.primary = primary;
   }

   /**
    * Runs primary and then calls scheduleNext under the queue lock in finally, so the serial queue
    * moves on even when the task throws.
    */
   private fun runAndRelease() {
      try {
         (this.primary as Runnable).run()
      } finally {
         val queue = this.secondary as SerialQueue
         synchronized(queue.lock) {
            queue.scheduleNext()
         }
      }
   }

   // Runs the queued batches for as long as this runner owns the queue.
   fun drainQueue() {
      val queue = this.primary as TaskQueue
      var tasks: List<*>
      // Only the runner stored in activeRunner may take work; any other instance returns at once.
      synchronized(queue.lock) {
         if (queue.activeRunner != this) {
            return
         }
         tasks = queue.pending ?: return
         // Clearing pending under the lock hands the whole batch to this runner, so later
         // submissions collect into a fresh list.
         queue.pending = null
      }

      while (true) {
         try {
            for (task in tasks) {
               try {
                  (task as Runnable).run()
               } catch (t: RuntimeException) {
                  // a failing task does not stop the rest of the batch
               }
            }
         } catch (t: Throwable) {
            // An Error or undeclared checked exception escapes the batch; ownership is dropped
            // before rethrowing so the queue is not left claimed by a dead runner.
            synchronized(queue.lock) {
               queue.activeRunner = null
            }
            throw t
         }

         // The empty check and the release of ownership happen in one lock hold, so no batch can
         // be stored under the lock between them.
         synchronized(queue.lock) {
            val next = queue.pending
            if (next != null) {
               tasks = next
               queue.pending = null
            } else {
               queue.activeRunner = null
               return
            }
         }
      }
   }

   fun runWithThreadName() {
      // For example, a thread named "pool-1-thread-2" with secondary "io" runs as
      // "pool-1-thread-2-io"; a null secondary gives the suffix "-null". The finally restores the
      // old name.
      val name = Thread.currentThread().name
      Thread.currentThread().name = "$name-${this.secondary as String?}"
      try {
         this.drainQueue()
      } finally {
         Thread.currentThread().name = name
      }
   }

   override fun run() {
      when (this.taskType) {
         0 -> (this.primary as ChannelHolder).callback.onMessageChannelReady(this.secondary as Bundle?)
         1 -> (this.secondary as ServiceHolder).target = this.primary
         2 -> (this.secondary as Application).unregisterActivityLifecycleCallbacks(this.primary as ServiceHolder?)
         3 -> {
            try {
               // The reason-taking variant is used when available; otherwise the three-argument
               // form is called.
               val performStopWithReason = RecreationHelper.performStopWithReason
               if (performStopWithReason != null) {
                  performStopWithReason.invoke(this.secondary, this.primary, false, "AppCompat recreation")
               } else {
                  RecreationHelper.performStop.invoke(this.secondary, this.primary, false)
               }
            } catch (t: RuntimeException) {
               // only a plain "Unable to stop" failure is passed on
               if (t.javaClass == RuntimeException::class.java && t.message?.startsWith("Unable to stop") == true) {
                  throw t
               }
            } catch (t: Throwable) {
               // Every other failure is logged and swallowed, so the recreation caller continues.
               Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t)
            }
         }
         4 -> {
            // get() blocks this thread until the future completes.
            try {
               (this.secondary as ResultContinuation<Any?>).resumeWith(Result.success((this.primary as ListenableFuture<*>).get()))
            } catch (t: Throwable) {
               // Unwraps the cause, so an ExecutionException resumes the continuation with the
               // worker's own exception; a cause-less cancellation cancels with itself.
               val cause = t.cause ?: t
               if (t is CancellationException) {
                  (this.secondary as ResultContinuation<Any?>).cancel(cause)
               } else {
                  (this.secondary as ResultContinuation<Any?>).resumeWith(Result.failure(cause))
               }
            }
         }
         5 -> {
            try {
               // The value goes to secondary through h, and any throw goes through i instead.
               val foregroundInfo = (this.primary as Worker).foregroundInfo
               (this.secondary as b_2<ForegroundInfo>).h(foregroundInfo)
            } catch (t: Throwable) {
               (this.secondary as b_2<ForegroundInfo>).i(t)
            }
         }
         6 -> {
            // Work only starts when resultFuture's c is not a CancellationMarker, and get() waits
            // on the prerequisite future, whose failure lands in the catch and fails resultFuture.
            if (!((this.primary as WorkHolder).resultFuture.c is CancellationMarker)) {
               try {
                  (this.secondary as ListenableFuture<*>).get()
                  q_2.e().a(WorkHolder.TAG, "Starting work for " + (this.primary as WorkHolder).spec.workerClassName)
                  val holder = this.primary as WorkHolder
                  holder.resultFuture.j(holder.worker.startWork())
               } catch (t: Throwable) {
                  (this.primary as WorkHolder).resultFuture.i(t)
               }
            }
         }
         7 -> {
            val holder = this.primary as WorkHolder
            try {
               try {
                  val result = holder.resultFuture.get()
                  // A null result is logged and holder.result keeps its previous value.
                  if (result == null) {
                     q_2.e().c(WorkHolder.TAG, holder.spec.workerClassName + " returned a null result. Treating it as a failure.")
                  } else {
                     q_2.e().a(WorkHolder.TAG, holder.spec.workerClassName + " returned a " + result + ".")
                     holder.result = result
                  }
               } catch (t: CancellationException) {
                  val logger = q_2.e()
                  val tag: String = WorkHolder.TAG
                  val message = (this.secondary as String?) + " was cancelled"
                  // The cancellation is logged at info level only when the logger permits it.
                  if (logger.a <= Log.INFO) {
                     Log.i(tag, message, t)
                  }
               } catch (t: InterruptedException) {
                  q_2.e().d(WorkHolder.TAG, (this.secondary as String?) + " failed because it threw an exception/error", t)
               } catch (t: ExecutionException) {
                  q_2.e().d(WorkHolder.TAG, (this.secondary as String?) + " failed because it threw an exception/error", t)
               }
            } finally {
               // finish runs on every path, including the logged failures.
               holder.finish()
            }
         }
         8 -> {
            q_2.e().a(SchedulerHolder.TAG, "Scheduling work " + (this.secondary as WorkSpec).id)
            (this.primary as SchedulerHolder).scheduler.schedule(this.secondary as WorkSpec?)
         }
         9 -> {
            // Only a spec that is found and has constraints gets tracked; the map, the set and the
            // tracker update happen together under holder.lock, and the tracker receives the whole
            // tracked set each time.
            val holder = this.primary as TrackerHolder
            val entry = holder.manager.specStore.find(this.secondary as String?)
            if (entry != null && entry.hasConstraints()) {
               synchronized(holder.lock) {
                  holder.specsByKey.put(com.bumptech.glide.d_2.W(entry), entry)
                  holder.trackedSpecs.add(entry)
                  holder.constraintTracker.update(holder.trackedSpecs)
               }
            }
         }
         10 -> this.runAndRelease()
         11 -> {
            if (!((this.primary as ForegroundHolder).future.c is CancellationMarker)) {
               try {
                  // A null ForegroundInfo is thrown as IllegalStateException and caught by the
                  // same handler, so it fails the future like any other error.
                  val info = (this.secondary as b_2<*>).get() as ForegroundInfo?
                  if (info == null) {
                     val message = "Worker was marked important (" + (this.primary as ForegroundHolder).spec.workerClassName + ") but did not provide ForegroundInfo"
                     throw IllegalStateException(message)
                  }

                  q_2.e().a(ForegroundHolder.TAG, "Updating notification for " + (this.primary as ForegroundHolder).spec.workerClassName)
                  val holder = this.primary as ForegroundHolder
                  val future = holder.future
                  val updater = holder.foregroundUpdater
                  val context = holder.context
                  val id = holder.worker.id
                  future.j((updater as ForegroundNotifier).updateForeground(context, id, info))
               } catch (t: Throwable) {
                  (this.primary as ForegroundHolder).future.i(t)
               }
            }
         }
         12 -> {
            // Types 12 and 13 differ only in the session type and log tag; any failure is logged
            // and passed to CallbackHelper.reportFailure with the same callback.
            val holder = this.primary as androidx.appcompat.view.menu.h_2
            try {
               (holder.f as ExecutorModule).execute(this.secondary as WorkerServiceConnection?, holder.e as RemoteCallback?)
            } catch (t: Throwable) {
               q_2.e().d(WorkerClient.TAG, "Unable to execute", t)
               CallbackHelper.reportFailure(holder.e as RemoteCallback?, t)
            }
         }
         13 -> {
            val holder = this.primary as androidx.appcompat.view.menu.h_2
            try {
               (holder.f as ExecutorModule).execute(this.secondary as ManagerServiceSession?, holder.e as RemoteCallback?)
            } catch (t: Throwable) {
               q_2.e().d(RemoteWorkManagerClient.TAG, "Unable to execute", t)
               CallbackHelper.reportFailure(holder.e as RemoteCallback?, t)
            }
         }
         14 -> {
            // The lowered priority stays on the thread after the task returns.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            (this.secondary as Runnable).run()
         }
         15 -> {
            val holder = this.primary as PolicyHolder
            // With strictMode set, any network access on this thread kills the process through
            // penaltyDeath.
            if (holder.strictMode) {
               StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build())
            }

            try {
               (this.secondary as Runnable).run()
            } catch (t: Throwable) {
               // Every throwable goes to the holder's handler instead of the thread.
               holder.exceptionHandler.handle(t)
            }
         }
         16 -> SettingsLoader.applySettings(this.primary as SettingsLoader?, this.secondary as com.google.firebase.crashlytics.internal.settings.a_2?)
         17 -> {
            try {
               ((this.secondary as Callable<*>).call() as Task<Any?>).continueWith(CompletionHandler(this, 1))
            } catch (t: Exception) {
               (this.primary as TaskCompletionSource<*>).setException(t)
            }
         }
         18 -> (this.secondary as WebView).destroy()
         19 -> {
            var view = this.secondary as View
            // A layout with no descendants is focused itself.
            val layout = view as? FrameLayout
            if (layout != null) {
               // focus the first view inside the layout when there is one
               val first = layout.descendants.firstOrNull()
               if (first != null) {
                  view = first
               }
            }

            // The focused event, the focus action and the accessibility-focused event follow in
            // this order.
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
         }
         20 -> (this.primary as CacheHolder).entries.clear()
         21 -> this.runWithThreadName()
         22 -> (this.secondary as ResultContinuation<*>).resumeUndispatched(this.primary as HandlerDispatcher?)
         23 -> {
            // Trace: with 20 tasks queued, tasks 1 to 16 run without asking; after the 16th, runs
            // becomes 16, so isDispatchNeeded is consulted after each further task. When it
            // returns true, this runnable is dispatched again with the next task already in
            // secondary. When nextTask returns null, the loop ends.
            val queue = this.primary as LimitedDispatchQueue
            var runs = 0
            // after 16 tasks the thread is handed back if the dispatcher asks for it
            do {
               try {
                  (this.secondary as Runnable).run()
               } catch (t: Throwable) {
                  kotlin.jvm.internal.f_2.P(EmptyCoroutineContext, t)
               }

               this.secondary = queue.nextTask() ?: return
            } while (++runs < 16 || !queue.delegate.isDispatchNeeded(queue))

            queue.delegate.dispatch(queue, this)
         }
         else -> (this.secondary as Continuation<Any?>).intercepted().resumeWith(Result.failure(this.primary as Exception))
      }
   }
}
