// Stand-in for the renamed WorkManagerImpl parts a query or start task reads: the work database,
// whose spec store loads the tags and progress of many specs at once, and the processor.
package app.work

import androidx.collection.ArrayMap
import androidx.work.Data
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase

class WorkDatabaseOwner(database: WorkDatabase, val processor: Processor) {
    val workDatabase = Store(database)

    class Store(private val database: WorkDatabase) {
        fun workSpecDao() = WorkSpecStore(database)
    }
}

class WorkSpecStore(val database: WorkDatabase) {
    /** Adds to each spec id's list the tags stored for it. */
    fun loadTags(tagsById: ArrayMap<String, ArrayList<String>>) {
        for ((id, tags) in tagsById) tags.addAll(database.workTagDao().getTagsForWorkSpecId(id))
    }

    /** Adds to each spec id's list the progress stored for it, if any. */
    fun loadProgress(progressById: ArrayMap<String, ArrayList<Data>>) {
        for ((id, progress) in progressById) database.workProgressDao().getProgressForWorkSpecId(id)?.let(progress::add)
    }
}
