package databinding

import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout

/** One notch shape's settings panel in fragment_notch: size, X and Y bars. */
class NotchSeekGroupBinding(
    val root: ConstraintLayout,
    val seekSize: SeekBar,
    val seekXAxis: SeekBar,
    val seekYAxis: SeekBar,
    kind: Int = 0
)
