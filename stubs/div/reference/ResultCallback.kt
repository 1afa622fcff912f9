// Stand-in for DivKit's preload download callback: counts started and failed loads and tells the
// listener when the last one ends after the whole tree has been visited.
package div.reference

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ResultCallback(val listener: Completed) {
    val initialized = AtomicBoolean(false)
    val pending = AtomicInteger(0)
    val failed = AtomicInteger(0)

    fun onStart() {
        pending.incrementAndGet()
    }

    fun onSuccess() = finish()

    fun onError() {
        failed.incrementAndGet()
        finish()
    }

    private fun finish() {
        if (pending.decrementAndGet() == 0 && initialized.get()) {
            listener.notify(failed.get() != 0)
        }
    }
}
