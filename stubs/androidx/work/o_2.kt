// Stand-in for the shrunk build's renamed ListenableWorker.Result: the served class itself.
package androidx.work

typealias o_2 = ListenableWorker.Result
