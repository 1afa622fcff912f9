package binding

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/** View binding of application_list_item: one app with its switch (checkpackage). */
class ListAppItemBinding(
    val root: ConstraintLayout,
    val appIcon: ShapeableImageView,
    val checkPackage: SwitchCompat,
    val listAppName: TextView
)
