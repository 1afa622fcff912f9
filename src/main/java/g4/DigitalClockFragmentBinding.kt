package g4

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of fragment_digital_clock, built by DigitalClockFragment from the views it looks up. */
class DigitalClockFragmentBinding(
    val root: ConstraintLayout,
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
    val fragmentMain: FrameLayout,
    val settingClock: ImageFilterView
)
