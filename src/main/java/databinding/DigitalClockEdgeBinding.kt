package databinding

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/** Views of fragment_borders (BordersFragment). */
class DigitalClockEdgeBinding(
    val root: ConstraintLayout,
    val iconDown: ImageView,
    val iconUp: ImageView,
    mainBlock: ConstraintLayout,
    rootLayout: ConstraintLayout,
    nestedBlock: ConstraintLayout,
    nestedScrollView: NestedScrollView,
    val rvBorders: RecyclerView,
    val seekAllSize: SeekBar,
    val seekBorderSize: SeekBar,
    val seekTopRadius: SeekBar,
    val switchBorder: SwitchCompat,
    topLayTitle: TextView,
    topRadiusTxt: TextView
)
