// Stand-in for the helper SDK's ads-module task (merged into app.ads) that dispatches an ad event.
// Kind: which merged task it was; the callers use kind 1 only.
package app.ads

class DispatchEventRunnable(kind: Int, controller: AdViewController, private val event: AdEvent) : Runnable {
    override fun run() = event.dispatched()
}
