// Stand-in for the renamed touch-animation callback: a (View, MotionEvent) -> Unit function.
package callback

import android.view.MotionEvent
import android.view.View

typealias ViewCallback = (View, MotionEvent) -> Unit
