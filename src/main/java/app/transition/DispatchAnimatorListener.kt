/*
 * Runs a kind-specific action when an animation ends, and for two kinds when it starts, on a
 * target whose type the kind fixes. The end actions include ending a transition host, tinting an
 * animated drawable from checkbox tint lists, resetting a view's translation and clip, and
 * invoking a swipe-out callback. The single-argument constructor selects the view reset, and kinds
 * 2 and 6 only check the target's type.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.checkbox.a_2
import com.google.android.material.drawable.DrawableUtils
import com.google.android.material.textfield.j_2
import com.google.android.material.transformation.ExpandableTransformationBehavior
import drawable.AnimatedDrawable
import swipe.SwipeOutLayout

class DispatchAnimatorListener(
    val target: Any?,
    val kind: Int,
) : AnimatorListenerAdapter() {

    constructor(view: View) : this(view, 7)

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val host = (target as TransitionHost)
                host.end()
                // Removing this listener means later runs of the same animator no longer call end
                // on the host.
                animation.removeListener(this)
            }
            1 -> {
                val drawable = target as AnimatedDrawable
                // Iterate over a copy of the callback list.
                val callbacksCopy: List<*> = ArrayList(drawable.callbacks)

                // The copy keeps the loop's size and indices fixed even if the drawable's callback
                // list changes during it. At end, each present tint list is applied whole, so with
                // several callbacks the last non-null list is the one kept.
                for (i in 0 until callbacksCopy.size) {
                    val checkBox = (callbacksCopy[i] as a_2).b
                    val tintList = checkBox.buttonIconTintList
                    if (tintList != null) {
                        DrawableCompat.setTintList(drawable, tintList)
                    }
                }
            }
            2 -> {
                // The behavior keeps its current animator private and clears it in its own end
                // listener, so only the type is checked here.
                target as HideBottomViewOnScrollBehavior<*>
            }
            4 -> {
                android.support.v4.media.d_2.y(target)
                throw NullPointerException()
            }
            5 -> {
                val layout = target as j_2
                layout.q()
                layout.r.start()
            }
            6 -> {
                target as ExpandableTransformationBehavior
            }
            7 -> {
                val view = target as View
                // Clears the offset and clip bounds so the view rests at its laid-out position,
                // unclipped.
                view.translationY = 0f
                view.setClipBounds(null)
            }
            else -> {
                // Kind 3 and any kind not handled above land here, and a null callback is skipped.
                val onSwipeOutListener = (target as SwipeOutLayout).swipeOutCallback
                onSwipeOutListener?.invoke()
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        // Kinds other than 1 and 4 fall to the adapter's default, which does nothing.
        when (kind) {
            1 -> {
                val drawable = target as AnimatedDrawable
                // Iterate over a copy of the callback list.
                val callbacksCopy: List<*> = ArrayList(drawable.callbacks)

                for (i in 0 until callbacksCopy.size) {
                    val checkBox = (callbacksCopy[i]!! as a_2).b
                    val tintList = checkBox.buttonIconTintList
                    if (tintList != null) {
                        // At start a single color is set instead of the whole list: the color the
                        // tint list gives for the checkbox's current checked state, or its default
                        // color when no state matches.
                        DrawableCompat.setTint(
                            drawable,
                            tintList.getColorForState(DrawableUtils.getCheckedState(checkBox.drawableState), tintList.defaultColor)
                        )
                    }
                }
            }
            4 -> {
                android.support.v4.media.d_2.y(target)
                throw NullPointerException()
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
