// Stand-in for the shrunk build's merged scroll listener filed under recyclerview's package
// (kind 1: the borders list's up/down hints).
package androidx.recyclerview.widget

import android.view.View
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments.BordersFragment

class b0_2(private val target: Any, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            1 -> {
                val binding = (target as BordersFragment).binding ?: return
                binding.iconUp.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
                binding.iconDown.visibility = if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
        }
    }
}
