// Stand-in for the helper SDK's ad load event: heard on the thread its loaded notice is posted to.
package events

fun interface LoadEvent {
    fun loaded()
}
