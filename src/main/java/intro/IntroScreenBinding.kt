/*
 * Gives a binding of intro_screen either by inflating the layout or by wrapping a view already
 * inflated; both paths end in bind.
 */
package intro

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.material.button.MaterialButton

/** View binding of layout intro_screen (IntroScreensActivity); fields are plain for Java callers. */
class IntroScreenBinding private constructor(
    @JvmField val root: ConstraintLayout,
    @JvmField val viewPager: ViewPager2,
    @JvmField val dotsLayout: LinearLayout,
    @JvmField val nextButton: MaterialButton,
) {
    /**
     * The constructor is private, so these two functions are the only way to get a binding.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): IntroScreenBinding =
            bind(inflater.inflate(R.layout.intro_screen, null, false))

        /**
         * view must be the layout's ConstraintLayout root, since the cast and the id lookups start
         * from it.
         */
        @JvmStatic
        fun bind(view: View): IntroScreenBinding = IntroScreenBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.viewPager),
            view.findViewById(R.id.dotsLayout),
            view.findViewById(R.id.nextButton),
        )
    }
}
