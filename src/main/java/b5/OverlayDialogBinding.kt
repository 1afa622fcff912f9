package b5

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R

/** View binding of dialog_overlay_permission: the "draw over other apps" request and its OK button. */
class OverlayDialogBinding(val root: View, val btnOk: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OverlayDialogBinding =
            bind(inflater.inflate(R.layout.dialog_overlay_permission, null, false))

        @JvmStatic
        fun bind(view: View): OverlayDialogBinding = OverlayDialogBinding(view, view.findViewById(R.id.btnOk))
    }
}
