/*
 * Builds a reference collector for one div, walks the tree, and then settles the completion
 * callback. initialized is set only after the traversal. The listener is notified here only when
 * nothing is pending at that point; otherwise nothing is sent from this method.
 */
package div.reference

import com.yandex.div2.Div
import div.extension.DivExtensionController
import expression.ExpressionResolver
import media.MediaProvider
import playback.SwitchHandler
import preload.ReferenceProvider

class DivReferenceFactory(
    val actionHandler: DivActionHandler,
    val imageLoader: DivImageLoader?,
    val extensionHandler: DivExtensionController,
    val mediaProvider: MediaProvider,
    val referenceProvider: ReferenceProvider?,
) {

    fun createReferences(div: Div, resolver: ExpressionResolver, completed: Completed): Result {
        val callback = ResultCallback(completed)
        val collector = DivReferenceCollector(this, callback, completed, resolver)
        collector.visit(div, collector.expressionResolver)

        callback.initialized.set(true)
        if (callback.pending.get() == 0) {
            // A non-zero failed counter reports failure: failed 2 gives notify(true), and failed 0
            // gives notify(false).
            callback.listener.notify(callback.failed.get() != 0)
        }

        return collector.result
    }

    companion object {
        /**
         * Shared across the application through the companion object.
         */
        @JvmField
        val referenceFactory = SwitchHandler(22)
    }
}
