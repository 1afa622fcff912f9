// Stand-ins for the renamed androidx.transition internals the merged transition listeners use:
// the running transition (TransitionHost), a transition set, the listener base (TransitionTask,
// as TransitionListenerAdapter), the canceller of a disappearing view's transition, the
// transition-alpha helper and MultiListener's scene root.
package app.transition

import android.view.View
import android.view.ViewGroup

interface TransitionHost {
    fun end()
    fun removeListener(task: TransitionTask)
    fun runAnimators()
}

interface TransitionGroup : TransitionHost

/** Listener of a running transition; each callback does nothing unless overridden. */
open class TransitionTask {
    open fun onTransitionEnd(transitionHost: TransitionHost) {}
    open fun onTransitionPause(transitionHost: TransitionHost) {}
    open fun onTransitionResume(transitionHost: TransitionHost) {}
}

fun interface AnimationCanceller {
    fun cancel()
}

object Animators {
    @JvmField val impl = Impl()

    class Impl {
        fun setTransitionAlpha(view: View, alpha: Float) {
            view.transitionAlpha = alpha
        }
    }
}

class TransitionInfo(val sceneRoot: ViewGroup)
