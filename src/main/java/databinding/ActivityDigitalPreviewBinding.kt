/*
 * Wraps the views of activity_digital_preview: inflate builds the tree and passes it to bind,
 * which looks up each child once so callers read fields instead of searching.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.RotatingGradientViewPreview

/** View binding of activity_digital_preview: the clock container, the edge light behind it, Back and Apply. */
class ActivityDigitalPreviewBinding(
    val root: ConstraintLayout,
    val fragmentMain: FrameLayout,
    val clockView1: RotatingGradientViewPreview,
    val backBtn: TextView,
    val applyBtn: TextView
) {
    companion object {
        /**
         * With a null parent nothing is attached, and the root's layout_ attributes have no parent
         * to turn into LayoutParams.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDigitalPreviewBinding =
            bind(inflater.inflate(R.layout.activity_digital_preview, null, false))

        /**
         * The root is cast to ConstraintLayout, so a layout with another root type throws here.
         */
        @JvmStatic
        fun bind(view: View): ActivityDigitalPreviewBinding = ActivityDigitalPreviewBinding(
            view as ConstraintLayout, view.findViewById(R.id.fragmentMain), view.findViewById(R.id.clockView1),
            view.findViewById(R.id.backBtn), view.findViewById(R.id.applyBtn)
        )
    }
}
