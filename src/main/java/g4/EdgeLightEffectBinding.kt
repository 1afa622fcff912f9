package g4

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of fragment_edge_light_effect (EdgeLightEffectFragment). */
class EdgeLightEffectBinding(
    val root: ScrollView,
    val edgeFrame1: ConstraintLayout,
    val edgeFrame2: ConstraintLayout,
    val edgeFrame3: ConstraintLayout,
    val edgeFrame4: ConstraintLayout,
    val icEdgeSelect1: ImageView,
    val icEdgeSelect2: ImageView,
    val icEdgeSelect3: ImageView,
    val icEdgeSelect4: ImageView,
    val ivPickColor: ImageView,
    val seekAllSize: SeekBar,
    val seekAnimationSpeed: SeekBar,
    val seekBorderCorner: SeekBar,
    val seekBorderThickness: SeekBar,
    val seekShowTime: SeekBar,
    val showTimeTxt: TextView
)
