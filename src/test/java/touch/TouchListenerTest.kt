/*
 * Checks that TouchListener hands every event to its callback, then returns the gesture detector's
 * answer, or false when there is no detector.
 */
package touch

import android.app.Application
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import gesture.GestureHolderWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TouchListenerTest {
    @Test
    fun forwardsEachEventThenAnswersWithTheDetector() {
        val context = RuntimeEnvironment.getApplication()
        val view = View(context)
        // This is a down event at (1, 1) with zero times and no meta state, reused for both
        // listeners.
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        val seen = mutableListOf<Int>()
        val record: (View, MotionEvent) -> Unit = { _, event -> seen += event.action }

        assertFalse(TouchListener(record, null).onTouch(view, down))
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent) = true
        })
        // The detector's listener claims onDown, so the wrapped detector reports the event
        // handled.
        assertTrue(TouchListener(record, GestureHolderWrapper(detector)).onTouch(view, down))
        // Both calls recorded the down, so the callback runs with or without a detector.
        assertEquals(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_DOWN), seen)
    }
}
