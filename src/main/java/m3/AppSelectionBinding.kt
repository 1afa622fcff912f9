package m3

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/** View binding of activity_application_edge_gragment (SelectAppsFragment; kind 1). */
class AppSelectionBinding(
    val root: ConstraintLayout,
    val animationView: LottieAnimationView,
    val constraintLayout: View,
    val constraintLayout2: ConstraintLayout,
    val rvApps: RecyclerView,
    val textView2: TextView,
    val tvAllAppsSelected: LinearLayout,
    val kind: Int
)
