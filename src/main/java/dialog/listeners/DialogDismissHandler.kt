/*
 * Routes a dialog dismissal by kind. Kind 0 treats target as an EdgeLightEffectFragment and calls
 * its onDialogShown callback with false. Any other kind treats target as a NativeAdPresenter and
 * passes it, together with the dismissed dialog, to NativeAdPresenter.b.
 */
package dialog.listeners

import android.content.DialogInterface
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.EdgeLightEffectFragment
import com.vungle.ads.internal.presenter.NativeAdPresenter

class DialogDismissHandler(val target: Any, val kind: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {

        when (kind) {

            0 -> {
                val fragment = target as EdgeLightEffectFragment
                fragment.onDialogShown?.invoke(false)
                return

            }

            else -> {
                NativeAdPresenter.b(target as NativeAdPresenter, di)
                return

            }

        }

    }

}
