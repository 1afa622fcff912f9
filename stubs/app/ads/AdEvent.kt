// Stand-in for the helper SDK's ad event (its ads module, merged into app.ads): heard on the thread
// it is dispatched to.
package app.ads

fun interface AdEvent {
    fun dispatched()
}
