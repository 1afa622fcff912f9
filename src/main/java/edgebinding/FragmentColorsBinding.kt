package edgebinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of fragment_colors (ColorsFragment). */
class FragmentColorsBinding(
    val root: ConstraintLayout,
    val colorSingleSwitch: SwitchCompat,
    mainBlock: ConstraintLayout,
    val multiColorRecycler: RecyclerView,
    val singleColorRecycler: RecyclerView,
    titleColors: TextView,
    topLayTitle: TextView
)
