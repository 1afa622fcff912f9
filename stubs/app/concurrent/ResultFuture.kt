// Stand-in for the renamed Guava ListenableFuture: the served interface itself.
package app.concurrent

typealias ResultFuture = com.google.common.util.concurrent.ListenableFuture<*>
