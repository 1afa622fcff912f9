// Stand-in for WorkManager's renamed WorkSpec: the served class itself.
package spec

typealias WorkEntry = androidx.work.impl.model.WorkSpec
