/*
 * Parses an SVG byte stream into a PictureDrawable, sizing it by the view box or by the document
 * size depending on disableFixedSize, and returns null when parsing fails. The same flag also
 * gates a touch-exploration query whose answer is cached in a companion field shared by all
 * instances. One constructor instead registers a process-wide lifecycle observer that is given
 * this instance.
 */
package svg.loader

import android.app.Application
import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.zipoapps.premiumhelper.ui.settings.secret.`PhSecretScreenManager$1`
import com.zipoapps.premiumhelper.util.ShakeDetector
import ph.PhScope
import shake.ShakeCallback
import java.io.ByteArrayInputStream

class SvgDrawableLoader {

    /**
     * Read by both loadPictureDrawable and isTouchExplorationEnabled.
     */
    @JvmField
    var disableFixedSize: Boolean = false

    /**
     * The argument is ignored, and the flag is always set to true.
     */
    constructor(variant: Int) {
        disableFixedSize = true
    }

    /**
     * Leaves disableFixedSize false; the observer is added to the whole process's lifecycle, not
     * to a single screen.
     */
    constructor(
        application: Application,
        phScope: PhScope,
        shakeDetector: ShakeDetector
    ) {
        val shakeCallback = ShakeCallback(this, application)
        ProcessLifecycleOwner.get().lifecycle.addObserver(`PhSecretScreenManager$1`(phScope, this, application, shakeDetector, shakeCallback))
    }

    constructor(disableFixedSize: Boolean) {
        this.disableFixedSize = disableFixedSize
    }

    fun loadPictureDrawable(stream: ByteArrayInputStream): PictureDrawable? {
        var drawable: PictureDrawable? = null
        try {
            val svg = SVG.getFromInputStream(stream)
            val viewBox = svg.documentViewBox

            val width: Float
            val height: Float
            // Example: with the flag set and a 0 0 24 24 view box, a document declaring 48x48 is
            // rendered at 24x24. Without a view box, the document size is used even when the flag
            // is set.
            if (disableFixedSize && viewBox != null) {
                width = viewBox.width()
                height = viewBox.height()
            } else {
                width = svg.documentWidth
                height = svg.documentHeight
            }

            // A document without a view box gets one that covers its own size.
            if (viewBox == null && width > 0f && height > 0f) {
                svg.setDocumentViewBox(0f, 0f, width, height)
            }
            drawable = PictureDrawable(svg.renderToPicture())
        } catch (ignored: SVGParseException) {
        }
        return drawable
    }

    /**
     * Returns false without querying when the flag is off. Otherwise the first answer, including
     * false when no AccessibilityManager is available, is cached and returned to every instance
     * afterwards.
     */
    fun isTouchExplorationEnabled(context: Context): Boolean {
        if (!disableFixedSize) {
            return false
        }
        touchExplorationCache?.let { return it }
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        val enabled = manager != null && manager.isTouchExplorationEnabled
        touchExplorationCache = enabled
        return enabled
    }

    companion object {
        /**
         * null means the system has not been queried yet; this class never resets it.
         */
        @JvmField
        var touchExplorationCache: Boolean? = null
    }
}
