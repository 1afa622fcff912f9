package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix

import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.PageChangeCallback
import app.http.PreferenceStore
import app.ui.adapters.FragmentListAdapter
import com.edgelighting.lightcolor.alwaysondisplay.livewallpapers.rgblight.aoe.R
import com.google.android.material.tabs.TabLayout
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments.BackgroundFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments.BordersFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments.ColorsFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.peltelix.fragments.NotchFragment
import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.services_all.ClockWallpaperService
import edge.digitalclock.AnimationFragment
import edge.digitalclock.DigitalClockEdgeFragment
import edgelighting.EdgeLightingBinding

/**
 * Edge lighting settings: the live preview above, tabs over the settings pages below, and the
 * button that makes the edge light the live wallpaper ("setWallpaper", shown by Home).
 */
class EdgeLightingMainActivity : AppCompatActivity() {
    @JvmField
    var binding: EdgeLightingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = EdgeLightingBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)

        val pages = arrayListOf<Fragment>(
            ColorsFragment(), BordersFragment(), NotchFragment(), BackgroundFragment(),
            AnimationFragment(), DigitalClockEdgeFragment()
        )
        val titles = intArrayOf(
            R.string.edge_tab_colors, R.string.edge_tab_borders, R.string.edge_tab_notch,
            R.string.edge_tab_background, R.string.edge_tab_animation, R.string.edge_tab_clock
        )
        b.viewPager.adapter = FragmentListAdapter(pages, supportFragmentManager, lifecycle)
        titles.forEach { b.tabLayout.addTab(b.tabLayout.newTab().setText(it)) }
        b.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                b.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Swiping a page selects its tab.
        b.viewPager.registerOnPageChangeCallback(PageChangeCallback(this, 3))
        b.setWallpaper.setOnClickListener { setWallpaper() }
    }

    /** Redraws the live preview from the saved settings. */
    fun refresh() {
        binding?.rotatingGradientView?.refresh()
    }

    /** Opens the system's live-wallpaper preview of ClockWallpaperService. */
    private fun setWallpaper() {
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(this, ClockWallpaperService::class.java)
        )
        try {
            startActivityForResult(intent, SET_WALLPAPER_REQUEST)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SET_WALLPAPER_REQUEST && resultCode == RESULT_OK) {
            PreferenceStore(this).putBoolean("setWallpaper", true)
        }
    }

    companion object {
        const val SET_WALLPAPER_REQUEST = 7301
    }
}
