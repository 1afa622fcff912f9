/*
 * Turns a single tap on the view it is attached to into a call to postRestart, which is empty
 * here, so subclasses supply what a tap does.
 */
package actions

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Touch listener of the lock-screen AOD screens: a tap calls postRestart. */
open class ActivityActionBase(context: Context) : View.OnTouchListener {
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event makes onTouch return true for it, so the view keeps getting the
        // rest of the gesture and the tap can be reported.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            postRestart()
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)

    open fun postRestart() {
    }
}
