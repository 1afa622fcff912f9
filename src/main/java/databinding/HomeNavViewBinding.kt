/*
 * Wraps the drawer content of home_nav_view. It has no inflate: ActivityHomeNewBinding.bind finds
 * the navView child and passes it here, so this binding lives inside the home screen's.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

/** View binding of layout home_nav_view, Home's drawer. */
class HomeNavViewBinding private constructor(
    val root: View,
    val tvVersionCode: TextView,
    val rateUsImg: ImageView,
    val rateAppTv: TextView,
    val shareItImg: ImageView,
    val shareAppTv: TextView,
    val privacyPolicyImg: ImageView,
    val privacyPolicyTv: TextView,
    val consentImage: ImageView,
    val consentText: TextView,
    val view44: View,
    val termsText: TextView,
    val customerText: TextView,
) {
    companion object {
        /**
         * The constructor is private, so this is the only way to build one; the root is kept as a
         * plain View with no cast, and each of the twelve children is looked up once.
         */
        fun bind(view: View) = HomeNavViewBinding(
            view,
            view.findViewById(R.id.tvVersionCode),
            view.findViewById(R.id.rateUsImg),
            view.findViewById(R.id.rateAppTv),
            view.findViewById(R.id.shareItImg),
            view.findViewById(R.id.shareAppTv),
            view.findViewById(R.id.privacyPolicyImg),
            view.findViewById(R.id.privacyPolicyTv),
            view.findViewById(R.id.consentImage),
            view.findViewById(R.id.consentText),
            view.findViewById(R.id.view44),
            view.findViewById(R.id.termsText),
            view.findViewById(R.id.customerText),
        )
    }
}
