// Stand-ins for renamed WorkManager types: the served classes themselves.
package app.work

typealias WorkToken = androidx.work.impl.StartStopToken
typealias ExecutionCallback = androidx.work.impl.ExecutionListener
