// Stand-in for a renamed transition's list of pending target views.
package animations

import android.view.View

class TransitionTargets {
    val targets = ArrayList<View>()
}
