/*
 * Sends each touch event first to the optional listener, then to the holder's detector, whose
 * result says whether the event is consumed; with no holder it returns false.
 */
package touch

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import gesture.GestureHolderWrapper

class TouchListener(
  private val listener: ((View, MotionEvent) -> Unit)?,
  private val gestureHolder: GestureHolderWrapper?
) : View.OnTouchListener {
  override fun onTouch(view: View, event: MotionEvent): Boolean {
    listener?.invoke(view, event)
    return if (gestureHolder == null) {
      false
    } else {
      // Throws if detector is not a GestureDetector.
      val gestureDetector = gestureHolder.detector as GestureDetector
      gestureDetector.onTouchEvent(event)
    }
  }
}
