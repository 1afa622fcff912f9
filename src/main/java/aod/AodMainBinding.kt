/*
 * Wraps the AOD screen's root with its tab strip, pager and two text buttons, so the screen can
 * use them as fields instead of looking them up again. inflate builds the layout detached and
 * hands it to bind, which finds each view by id.
 */
package aod

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.material.tabs.TabLayout

/** View binding of activity_aod_main (the AOD screen). */
class AodMainBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2,
    @JvmField val applyButton: TextView,
    @JvmField val secondaryButton: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AodMainBinding =
            bind(inflater.inflate(R.layout.activity_aod_main, null, false))

        /**
         * The cast of the root fails unless the layout's top view is a ConstraintLayout.
         */
        @JvmStatic
        fun bind(view: View): AodMainBinding = AodMainBinding(
            view as ConstraintLayout, view.findViewById(R.id.tabLayout), view.findViewById(R.id.viewPager),
            view.findViewById(R.id.apply_btn), view.findViewById(R.id.preview_btn_new)
        )
    }
}
