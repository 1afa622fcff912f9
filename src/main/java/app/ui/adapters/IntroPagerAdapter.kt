/*
 * Supplies the four intro pages of a ViewPager2 in order, creating a new fragment each time the
 * pager asks for a position.
 */
package app.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.intro_screen.fragments.IntroAODFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.intro_screen.fragments.IntroEdgeLightingFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.intro_screen.fragments.IntroGetStartedFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.intro_screen.fragments.IntroNotificationFragment

class IntroPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle) {

    /**
     * Must match the numbered branches in createFragment. With a count of 4 the pager asks only
     * for positions 0 to 3, so the else branch is not reached.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> IntroEdgeLightingFragment()
            1 -> IntroAODFragment()
            2 -> IntroNotificationFragment()
            3 -> IntroGetStartedFragment()
            else -> Fragment()
        }
    }
}
