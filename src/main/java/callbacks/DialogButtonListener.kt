package callbacks

import android.content.DialogInterface
import app.http.PreferenceStore
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightViewClass
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.NotificationEdgeLightingMainActivity
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.notification_edge_fragments.EdgeLightEffectFragment

/**
 * OK of a colour-picker dialog, by kind. 7: the notification edge light's colour: saves it, makes
 * it the light's colour instead of a frame ("notificationEdgeSingleColorSelected") and redraws
 * the preview.
 */
class DialogButtonListener(private val target: Any, private val kind: Int) : ColorPickerClickListener {
    override fun onClick(dialog: DialogInterface?, selectedColor: Int, allColors: Array<Int?>) {
        when (kind) {
            7 -> {
                val fragment = target as EdgeLightEffectFragment
                val store = PreferenceStore(fragment.context)
                store.putInt(NotificationEdgeLightViewClass.SINGLE_COLOR, selectedColor)
                store.putBoolean("notificationEdgeSingleColorSelected", true)
                (fragment.activity as? NotificationEdgeLightingMainActivity)?.refreshPreview()
            }
        }
    }
}
