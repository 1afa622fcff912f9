package notifbinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of fragment_edge_light_notification (EdgeLightNotificationFragment). */
class EdgeLightNotificationBinding(
    val root: ConstraintLayout,
    val adContainer: FrameLayout,
    val adsText: TextView,
    val img: ImageView,
    val img1: ImageView,
    val rbAllApp: RadioButton,
    val rbSelectedApp: RadioButton,
    val secondBlock: ConstraintLayout,
    val showEdgeSwitch: SwitchCompat,
    val title: TextView,
    val titleUnderscore1: TextView,
    val title1: TextView,
    val title22: TextView
)
