/*
 * Keeps a view in a view group's overlay for the length of a transition, or unregisters a
 * data-change task when its transition ends, depending on which public constructor built it. The
 * kind-0 form adds the view to the overlay on resume, removes it on pause, and on end removes it,
 * clears the saved-overlay tag and detaches from the host. The kind-1 form does nothing on resume
 * or pause.
 */
package app.transition

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroupOverlay
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.yandex.div.core.view2.e_2
import com.yandex.div2.m1
import div.reference.DataChangeListener
import instance.AppInstance
import overlay.OverlayWrapper

class OverlayTransitionTask private constructor(
    val kind: Int,
    val parent: Any?,
    val view: Any?,
    val overlayView: View,
    val data: Any?
) : TransitionTask() {

    constructor(
        transitionGroup: TransitionGroup,
        listener: DataChangeListener,
        divView: e_2,
        divData: m1
    ) : this(1, transitionGroup, listener, divView, divData)

    /**
     * The fields are filled in a different order from the arguments: the group becomes parent and
     * the canceller becomes data. The other constructor maps transitionGroup to parent, listener
     * to view, divView to overlayView and divData to data.
     */
    constructor(
        canceller: AnimationCanceller,
        group: ViewGroup,
        view: View,
        overlayView: View
    ) : this(0, group, view, overlayView, canceller)

    override fun onTransitionResume(transitionHost: TransitionHost) {
        when (kind) {
            0 -> {
                val overlay = view as View
                // After a pause has removed it, the view has no parent and is added back. If it
                // still has a parent, the canceller is cancelled instead of adding the view.
                if (overlay.parent == null) {
                    val viewGroup = parent as ViewGroup
                    (OverlayWrapper(viewGroup).overlay as ViewGroupOverlay).add(overlay)
                } else {
                    val canceller = (data as AnimationCanceller)
                    canceller.cancel()
                }
            }
        }
    }

    override fun onTransitionEnd(transitionHost: TransitionHost) {
        when (kind) {
            0 -> {
                overlayView.setTag(R.id.save_overlay_view, null)
                val viewGroup = parent as ViewGroup
                val overlay = OverlayWrapper(viewGroup)
                (overlay.overlay as ViewGroupOverlay).remove(view as View)
                // Unregisters from the host that finished, unlike kind 1, which unregisters from
                // the transition group held in parent.
                transitionHost.removeListener(this)
            }
            else -> {
                // Only the types of the listener, view and data are checked here.
                view as DataChangeListener
                overlayView as e_2
                data as m1
                view as AppInstance

                (parent as TransitionHost).removeListener(this)
            }
        }
    }

    override fun onTransitionPause(transitionHost: TransitionHost) {
        when (kind) {
            0 -> {
                val viewGroup = parent as ViewGroup
                val overlay = OverlayWrapper(viewGroup)
                (overlay.overlay as ViewGroupOverlay).remove(view as View)
            }
        }
    }
}
