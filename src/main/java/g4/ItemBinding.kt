package g4

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of multi_color_item and single_color_item (ColorAdapter): swatch and selection mark. */
class ItemBinding(
    val root: ConstraintLayout,
    val thumbnail: ImageView,
    val selectedIcon: ImageView,
    kind: Int
)
