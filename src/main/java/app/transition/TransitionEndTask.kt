/*
 * Performs one cleanup step when a transition ends and then stops listening. Kind chooses the step
 * and first and second hold its inputs: restore a view's transition alpha, drop the host from its
 * scene root's list, run another host's animators, or clear a target list.
 */
package app.transition

import android.view.View
import androidx.collection.ArrayMap
import animations.TransitionTargets

class TransitionEndTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : TransitionTask() {

    /**
     * Stores targets in first and the group in second with kind 3, which lands in the else branch.
     */
    constructor(group: TransitionGroup, targets: TransitionTargets) : this(3, targets, group)

    override fun onTransitionEnd(transitionHost: TransitionHost) {
        when (kind) {
            0 -> {
                val view = second as View
                Animators.impl.setTransitionAlpha(view, 1.0f)
                transitionHost.removeListener(this)
            }
            1 -> {
                val transitionInfo = first as TransitionInfo
                val transitionMap = second as ArrayMap<Any?, Any?>

                val transitionHosts =
                    transitionMap.getOrDefault(transitionInfo.sceneRoot, null) as ArrayList<Any?>

                transitionHosts.remove(transitionHost)
                transitionHost.removeListener(this)
            }
            2 -> {
                val otherTransitionHost = second as TransitionHost
                // Chains hosts, so the other host's animators start only once this one has ended.
                otherTransitionHost.runAnimators()
                transitionHost.removeListener(this)
            }
            else -> {
                val targets = first as TransitionTargets
                targets.targets.clear()

                val otherTransitionHost = second as TransitionHost
                otherTransitionHost.removeListener(this)
            }
        }
    }
}
