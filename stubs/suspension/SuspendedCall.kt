// Stand-in for a renamed suspended call's continuation: the Kotlin Continuation itself.
package suspension

typealias SuspendedCall = kotlin.coroutines.Continuation<Any?>
