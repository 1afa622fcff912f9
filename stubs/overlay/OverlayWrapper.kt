// Stand-in for androidx.transition's renamed ViewGroupOverlay wrapper: the group's own overlay.
package overlay

import android.view.ViewGroup
import android.view.ViewGroupOverlay

class OverlayWrapper(group: ViewGroup) {
    val overlay: ViewGroupOverlay = group.overlay
}
