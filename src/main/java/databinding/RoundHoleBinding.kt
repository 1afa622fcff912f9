package databinding

import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout

/** The rounded-slot settings panel in fragment_notch. */
class RoundHoleBinding(
    val root: ConstraintLayout,
    val seekAlignmentXRoundHole: SeekBar,
    val seekAlignmentYRoundHole: SeekBar,
    val seekRoundCorner: SeekBar,
    val seekRoundCornerStoke: SeekBar,
    val seekXAxisRoundHole: SeekBar,
    val seekYAxisRoundHole: SeekBar
)
