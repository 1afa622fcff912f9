// Stand-in for an ads SDK orientation detector: attaches a view to its parent layout.
package app.orientation

import android.view.View
import android.widget.FrameLayout

fun interface OnOrientationDetector {
    fun attach(view: View?, parent: FrameLayout?)
}
