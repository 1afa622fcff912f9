package binding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of item_borders (BordersAdapter). */
class ItemBinding(
    val root: ConstraintLayout,
    val bordersSelection: ImageView,
    val ivBorders: ImageView,
    kind: Int
)
