// Stand-ins for WorkManager's renamed WorkForegroundRunnable state (the future it completes, the
// spec, the updater, the context and the worker) and ForegroundUpdater, whose call is renamed.
package workutil

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.b_2
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID

class ForegroundHolder(
    val context: Context,
    val spec: WorkSpec,
    val worker: ListenableWorker,
    val foregroundUpdater: ForegroundNotifier,
) {
    val future = b_2.create<Void>()

    companion object {
        val TAG: String = Logger.tagWithPrefix("WorkForegroundRunnable")
    }
}

fun interface ForegroundNotifier {
    fun updateForeground(context: Context, id: UUID, info: ForegroundInfo): ListenableFuture<Void>
}
