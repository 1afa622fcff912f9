// Stand-in for WorkManager's AbstractFuture.Cancellation (package-private there): the state of a
// cancelled future.
package futurestate

object CancellationMarker
