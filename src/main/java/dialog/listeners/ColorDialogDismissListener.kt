/*
 * Decides what happens when a dialog shown for an EdgeLightNotificationFragment is dismissed,
 * based on mode. Mode 0 inflates show_edge_light_dialog, checks four child views, puts the layout
 * in a new Dialog stored in fragment.dialog and shows it. That new dialog gets a mode 1 instance
 * of this listener, so closing it later calls fragment.onPermissionResult with false, as every
 * non-zero mode does.
 */
package dialog.listeners

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.EdgeLightNotificationFragment
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.material.card.MaterialCardView

class ColorDialogDismissListener(val fragment: EdgeLightNotificationFragment, val mode: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {

        when (mode) {

            0 -> {
                val layoutInflater = fragment.layoutInflater
                val root: View = layoutInflater.inflate(R.layout.show_edge_light_dialog, null, false)
                // Tracks the view id reported if a required child is missing
                var missingId = R.id.img
                // Children are checked in the order img, lottiePremium, rbAllApp, title, and
                // missingId moves forward before each check, so the first failed check leaves its
                // own id there; if img and lottiePremium are found but rbAllApp is not, the
                // exception names rbAllApp.
                if ((com.bumptech.glide.e_2.t(R.id.img, root) as ImageView?) != null) {
                    missingId = R.id.lottiePremium
                    if ((com.bumptech.glide.e_2.t(R.id.lottiePremium, root) as LottieAnimationView?) != null) {
                        missingId = R.id.rbAllApp
                        if ((com.bumptech.glide.e_2.t(R.id.rbAllApp, root) as RadioButton?) != null) {
                            missingId = R.id.title
                            if ((com.bumptech.glide.e_2.t(R.id.title, root) as TextView?) != null) {
                                // The cast requires the root of the inflated layout to be a
                                // MaterialCardView; any other root type throws ClassCastException.
                                val card = root as MaterialCardView
                                val context = fragment.context

                                // With no context the fragment is detached, so dialog stays null
                                // and the fragment.dialog calls below do nothing.
                                val dialog = if (context != null) {
                                    Dialog(context)
                                } else null
                                fragment.dialog = dialog
                                if (dialog != null) {
                                    val window = dialog.window
                                    if (window != null) {
                                        com.applovin.mediation.adapters.a_2.u(0, window)
                                    }
                                }
                                fragment.dialog?.window?.setBackgroundDrawableResource(R.drawable.round_bg_dialog_inset)
                                fragment.dialog?.setContentView(card)
                                // The window spans the full width, and its height wraps the card's
                                // content.
                                fragment.dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
                                fragment.dialog?.show()
                                // The listener is attached after show(), and it applies only to
                                // this new dialog.
                                fragment.dialog?.setOnDismissListener(ColorDialogDismissListener(fragment, 1))
                                return
                            }
                        }
                    }
                }
                val resourceName = root.resources.getResourceName(missingId)
                // Reached only when a check fails; getResourceName gives the full
                // package:type/entry name of the missing id.
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))

            }

            // With a null onPermissionResult, mode 1 and the fallback branch do nothing.
            1 -> {
                fragment.onPermissionResult?.invoke(false)

            }

            else -> {
                fragment.onPermissionResult?.invoke(false)

            }

        }

    }

}
