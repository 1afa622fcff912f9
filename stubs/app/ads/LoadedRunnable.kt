// Stand-in for the helper SDK's ads-module task (merged into app.ads) that tells a load event it
// has loaded. Kind: which merged task it was; the callers use kind 0 only.
package app.ads

import events.LoadEvent

class LoadedRunnable(controller: AdViewController, private val event: LoadEvent, kind: Int) : Runnable {
    override fun run() = event.loaded()
}
