package databinding

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of fragment_background (BackgroundFragment). */
class ListAppItemBinding(
    val root: ConstraintLayout,
    val recyclerView: RecyclerView,
    val switchView: SwitchCompat,
    title: TextView,
    kind: Int
)
