package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of fragment_date_format, built by DateFormatFragment: the 16 pattern rows and their check marks. */
class DateFormatBinding(
    val root: ConstraintLayout,
    val date1: TextView,
    val date10: TextView,
    val date10ClickSelect: ImageView,
    val date11: TextView,
    val date11ClickSelect: ImageView,
    val date12: TextView,
    val date12ClickSelect: ImageView,
    val date13: TextView,
    val date13ClickSelect: ImageView,
    val date14: TextView,
    val date14ClickSelect: ImageView,
    val date15: TextView,
    val date15ClickSelect: ImageView,
    val date16: TextView,
    val date16ClickSelect: ImageView,
    val date1ClickSelect: ImageView,
    val date2: TextView,
    val date2ClickSelect: ImageView,
    val date3: TextView,
    val date3ClickSelect: ImageView,
    val date4: TextView,
    val date4ClickSelect: ImageView,
    val date5: TextView,
    val date5ClickSelect: ImageView,
    val date6: TextView,
    val date6ClickSelect: ImageView,
    val date7: TextView,
    val date7ClickSelect: ImageView,
    val date8: TextView,
    val date8ClickSelect: ImageView,
    val date9: TextView,
    val date9ClickSelect: ImageView
)
