package svg.loader

import android.app.Application
import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.PictureDrawable
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.m0_2
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.zipoapps.premiumhelper.ui.settings.secret.`PhSecretScreenManager$1`
import com.zipoapps.premiumhelper.util.ShakeDetector
import ph.PhScope
import shake.ShakeCallback
import svgdoc.SvgBox
import java.io.ByteArrayInputStream

class SvgDrawableLoader {

    @JvmField
    var disableFixedSize: Boolean = false

    /**
     * The variant value is ignored; this always enables view-box sizing.
     */
    constructor(variant: Int) {
        disableFixedSize = true
    }

    constructor(
        application: Application,
        phScope: PhScope,
        shakeDetector: ShakeDetector
    ) {
        val shakeCallback = ShakeCallback(this, application)
        m0_2.k.h.a(`PhSecretScreenManager$1`(phScope, this, application, shakeDetector, shakeCallback))
    }

    constructor(disableFixedSize: Boolean) {
        this.disableFixedSize = disableFixedSize
    }

    fun loadPictureDrawable(stream: ByteArrayInputStream): PictureDrawable? {
        var drawable: PictureDrawable? = null
        // Only SVGParseException is swallowed, giving null; an empty document's
        // IllegalArgumentException reaches the caller.
        try {
            val svg = SVG.getFromInputStream(stream)
            val root = svg.a ?: throw IllegalArgumentException("SVG document is empty")
            val box = root.viewBox
            val viewBox = if (box == null) {
                null
            } else {
                // Converts origin plus size to edges: minX 10, minY 5, width 100, height 50 gives
                // RectF(10, 5, 110, 55).
                RectF(box.minX, box.minY, box.width + box.minX, box.height + box.minY)
            }

            val width: Float
            val height: Float
            // With a view box, the size follows it instead of the document's declared width and
            // height.
            if (disableFixedSize && viewBox != null) {
                width = viewBox.width()
                height = viewBox.height()
            } else {
                if (svg.a == null) {
                    throw IllegalArgumentException("SVG document is empty")
                }
                width = svg.a().width
                if (svg.a == null) {
                    throw IllegalArgumentException("SVG document is empty")
                }
                height = svg.a().height
            }

            // A document without a view box gets one that covers its own size.
            if (viewBox == null && width > 0f && height > 0f) {
                val documentRoot = svg.a ?: throw IllegalArgumentException("SVG document is empty")
                documentRoot.viewBox = SvgBox(0f, 0f, width, height)
            }
            drawable = PictureDrawable(svg.e())
        } catch (ignored: SVGParseException) {
        }
        return drawable
    }

    fun isTouchExplorationEnabled(context: Context): Boolean {
        if (!disableFixedSize) {
            return false
        }
        // The first answer is cached for all instances and never refreshed; a missing service
        // counts as disabled and is cached too.
        touchExplorationCache?.let { return it }
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        val enabled = manager != null && manager.isTouchExplorationEnabled
        touchExplorationCache = enabled
        return enabled
    }

    companion object {
        @JvmField
        var touchExplorationCache: Boolean? = null
    }
}
