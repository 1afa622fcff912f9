/*
 * Checks what the transition listener classes do on start and end; each takes a target and, where
 * given, an int that picks the behavior. Host is a TransitionGroup that records end,
 * removeListener and runAnimators calls by name, so assertions read back which group a listener
 * reached and how often. DispatchAnimatorListener handles animator events for groups, views, a
 * checkbox icon and other targets. OverlayTransitionTask keeps a disappearing view in an overlay
 * across pause and resume. TransitionEndTask restores state, unregisters running transitions or
 * starts the next group once a transition ends.
 */
package app.transition

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.checkbox.a_2
import com.google.android.material.textfield.j_2
import com.yandex.div.core.view2.e_2
import com.yandex.div2.m1
import div.reference.DataChangeListener
import drawable.AnimatedDrawable
import instance.AppInstance
import animations.TransitionTargets
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import swipe.SwipeOutLayout

@RunWith(RobolectricTestRunner::class)
class TransitionListenersTest {
    private val context = RuntimeEnvironment.getApplication()

    private class Host : TransitionGroup {
        val calls = mutableListOf<String>()
        override fun end() { calls += "end" }
        override fun removeListener(task: TransitionTask) { calls += "remove" }
        override fun runAnimators() { calls += "run" }
    }

    @Test
    fun animatorEndsFinishTheirTargets() {
        val host = Host()
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // Kind 0 ends the group and takes the listener off the animator, so later events from that
        // animator no longer reach it.
        val ending = DispatchAnimatorListener(host, 0)
        animator.addListener(ending)
        ending.onAnimationEnd(animator)
        assertEquals(listOf("end"), host.calls)
        assertFalse(animator.listeners.orEmpty().contains(ending))

        val view = View(context).apply { translationY = 5f; clipBounds = Rect(0, 0, 1, 1) }
        // Given only a view, the end resets translationY from 5 to 0 and clears its clip bounds.
        DispatchAnimatorListener(view).onAnimationEnd(animator)
        assertEquals(0f, view.translationY)
        assertNull(view.clipBounds)

        var refreshed = 0
        // With kind 5 the end calls the overridden q once and leaves the animator set into r
        // started.
        val fade = object : j_2() { override fun q() { refreshed++ } }.apply { r = ValueAnimator.ofFloat(0f, 1f) }
        DispatchAnimatorListener(fade, 5).onAnimationEnd(animator)
        assertTrue(refreshed == 1 && fade.r.isStarted)

        var swiped = 0
        // Kind 8 invokes the layout's swipe-out callback exactly once.
        DispatchAnimatorListener(SwipeOutLayout().apply { swipeOutCallback = { swiped++ } }, 8).onAnimationEnd(animator)
        assertEquals(1, swiped)
    }

    @Test
    fun checkBoxIconTintsCheckedAtStartAndFullListAtEnd() {
        val themed = ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // The tint list maps the checked state to red and everything else to blue, so the start
        // tint can be told apart from the full list.
        val tints = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(Color.RED, Color.BLUE))
        val box = MaterialCheckBox(themed).apply { buttonIconTintList = tints }
        val applied = mutableListOf<ColorStateList?>()
        val icon = object : AnimatedDrawable() {
            override fun setTintList(tint: ColorStateList?) { applied += tint }
        }
        icon.callbacks += a_2(box)
        // With kind 1 on the icon, the tint applied at start has the checked red as its default
        // color, and at end the box's own list is applied as the same instance.
        val listener = DispatchAnimatorListener(icon, 1)
        listener.onAnimationStart(ValueAnimator())
        listener.onAnimationEnd(ValueAnimator())
        assertEquals(Color.RED, applied[0]!!.defaultColor)
        assertSame(tints, applied[1])
    }

    @Test
    fun disappearingViewStaysInTheOverlayUntilTheTransitionEnds() {
        val group = FrameLayout(context)
        val view = View(context)
        // startView holds the disappearing view under save_overlay_view, and the task must clear
        // that tag at the end.
        val startView = View(context).apply { setTag(R.id.save_overlay_view, view) }
        var cancelled = 0
        val task = OverlayTransitionTask({ cancelled++ }, group, view, startView)
        val host = Host()
        // The first resume puts the view into an overlay, giving it a parent, without cancelling;
        // the second resume runs the cancel action once.
        task.onTransitionResume(host)
        assertTrue(view.parent != null && cancelled == 0)
        task.onTransitionResume(host)
        assertEquals(1, cancelled)
        // Pausing takes the view back out of the overlay.
        task.onTransitionPause(host)
        assertNull(view.parent)
        task.onTransitionEnd(host)
        assertNull(startView.getTag(R.id.save_overlay_view))
        // Across the whole sequence, removeListener reaches the host exactly once.
        assertEquals(listOf("remove"), host.calls)

        val group2 = Host()
        val listener = object : DataChangeListener, AppInstance {}
        // Built this way, the task sends its removal to group2, the group it was given, although
        // host is the one passed to onTransitionEnd.
        OverlayTransitionTask(group2, listener, e_2(context), m1()).onTransitionEnd(host)
        assertEquals(listOf("remove"), group2.calls)
    }

    @Test
    fun transitionEndsRestoreAlphaRunNextAndUnregister() {
        val host = Host()
        val view = View(context).apply { transitionAlpha = 0f }
        // Kind 0 sets the view's transition alpha back from 0 to 1.
        TransitionEndTask(0, null, view).onTransitionEnd(host)
        assertEquals(1f, view.transitionAlpha)

        val root = FrameLayout(context)
        val other = Host()
        // The map lists running transitions per scene root; kind 1 drops the ending one, host,
        // from the root's list and keeps other.
        val running = androidx.collection.ArrayMap<Any?, Any?>().apply { put(root, arrayListOf(host, other)) }
        TransitionEndTask(1, TransitionInfo(root), running).onTransitionEnd(host)
        assertEquals(listOf(other), running[root])

        val next = Host()
        // Kind 2 starts the animators of the group it holds.
        TransitionEndTask(2, null, next).onTransitionEnd(host)
        assertEquals(listOf("run"), next.calls)
        // Each of the three kinds also removed itself from the ending transition, one removal per
        // task.
        assertEquals(listOf("remove", "remove", "remove"), host.calls)

        val targets = TransitionTargets().apply { this.targets += view }
        // The two-argument form empties the target list and unregisters from other, the group it
        // was built with, rather than from host.
        TransitionEndTask(other, targets).onTransitionEnd(host)
        assertTrue(targets.targets.isEmpty())
        assertEquals(listOf("remove"), other.calls)
    }
}
