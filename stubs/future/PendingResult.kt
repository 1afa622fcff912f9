// Stand-in for the renamed Guava ListenableFuture: the served interface itself.
package future

typealias PendingResult<T> = com.google.common.util.concurrent.ListenableFuture<T>
