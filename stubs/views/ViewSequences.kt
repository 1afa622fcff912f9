// Stand-in for androidx.core's renamed ViewGroup.descendants: hands on to it.
package views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

object ViewSequences {
    fun getDescendants(group: ViewGroup): Sequence<View> = group.descendants
}
