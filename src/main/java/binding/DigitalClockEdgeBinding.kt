package binding

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of fragment_digital_clock_edge (DigitalClockEdgeFragment). */
class DigitalClockEdgeBinding(
    val root: ConstraintLayout,
    adContainer: FrameLayout,
    val digital1ClickSelect: ImageView,
    val digital2ClickSelect: ImageView,
    val digital3ClickSelect: ImageView,
    val digital4ClickSelect: ImageView,
    val digital5ClickSelect: ImageView,
    val digital6ClickSelect: ImageView,
    val digitalFive: ConstraintLayout,
    val digitalFour: ConstraintLayout,
    val digitalOne: ConstraintLayout,
    val digitalSix: ConstraintLayout,
    val digitalThree: ConstraintLayout,
    val digitalTwo: ConstraintLayout,
    val switchClockEdge: SwitchCompat
)
