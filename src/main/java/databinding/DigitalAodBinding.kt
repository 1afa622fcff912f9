/*
 * Wraps activity_digital_aod, whose only looked-up child is the fragmentMain frame; inflate builds
 * the tree unattached and bind does the lookup.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

/** View binding of activity_digital_aod: the lock-screen holder of the applied digital face. */
class DigitalAodBinding(val root: ConstraintLayout, val fragmentMain: FrameLayout) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DigitalAodBinding =
            bind(inflater.inflate(R.layout.activity_digital_aod, null, false))

        /**
         * The root is cast to ConstraintLayout, so any other root type throws here.
         */
        @JvmStatic
        fun bind(view: View): DigitalAodBinding =
            DigitalAodBinding(view as ConstraintLayout, view.findViewById(R.id.fragmentMain))
    }
}
