/*
 * Walks through IntroScreensActivity's four pages using its Next button. Each page shows its title
 * and a player view, and its description is hidden only on the last page. The button reads Next
 * until the last page, where it reads Get started. Only the current page's dot is filled. The
 * final click opens GetStartedActivity, and destroying the activity must end every page player's
 * playback thread.
 */
package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.intro_screen

import android.os.Looper
import android.view.View
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.main_activities.GetStartedActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroScreensActivityTest {
    @Test
    fun nextGoesThroughTheFourPagesThenGetStartedOpensGetStarted() {
        val controller = Robolectric.buildActivity(IntroScreensActivity::class.java).setup()
        val intro = controller.get()
        // The playback threads of the page players are collected so they can be joined after the
        // activity is destroyed.
        val playbackThreads = mutableListOf<Thread>()
        val binding = intro.binding!!
        val titles = listOf(R.string.peltelix, R.string.always_on_display_2, R.string.notification, R.string.enjoy_visual_notification)
        for (page in 0..3) {
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, binding.viewPager.currentItem)
            // ViewPager2's adapter tags its fragments with f plus the item id, which here is the
            // page index.
            val view = intro.supportFragmentManager.findFragmentByTag("f$page")!!.requireView()
            assertEquals(intro.getString(titles[page]), view.findViewById<android.widget.TextView>(R.id.title).text)
            playbackThreads += (view.findViewById<PlayerView>(R.id.playerView).player as ExoPlayer).playbackLooper.thread
            assertEquals(if (page == 3) View.INVISIBLE else View.VISIBLE, view.findViewById<View>(R.id.description).visibility)
            assertEquals(intro.getString(if (page == 3) R.string.getstarted else R.string.next), binding.nextButton.text)
            // Only the current dot is drawn from ic_fill_dot, so page 1 expects false, true,
            // false, false.
            val filled = intro.dots!!.map { shadowOf(it!!.drawable).createdFromResId == R.drawable.ic_fill_dot }
            assertEquals(List(4) { it == page }, filled)
            // Nothing is started before the last click.
            assertNull(shadowOf(intro).nextStartedActivity)
            binding.nextButton.performClick()
        }
        assertEquals(GetStartedActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        // Each page's player is released with its view: its playback thread ends.
        controller.pause().stop().destroy()
        // join waits up to 5 seconds for each thread before isAlive is checked.
        playbackThreads.forEach { it.join(5000); assertFalse(it.isAlive) }
    }
}
