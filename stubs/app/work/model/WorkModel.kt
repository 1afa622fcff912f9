// Stand-ins for renamed WorkManager model types: WorkSpecInfo is a row of a work-info query, and
// WorkSpecEntry.infoMapper turns those rows into WorkInfos through WorkManager's own mapping.
package app.work.model

import androidx.arch.core.util.Function
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec

class WorkSpecInfo(
    val id: String?,
    val state: WorkInfo.State?,
    val output: Data?,
    val runAttemptCount: Int,
    val generation: Int,
    val tags: List<String>,
    val progress: List<Data>,
)

object WorkSpecEntry {
    @JvmField
    val infoMapper = Function<List<WorkSpecInfo>, List<WorkInfo>> { rows ->
        WorkSpec.WORK_INFO_MAPPER.apply(rows.map {
            WorkSpec.WorkInfoPojo(it.id!!, it.state!!, it.output!!, it.runAttemptCount, it.generation, it.tags, it.progress)
        })
    }
}
